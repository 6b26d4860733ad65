// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        return this;
    }
}
