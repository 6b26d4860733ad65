/*
 * Logs the recorder's auto-focus start and stop at info level under its own tag; it keeps no state
 * and changes nothing else.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLFocusListener;

/**
 * The recorder's focus events; it only logs.
 */
public class MyPLFocusListener implements PLFocusListener {
    private static final String TAG = "MyPLFocusListener";

    @Override
    public void onAutoFocusStart() {
        Log.i(TAG, "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i(TAG, "auto focus stop");
    }
}
