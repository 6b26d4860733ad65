package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;

import com.pili.pldroid.player.PLOnInfoListener;

/**
 * The player's PLOnInfoListener for the screens that play a video; nothing is done on it.
 */
public class MyOnInfoListener implements PLOnInfoListener {
    public MyOnInfoListener(Activity activity) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }
}
