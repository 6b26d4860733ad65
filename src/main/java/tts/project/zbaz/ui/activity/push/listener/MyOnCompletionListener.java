package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;

import com.pili.pldroid.player.PLOnCompletionListener;

import tts.project.zbaz.ui.activity.DynamicDetailsActivity;

/**
 * At the end of a post's video the post detail shows its play button again.
 */
public class MyOnCompletionListener implements PLOnCompletionListener {
    private final Activity activity;

    public MyOnCompletionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        if (activity instanceof DynamicDetailsActivity) {
            ((DynamicDetailsActivity) activity).palyCompletion();
        }
    }
}
