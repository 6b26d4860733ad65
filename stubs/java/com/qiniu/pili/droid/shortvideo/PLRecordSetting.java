// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    long maxRecordDuration;
    String videoCacheDir;
    String videoFilepath;

    public PLRecordSetting setMaxRecordDuration(long duration) {
        maxRecordDuration = duration;
        return this;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        videoCacheDir = dir;
        return this;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        videoFilepath = path;
        return this;
    }
}
