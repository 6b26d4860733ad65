// Stand-in for Qiniu's RTC streaming SDK (a streaming device and server that cannot be had here).
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;

public class RTCStreamingManager {
    static boolean initialized;

    public static void init(Context context, int serverRegionId) {
        initialized = true;
    }
}
