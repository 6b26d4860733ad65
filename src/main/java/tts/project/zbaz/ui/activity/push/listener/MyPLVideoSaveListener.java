/*
 * Receives the outcome of joining the recorded sections. Each save callback hops onto the UI
 * thread with runOnUiThread before it touches the activity. Success shows a toast, logs the path
 * and opens PreviewActivity as "type_video", while failure and cancel only show a toast.
 */
package tts.project.zbaz.ui.activity.push.listener;

import android.app.Activity;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import tts.project.zbaz.ui.activity.push.PreviewActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;

public class MyPLVideoSaveListener implements PLVideoSaveListener {

    private RecordVideoActivity activity;

    public MyPLVideoSaveListener(Activity activity){
        // Because of the cast, only a RecordVideoActivity may be passed; any other Activity throws
        // ClassCastException here.
        this.activity = (RecordVideoActivity) activity;
    }
    // 录制文件保存成功时回调，path 为录制文件的路径，随后打开预览。
    @Override
    public void onSaveVideoSuccess(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("保存成功");
                Log.i(RecordVideoActivity.LOG_TAG, "保存成功: " + path);
                PreviewActivity.start(activity,path,"type_video",4);

            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("保存失败: " + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast("取消");
            }
        });
    }

    @Override
    public void onProgressUpdate(float percentage) {
        // Progress only goes to the log, so it needs no switch to the UI thread.
        Log.i(RecordVideoActivity.LOG_TAG, "进度:" + percentage);
    }
}
