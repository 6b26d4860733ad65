/*
 * Records a short clip of up to ten seconds from the camera, or lets the user pick one image, and
 * passes the result to PreviewActivity. onCreate finds the views and builds the recorder and its
 * camera, microphone, encoding and record settings. It then hands them all to prepare, so each
 * init method has to run before that call. The ProgressView drives recording: its start callback
 * opens a section, and its stop callback closes it and joins the sections, whose outcome reaches
 * MyPLVideoSaveListener. The image route goes through the Boxing picker under request code 1 and
 * returns in onActivityResult, while the lifecycle methods resume, pause and destroy the recorder.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.king.base.util.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import java.util.ArrayList;
import java.util.Locale;

import tts.moudle.api.TTSBaseActivity;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.push.listener.MyPLFocusListener;
import tts.project.zbaz.ui.activity.push.listener.MyPLRecordStateListener;
import tts.project.zbaz.ui.activity.push.listener.MyPLVideoSaveListener;
import tts.project.zbaz.ui.activity.push.utils.Config;
import tts.project.zbaz.ui.activity.push.utils.RecordSettings;
import tts.project.zbaz.ui.activity.push.view.ProgressView;

public class RecordVideoActivity extends TTSBaseActivity implements View.OnClickListener {
    private static final boolean USE_KIWI = true;
    /**
     * Tag shared with MyPLVideoSaveListener for its save and progress logs.
     */
    public static final String LOG_TAG = "VOID";

    public GLSurfaceView preview;
    public ProgressView record;
    public ImageView switch_camera;
    public ImageView iv_close;
    public ImageView iv_image;

    private PLShortVideoRecorder mShortVideoRecorder;
    private PLCameraSetting mCameraSetting;
    private PLFaceBeautySetting mFaceBeautySetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLRecordSetting mRecordSetting;

    private double mRecordSpeed;

    /**
     * Limit in milliseconds for the ProgressView; initPLRecord gives the recorder its own 10000L,
     * so the two agree only while both stay at ten seconds.
     */
    private final int maxDuration = 10 * 1000;
    /**
     * One Toast is kept for the activity, so showToast replaces the text of a toast already
     * showing instead of queueing new ones.
     */
    private Toast toast;
    /**
     * Path of the media picked in the Boxing picker, set in onActivityResult.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if the content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_video);
        preview = (GLSurfaceView) findViewById(R.id.preview);
        record = (ProgressView) findViewById(R.id.record);
        record.setMaxRecordDuration(maxDuration);
        // The ProgressView acts as the record button; its start and stop callbacks are the only
        // callers of starRecording and EndRecording.
        record.setOnStatsListener(new ProgressView.onStatsListener() {
            @Override
            public void start() {
                starRecording();
            }

            @Override
            public void stop() {
                EndRecording();
            }
        });
        switch_camera=(ImageView) findViewById(R.id.switch_camera);
        switch_camera.setOnClickListener(this);
        iv_close=(ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_image=(ImageView) findViewById(R.id.iv_image);
        iv_image.setOnClickListener(this);
        // The recorder must exist and every settings field must be filled before prepare below
        // reads them.
        initShortVideoReciorder();
        initCamera();
        initMicrophone();
        initViedeoEncode();
        initAudioEncode();
        initPLRecord();
        // Binds the preview surface and the settings; onResume, which Android runs after onCreate,
        // then resumes the recorder this call prepared.
        mShortVideoRecorder.prepare(preview,
                mCameraSetting,
                mMicrophoneSetting,
                mVideoEncodeSetting,
                mAudioEncodeSetting,
                null,
                mRecordSetting);
    }
    /**
     * 配置 CameraSetting ，用于配置摄像头的参数。
     */
    private void initCamera() {
        mCameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(facingId);
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[5]);
    }

    /**
     * Prefers an external camera, then the front one; the back camera is returned without a check
     * as the last fallback.
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }
    /**
     * 配置 MicrophoneSetting，用于音频采集相关参数的设置。
     */
    private void initMicrophone() {
        mMicrophoneSetting = new PLMicrophoneSetting();
        // A channel count of 1 selects mono capture and any other value stereo; initAudioEncode
        // reads the same array slot, so capture and encoding use the same channel count.
        mMicrophoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
    }
    /**
     * 配置 VideoEncodeSetting，用于视频编码相关参数设置，包括编码尺寸、码率及硬编码。
     */
    private void initViedeoEncode() {
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[14]);
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[3]);
        // Hardware encoding is on for video here and for audio in initAudioEncode.
        mVideoEncodeSetting.setHWCodecEnabled(true);
    }
    /**
     * 配置 AudioEncodeSetting，用于音频编码相关参数设置，包括声道数及硬编码。
     */
    private void initAudioEncode() {
        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);
    }

    /**
     * 配置 RecordSetting，用于配置录制文件存储路径的参数。
     */
    private void initPLRecord() {
        mRecordSetting = new PLRecordSetting();
        mRecordSetting.setMaxRecordDuration(10000L);
        mRecordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
    }
    /**
     * 创建 PLShortVideoRecorder 类的实例对象，用于控制短视频的拍摄，并设置录制状态及对焦监听。
     */
    private void initShortVideoReciorder() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(new MyPLRecordStateListener(this));
        mShortVideoRecorder.setFocusListener(new MyPLFocusListener());
    }

    /**
     * If beginSection refuses, nothing changes: the camera switch stays usable and the progress
     * view does not start. While a section runs, the camera cannot be switched.
     */
    private void starRecording() {
        if (mShortVideoRecorder.beginSection()) {
            switch_camera.setEnabled(false);
            record.start();
        }
    }

    /**
     * The progress view and camera switch are reset before endSection, so the UI unlocks even when
     * ending fails. Only a successful end joins the sections, and the saved file or error is
     * reported to MyPLVideoSaveListener.
     */
    private void EndRecording() {
        record.stop();
        switch_camera.setEnabled(true);
        if (mShortVideoRecorder.endSection()) {
            mShortVideoRecorder.concatSections(new MyPLVideoSaveListener(this));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The recorder follows the activity lifecycle: it is resumed here, paused in onPause and
        // released by destroy in onDestroy.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
    }

    /**
     * Uses the application context so the toast does not hold the activity; MyPLVideoSaveListener
     * calls this from the UI thread.
     */
    public void showToast(String mess){
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
        } else {
            toast.setText(mess);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_image:
                show_img();
                break;
            case R.id.iv_close:
                // Closing only finishes the activity; onDestroy then destroys the recorder.
                finish();
                break;
            case R.id.switch_camera:
                    mShortVideoRecorder.switchCamera();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one show_img passes to the Boxing picker.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked item is used. An ImageMedia contributes its thumbnail
                    // path and other media their plain path; the result then opens in
                    // PreviewActivity as "type_image".
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    if (medias.get(0) instanceof  ImageMedia){
                        path = ((ImageMedia) (medias.get(0))).getThumbnailPath();

                    }else {
                        path=medias.get(0).getPath();
                    }

                    PreviewActivity.start(this,path,"type_image",4);


                }
                break;

            default:
                break;
        }
    }
    /**
     * Launches the single-image picker with a camera tile and cropping. An empty cache dir means
     * storage is not usable, so it shows the storage-denied toast and stops.
     */
    protected void show_img() {
        String saveDir = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(saveDir)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }

        // The crop output goes to a file URI in the cache dir named after the current time in
        // milliseconds, such as <millis>.jpg, so each pick gets a new file name.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(saveDir)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.drawable.ic_boxing_camera_white)
                .withCropOption(new BoxingCropOption(uri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        // Starts BoxingActivity for a result with request code 1, which onActivityResult handles.
        Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, 1);
    }
}
