/*
 * Forwards two recorder events to RecordVideoActivity as toasts: an error with its code, and
 * reaching the longest recording time. Ready and section updates are ignored. Both toasts go
 * through runOnUiThread, so they show on the UI thread whichever thread the recorder calls from.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;

import tts.project.zbaz.ui.activity.push.RecordVideoActivity;

/**
 * Tells the recording screen of the recorder's state.
 */
public class MyPLRecordStateListener implements PLRecordStateListener {
    private final RecordVideoActivity activity;

    public MyPLRecordStateListener(Activity activity) {
        // The cast makes a RecordVideoActivity a precondition; any other activity throws
        // ClassCastException here.
        this.activity = (RecordVideoActivity) activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("录制出错: " + code);
            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onRecordCompleted() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("已达到最长时间");
            }
        });
    }
}
