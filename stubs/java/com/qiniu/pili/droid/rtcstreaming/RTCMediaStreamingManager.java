// Stand-in for Qiniu's RTC streaming SDK (a streaming device and server that cannot be had here).
package com.qiniu.pili.droid.rtcstreaming;

public class RTCMediaStreamingManager extends RTCStreamingManager {

    public static void deinit() {
        initialized = false;
    }
}
