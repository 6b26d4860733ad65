// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}
