package tts.project.zbaz.ui.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.PlainFragment;

/**
 * An activity the app names but does not describe: a plain page under its title that shows the
 * extras it was started with.
 */
public abstract class PlainActivity extends BaseActivity {

    protected abstract String title();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_container);
        List<String> values = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                values.add(key + ": " + extras.get(key));
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContent, PlainFragment.newInstance(title(), values.toArray(new String[0]))).commit();
    }
}
