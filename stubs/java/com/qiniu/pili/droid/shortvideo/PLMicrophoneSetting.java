// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        return this;
    }
}
