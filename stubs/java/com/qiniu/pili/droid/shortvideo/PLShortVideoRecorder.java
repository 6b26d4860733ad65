// Stand-in for Qiniu's short-video SDK (a camera and encoder device that cannot be had here).
// Each section is a file in the cache folder it is told; joining the sections writes them one after
// the other into the video file it is told and reports that file.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    private PLRecordStateListener stateListener;
    private PLRecordSetting recordSetting;
    private final List<File> sections = new ArrayList<>();
    private long sectionStart = -1;
    private long total;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
    }

    /**
     * No camera, microphone or encoder is opened here: only the record setting is kept and onReady
     * is called at once, while the SDK starts the camera preview and the encoders.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone, PLVideoEncodeSetting video,
                        PLAudioEncodeSetting audio, PLFaceBeautySetting beauty, PLRecordSetting record) {
        recordSetting = record;
        if (stateListener != null) {
            stateListener.onReady();
        }
    }

    public boolean beginSection() {
        if (recordSetting == null || sectionStart >= 0 || total >= recordSetting.maxRecordDuration) {
            return false;
        }
        sectionStart = SystemClock.uptimeMillis();
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        long duration = SystemClock.uptimeMillis() - sectionStart;
        sectionStart = -1;
        File dir = new File(recordSetting.videoCacheDir);
        dir.mkdirs();
        File section = new File(dir, "section" + sections.size() + ".mp4");
        try {
            OutputStream out = new FileOutputStream(section);
            // A section file holds one line of text here, not recorded video as the SDK writes it.
            out.write(("section " + sections.size() + " " + duration + " ms\n").getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            if (stateListener != null) {
                stateListener.onError(-1);
            }
            return false;
        }
        sections.add(section);
        total += duration;
        if (stateListener != null) {
            stateListener.onSectionIncreased(duration, total, sections.size());
        }
        return true;
    }

    public void concatSections(PLVideoSaveListener listener) {
        try {
            File target = new File(recordSetting.videoFilepath);
            target.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            for (File section : sections) {
                FileInputStream in = new FileInputStream(section);
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            out.close();
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(target.getAbsolutePath());
        } catch (Exception e) {
            listener.onSaveVideoFailed(-1);
        }
    }

    /**
     * Does nothing here, while the SDK switches between the cameras.
     */
    public void switchCamera() {
    }

    public void resume() {
    }

    public void pause() {
        if (sectionStart >= 0) {
            endSection();
        }
    }

    public void destroy() {
        sections.clear();
    }
}
