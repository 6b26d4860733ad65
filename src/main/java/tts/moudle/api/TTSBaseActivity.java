package tts.moudle.api;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The module's base activity: a plain AppCompat activity that leaves its content to the subclass.
 */
public class TTSBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
