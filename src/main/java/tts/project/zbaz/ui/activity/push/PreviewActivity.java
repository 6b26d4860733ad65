/*
 * Full-screen preview of a captured image or video before it moves on to PushActivity. start puts
 * the path, the type and a tv_type flag into the intent and finishes the caller; onCreate reads
 * them back and either loads the image with Glide or plays the video in a looping PLVideoView with
 * listeners attached. Close returns to MainActivity, while next passes the path and type on to
 * PushActivity. Playback pauses in onPause and stops in onDestroy.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.push.listener.MyOnBufferingUpdateListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnCompletionListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnErrorListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnInfoListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnVideoSizeChangedListener;

public class PreviewActivity extends AppCompatActivity {

    /**
     * Intent extra keys; start writes them and onCreate reads them, so both sides must use these
     * same constants.
     */
    public static final String PATH = "paht";
    public static final String TYPE = "type";
    /**
     * Values for the TYPE extra; any other value, or none at all, shows neither the image nor the
     * video.
     */
    public static final String TYPE_IMAGE = "type_image";
    public static final String TYPE_VIDEO = "type_video";
    public static final String TAG = "preview_activity";

    private ImageView iv_close;
    private TextView tv_next;
    private ImageView iv_image;

    private PLVideoView mVideoView;
    private Toast toast;

    private String type;
    private String path;
    /**
     * Read from the "tv_type" extra, with 0 when it is absent; the value 1 changes what the next
     * button does.
     */
    private int tv_type;

    public static void start(Activity activity, String path, String type,int tv_type) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(TYPE, type);
        intent.putExtra("tv_type", tv_type);
        activity.startActivity(intent);
        // The caller is finished, so going back from the preview does not return to it.
        activity.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed and full screen set before setContentView, because
        // Android rejects window features requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);

        path = getIntent().getStringExtra(PATH);
        type = getIntent().getStringExtra(TYPE);
        tv_type = getIntent().getIntExtra("tv_type",0);
        // Comparing with the constant first means a null type matches neither branch and causes no
        // exception.
        if (TYPE_IMAGE.equals(type)) {
            showImage();
        } else if (TYPE_VIDEO.equals(type)) {
            showVideo();
        }

        // The close and next buttons are wired whatever the type, so they work even when nothing
        // is previewed.
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_close.setOnClickListener(onClickListener);
        tv_next.setOnClickListener(onClickListener);
    }

    private void showImage() {
        // iv_image is looked up only here, so it stays null whenever a video is previewed.
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(iv_image);
    }

    private void showVideo() {
        mVideoView = (PLVideoView) findViewById(R.id.video);
        mVideoView.setVisibility(View.VISIBLE);
        // Looping and options are set before the path and start, so they apply from the first
        // frame.
        mVideoView.setLooping(true);
        mVideoView.setAVOptions(new AVOptions());
        mVideoView.setVideoPath(path);

        // Set some listeners
        mVideoView.setOnInfoListener(new MyOnInfoListener(this));
        // Each listener gets this activity.
        mVideoView.setOnVideoSizeChangedListener(new MyOnVideoSizeChangedListener(this));
        mVideoView.setOnBufferingUpdateListener(new MyOnBufferingUpdateListener(this));
        mVideoView.setOnCompletionListener(new MyOnCompletionListener(this));
        mVideoView.setOnErrorListener(new MyOnErrorListener(this));

        mVideoView.start();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    startActivity(new Intent(PreviewActivity.this, MainActivity.class));
                    finish();
                    break;
                case R.id.tv_next:
                    // When tv_type is 1 this activity finishes first; PushActivity.start is called
                    // with path and type in either case.
                    if(tv_type==1){
                        finish();
                    }
                    PushActivity.start(PreviewActivity.this, path, type);
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // mVideoView is null when an image was previewed, hence the check before pausing.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Stopping playback in onDestroy releases the player once the screen is gone.
            mVideoView.stopPlayback();
        }
    }

    /**
     * One Toast is reused: the first call creates it, later calls replace its text. The
     * application context keeps the Toast from holding this activity.
     */
    public void showToast(final String mess) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
        } else {
            toast.setText(mess);
        }
        toast.show();
    }
}
