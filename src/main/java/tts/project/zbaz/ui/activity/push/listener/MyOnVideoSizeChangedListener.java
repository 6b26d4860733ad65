package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;

import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * The player's PLOnVideoSizeChangedListener for the screens that play a video; nothing is done on it.
 */
public class MyOnVideoSizeChangedListener implements PLOnVideoSizeChangedListener {
    public MyOnVideoSizeChangedListener(Activity activity) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
}
