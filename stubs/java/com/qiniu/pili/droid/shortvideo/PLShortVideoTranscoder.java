// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
// It writes the source file to the destination unchanged and reports the destination.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PLShortVideoTranscoder {
    private final String src;
    private final String dst;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        try {
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            listener.onSaveVideoSuccess(dst);
            return true;
        } catch (Exception e) {
            listener.onSaveVideoFailed(-1);
            return false;
        }
    }
}
