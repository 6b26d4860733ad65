package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;

/**
 * The player's PLOnBufferingUpdateListener for the screens that play a video; nothing is done on it.
 */
public class MyOnBufferingUpdateListener implements PLOnBufferingUpdateListener {
    public MyOnBufferingUpdateListener(Activity activity) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
