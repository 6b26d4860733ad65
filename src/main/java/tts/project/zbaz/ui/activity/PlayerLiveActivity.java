/*
 * Plays one room's video stream and shows the room panel on top of it. initView reads the LiveBean
 * from the intent, loads the cover, builds a one-page panel fragment, configures the player and
 * requests DETAIL. doSuccess turns that response into intoBean, chooses between getUrl and
 * getPlay_address based on is_yubo, starts playback and starts a one-second timer that moves the
 * seek bar. A player error goes through mHandler: it retries every 500 ms while the network is
 * down, or finishes the activity when paused or when streaming is unavailable.
 */
package tts.project.zbaz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.customui.ui.AlertView;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.RoomPanlAdapter;
import tts.project.zbaz.ui.common.Utils;
import tts.project.zbaz.ui.fragment.RoomPanlFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public  class  PlayerLiveActivity extends BaseActivity {
    @BindView(R.id.plv_player)
    PLVideoTextureView mVideoView;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cover_image)
    ImageView coverView;
    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.planet)
    ImageView planet;
    @BindView(R.id.vp_panl)
    ViewPager vp_panl;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.view8)
    View  view8;

    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    /**
     * IS_OFFLINE, ENTER_LIVE_ROOM and DETAIL are request indexes shared by startRequestData and
     * doSuccess; the literal 3 plays the same role for the out_live request.
     * MESSAGE_ID_RECONNECTING is a Handler message code, not a request index.
     */
    public static final int IS_OFFLINE = 1;
    public static final int MESSAGE_ID_RECONNECTING = 0x04;
    public static final int ENTER_LIVE_ROOM = 0;
    private static final int DETAIL = 18;
    private PopupWindow pop;
    private LiveBean liveRoom;
    private Bundle mBundle;
    private RoomPanlAdapter adapter;
    private PopupWindow pop1;
    private UserBean userBean;
    /**
     * Read by mHandler: while it is true, a pending reconnect finishes the activity instead of
     * restarting playback.
     */
    private boolean mIsActivityPaused;
    /**
     * Stays null until the DETAIL response arrives; showfragment and the reconnect path both
     * dereference it.
     */
    private LiveBean intoBean;
    private Timer timer;
    /**
     * Incremented on each timer tick and only logged.
     */
    private int count;
    private TimerTask timerTask;
    /**
     * Taken from the IS_LIVE extra. It decides which URL is played and whether the seek bar and
     * pause controls are shown.
     */
    private boolean is_yubo;
    RoomPanlFragment  fragment;


    @Override
    public boolean openSliding() {
        return false;
    }

    @Override
    protected void initView() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        setContentView(R.layout.activity_player_live);
        // The caller must supply a LiveBean under "liveroom". It is dereferenced in the next
        // statement and in every request, so a missing extra makes this method throw.
        liveRoom = (LiveBean) getIntent().getSerializableExtra("liveroom");
        is_yubo = getIntent().getBooleanExtra("IS_LIVE", false);
        Glide.with(this)
                .load(liveRoom.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverView);
        adapter = new RoomPanlAdapter(getSupportFragmentManager());
        fragment = new RoomPanlFragment();
        mBundle = new Bundle();
        mBundle.putSerializable("liveroom", liveRoom);
        mBundle.putInt("room_style", 2);
        fragment.setArguments(mBundle);
        adapter.addFragment(fragment);
        vp_panl.setAdapter(adapter);
        mVideoView.setLooping(true);
        // The adapter holds a single fragment, so count − 1 is 0 and the first page is shown.
        vp_panl.setCurrentItem(adapter.getCount() - 1);
        // The player shows and hides loadingLayout while it buffers.
        mVideoView.setBufferingIndicator(loadingLayout);
        mVideoView.setOnErrorListener(onErrorListener);
        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setMirror(false);
        initAvOptions();
        Init();
        // Playback does not start here; it waits for the DETAIL response, which carries the stream
        // URL.
        startRequestData(DETAIL);
        if (is_yubo){
            view8.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }else {
            view8.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs inside initView, before doSuccess sets any video path, so these options are already in
     * place when the first stream opens.
     */
    private void initAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("live-streaming", 1);
        mVideoView.setAVOptions(options);
    }

    public void Init() {
        pop1 = new PopupWindow(this);
        View view = View.inflate(this, R.layout.activity_live_over, null);
        pop1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background drawable, together with setOutsideTouchable, lets a touch
        // outside it dismiss it.
        pop1.setBackgroundDrawable(new BitmapDrawable());
        pop1.setFocusable(true);
        pop1.setOutsideTouchable(true);
        pop1.setContentView(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        HashMap<String, String> map = new HashMap<>();
        switch (index) {
            case ENTER_LIVE_ROOM:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(ENTER_LIVE_ROOM, Host.hostUrl + "/App/Index/into_live", map);
                break;
            case IS_OFFLINE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("anchor_id", liveRoom.getUser_id());
                getDataWithPost(IS_OFFLINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                break;
            case 3:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // live_id is filled from the room's user id, not from a_id.
                map.put("live_id", liveRoom.getUser_id());
                getDataWithPost(3, Host.hostUrl + "/App/Index/out_live", map);
                break;
            case DETAIL:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("a_id", liveRoom.getA_id());
                getDataWithPost(DETAIL, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            // A successful out_live response leaves the screen.
            case 3:
                onBackPressed();
                break;
            case DETAIL:
                intoBean = new Gson().fromJson(response, LiveBean.class);
                // The DETAIL response carries two addresses; is_yubo chooses which one is played.
                if (is_yubo) {
                    mVideoView.setVideoPath(intoBean.getUrl());
                }else {
                    mVideoView.setVideoPath(intoBean.getPlay_address());
                }

                fragment.setzanNum(intoBean.getZan());
                fragment.setDetail(intoBean);
                String url = intoBean.getPlate();
                if (url!=null&&!TextUtils.isEmpty(url)){
                    Glide.with(this).load(url).into(planet);
                }
                // start runs only after the path has been set from the response.
                mVideoView.start();
                startaccount();
                break;
        }
    }

    /**
     * Creates a new Timer on every call, because a Timer that has been cancelled cannot schedule
     * again.
     */
    private void startaccount() {
        timer = new Timer();
        count = 1;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the update is posted to the UI
                // thread before the views are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        long currentPosition = mVideoView.getCurrentPosition();
                        Logger.e(count+"");
                        // Progress and max are whole seconds, obtained by integer division of
                        // milliseconds. For example, a position of 65,400 ms gives progress 65,
                        // and a duration of 300,000 ms gives max 300.
                        seekBar.setProgress(Math.round(currentPosition / 1000));
                        seekBar.setMax(Math.round(mVideoView.getDuration() / 1000));
                       Logger.e(currentPosition+"");
                        mVideoView.getDuration();
                    }
                });
            }
        };
        // The first tick runs at once (delay 0), then one runs every 1000 ms.
        timer.schedule(timerTask,0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // Set after pausing so that a reconnect firing while in the background ends the screen
        // instead of restarting playback.
        mIsActivityPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragment!=null){
            fragment.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        // The fragment is torn down before super.onDestroy.
        if (fragment!=null){
            fragment.destroy();
        }
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (timer!=null){
            // Cancelling stops further ticks, which would otherwise keep calling the player and
            // the seek bar.
            timer.cancel();
        }
    }

    private void sendReconnectMessage() {
        Toast.makeText(PlayerLiveActivity.this, "正在重连...", Toast.LENGTH_SHORT).show();
        loadingLayout.setVisibility(View.VISIBLE);
        // Clearing pending messages first collapses a burst of errors into one retry 500 ms after
        // the last one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can touch views and the
     * player directly.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ID_RECONNECTING) {
                if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                    finish();
                    return;
                }
                if (!Utils.isNetworkAvailable(PlayerLiveActivity.this)) {
                    // With the network still down, the retry reschedules itself, which shows
                    // another toast and waits another 500 ms.
                    sendReconnectMessage();
                    return;
                }
                // A replay reconnects to its own video, a live room to its play address.
                mVideoView.setVideoPath(is_yubo ? intoBean.getUrl() : intoBean.getPlay_address());
                mVideoView.start();
            }
        }
    };
    public void showfragment() {
        // Needs the DETAIL response already received, since intoBean supplies the anchor's user
        // id.
        showfragment(R.id.fragmentContent, liveRoom.getA_id(), intoBean.getUser_id(), false);
    }

    // every player error triggers a reconnect attempt
    private PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            sendReconnectMessage();
            // Returning true tells the player that the error has been handled here.
            return true;
        }
    };

    @OnClick({R.id.btn_close, R.id.view8, R.id.iv_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                showAlertDialog();
                break;
            case R.id.view8:
                // Pausing cancels the ticks, so the seek bar freezes. A tap on iv_play restarts
                // them with a fresh Timer. There is no timer before the detail has come.
                if (timer != null) {
                    timer.cancel();
                }
                iv_play.setVisibility(View.VISIBLE);
                mVideoView.pause();
                break;
            case R.id.iv_play:
                iv_play.setVisibility(View.INVISIBLE);
                // Matches the value startaccount also assigns.
                count=1;
                mVideoView.start();
                startaccount();
                break;
        }
    }


    public void showAlertDialog() {
        new AlertView("是否关闭直播间？", null, null, null,
                new String[]{"是", "否"},
                mContext, AlertView.Style.Alert, new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the first of the two buttons and closes the screen; the other
                // button only dismisses the dialog.
                if (position == 0) {
                    onBackPressed();
                }


            }
        }).setCancelable(true).show();

    }

}
