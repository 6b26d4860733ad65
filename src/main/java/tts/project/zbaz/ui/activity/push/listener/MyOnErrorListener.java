package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.pili.pldroid.player.PLOnErrorListener;

/**
 * The player's PLOnErrorListener for the screens that play a video; it only logs.
 */
public class MyOnErrorListener implements PLOnErrorListener {
    private static final String TAG = "MyOnErrorListener";

    public MyOnErrorListener(Activity activity) {
    }

    @Override
    public boolean onError(int errorCode) {
        Log.e(TAG, "error " + errorCode);
        return false;
    }
}
