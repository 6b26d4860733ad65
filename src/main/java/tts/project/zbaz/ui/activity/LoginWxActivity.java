/*
 * Runs a WeChat login screen. On start it either requests coarse-location permission or starts
 * Baidu location updates, which write latitude and longitude into position and the shared
 * SpSingleInstance. Tapping the WeChat button asks UMShareAPI for WeChat platform info. Its
 * callback stores openid and unionid, then posts them with the coordinates as the THIRD_LOGIN
 * request. A reply with status "1" opens BandPhoneActivity with those ids. A reply without a
 * readable status is taken as a user record: the user is logged into the Hyphenate client, saved
 * to SPUtils and the singleton, and MainActivity opens.
 */
package tts.project.zbaz.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dou361.statusbar.StatusBarUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.LightStatusBarUtils;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.RomUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The activity is its own click listener. initData attaches it to four views, and onClick tells
 * them apart by view id.
 */
public class LoginWxActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    /**
     * Assigned only when the login reply parses as a user record. The Hyphenate login callbacks
     * read it afterwards.
     */
    private UserBean userBean;
    private boolean ispwdlogin;
    private String password;
    private String phonenum;

    @BindView(R.id.close)
    ImageView close;
    private String pwd;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.wx_login)
    TextView wxLogin;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.agree_ment)
    TextView agreeMent;
    /**
     * Set to "1" by the WeChat button before authorization starts. onComplete, the request
     * parameters and the BandPhoneActivity extras all read it.
     */
    private String state;
    /**
     * Filled by umAuthListener.onComplete right before the THIRD_LOGIN request, which sends it.
     */
    private String openid;
    private UMShareAPI umShareAPI;
    /**
     * Shown when THIRD_LOGIN starts. It is dismissed on a status "1" reply, on Hyphenate success
     * or error, and in doFailed.
     */
    private ProgressDialog dialog;
    private String unionid;

    private LocationClient locationClient;
    /**
     * Index 0 holds latitude and index 1 holds longitude. Both stay 0.0 until the first location
     * fix arrives.
     */
    private double[] position = new double[2];
    public static final int DATA = 0;
    /**
     * Used as the permission request code, and checked again in onActivityResult to restart
     * location.
     */
    public static final int LOCATION_REQUEST_CODE = 3;


    @Override
    protected void initView() {
        setContentView(R.layout.login_wx_fragment);
        initData();
        initScreen();
        // Kept for the WeChat branch of onClick, which starts authorization through it.
        umShareAPI = UMShareAPI.get(this);
    }

    private void initData() {
        // Runtime permission applies from API 23. Without an existing grant, only the request is
        // made here; location starts in onActivityResult once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LoginWxActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(LoginWxActivity.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }
        // All four views route to onClick, which handles only the close, wx_login and tv_other
        // ids.
        wxLogin.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        close.setOnClickListener(this);
        agreeMent.setOnClickListener(this);
    }

    /**
     * The request id passed to getDataWithPost; doSuccess and doFailed receive it back as mBaseId.
     */
    public static final int THIRD_LOGIN = 2;
    public static final int SMS_VERIFY = 1;

    @Override
    protected void startRequestData(int mBaseId) {
        super.startRequestData(mBaseId);
        // A fresh map of form parameters is built for each request.
        ArrayMap<String, String> p = new ArrayMap<>();
        switch (mBaseId) {
            case THIRD_LOGIN:
                //微信登录
                dialog = ProgressDialog.show(LoginWxActivity.this, "", "正在登录，请稍候");
                p.put("type", "1");
                // unionid is sent only when state is "1", the value the WeChat button sets.
                if (state == "1") {
                    p.put("unionid", unionid);
                }
                p.put("state", state);
                p.put("openid", openid);
                // log carries longitude and lag carries latitude. For position {39.9, 116.4}, log
                // is "116.4" and lag is "39.9". Before any fix, both are "0.0".
                p.put("log", position[1] + "");
                p.put("lag", (position[0] + ""));
                // The reply comes back through doSuccess, or through doFailed on error, with
                // THIRD_LOGIN as the id.
                getDataWithPost(THIRD_LOGIN, Host.hostUrl + "/App/Login/three_login", p);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doSuccess(int mBaseId, String json) {

        super.doSuccess(mBaseId, json);
        switch (mBaseId) {
            case THIRD_LOGIN:
                try {
                    // getString throws JSONException when the body is not a JSON object or has no
                    // status key. That sends control to the catch block, where the body is treated
                    // as a user record.
                    String status = new JSONObject(json).getString("status");
                    if ("1".equals(status)) {
                        if (dialog != null) {
                            try {
                                // Dismiss errors are swallowed, so a dialog whose window has
                                // already gone cannot stop the navigation below.
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                        // This screen is not finished here, so going back from BandPhoneActivity
                        // returns to it.
                        Intent i = new Intent(LoginWxActivity.this, BandPhoneActivity.class);
                        i.putExtra("openid", openid);
                        i.putExtra("state", state);
                        i.putExtra("unionid", unionid);
                        startActivity(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Gson maps the whole body onto UserBean. Its Hyphenate username, password,
                    // alias and profile fields drive everything that follows.
                    userBean = new Gson().fromJson(json, UserBean.class);
                    // Ends any current Hyphenate session so the login below runs for this account.
                    EMClient.getInstance().logout(true);

                    //用户信息
                    EMClient.getInstance().login(userBean.getHx_username().toLowerCase(), userBean.getHx_password(), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                            // Saves the user under fixed SPUtils keys and in the singleton before
                            // MainActivity opens, so the next screen can read them.
                            SPUtils.saveObJ1(getApplicationContext(), "user_bean" + "111222", userBean);
                            SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                            SPUtils.saveString(LoginWxActivity.this, "img", userBean.getImg());
                            SPUtils.saveString(LoginWxActivity.this, "username", userBean.getUsername());
                            SPUtils.saveString(LoginWxActivity.this, "uid", userBean.getUser_id());
                            SPUtils.saveString(LoginWxActivity.this, "token", userBean.getToken());
                            String s = SPUtils.getString(LoginWxActivity.this, "IS_FIRST" + "1111");
                            startActivity(new Intent(LoginWxActivity.this, MainActivity.class));
                            // Registers the user's alias with JPush. The result callback ignores
                            // the outcome.
                            JPushInterface.setAlias(LoginWxActivity.this,userBean.getAlias(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int s, String s1, Set<String> set) {

                                }
                            });
                            // Finishing removes the login screen from the back stack.
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            switch (code) {
                                // An already-logged-in error is handled like success, with the
                                // same saving, navigation, alias and finish steps.
                                case EMError.USER_ALREADY_LOGIN:
                                    SPUtils.saveObJ1(getApplicationContext(), "user_bean" + "111222", userBean);
                                    SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                                    SPUtils.saveString(LoginWxActivity.this, "img", userBean.getImg());
                                    SPUtils.saveString(LoginWxActivity.this, "username", userBean.getUsername());
                                    SPUtils.saveString(LoginWxActivity.this, "uid", userBean.getUser_id());
                                    SPUtils.saveString(LoginWxActivity.this, "token", userBean.getToken());
                                    String s = SPUtils.getString(LoginWxActivity.this, "IS_FIRST" + "1111");
                                    startActivity(new Intent(LoginWxActivity.this, MainActivity.class));
                                    JPushInterface.setAlias(LoginWxActivity.this,userBean.getAlias(), new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int s, String s1, Set<String> set) {

                                        }
                                    });
                                    finish();
                                    break;
                                default:
                                    // Any other Hyphenate error shows a toast and leaves the user
                                    // on this screen.
                                    ToastUtils.showToast(getApplicationContext(), "消息登录失败");
                                    break;
                            }
                            // Runs after both branches, so the dialog closes whether or not login
                            // went through.
                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            // Progress messages are only logged.
                            Logger.e(s);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void doFailed(int code, int mBaseId, String result) {
        // Closes the progress dialog for any failed request before the base class handles the
        // failure.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.doFailed(code, mBaseId, result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.wx_login:
                // state must be set before authorization starts, because onComplete reads it to
                // choose which fields to pull from the result map.
                state = "1";
                umShareAPI.getPlatformInfo(LoginWxActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_other:
                // Switches to LoginActivity and closes this screen.
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so the WeChat authorization outcome can reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Each call to getLocation builds and starts a new LocationClient.
            getLocation();
        }
    }

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "2" branch takes the id from "uid". Otherwise openid and unionid come from their
            // own keys.
            if (state == "2") {
                openid = map.get("uid");
            } else {
                openid = map.get("openid");
                unionid = map.get("unionid");
            }
            // The login request goes out as soon as the ids are stored. It uses whatever position
            // holds at that moment, possibly still 0.0.
            startRequestData(THIRD_LOGIN);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The toast shows the throwable's message after a fixed prefix.
            Toast.makeText(mContext, "登陆失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "登陆取消了", Toast.LENGTH_LONG).show();
        }
    };

    public int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); //绑定ButterKnife
    }

    private void initScreen() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        int type = RomUtils.getLightStatausBarAvailableRomType();
        // Types 1, 2 and 3 all switch on the light status bar. Any other value keeps only the
        // white colour set above.
        switch (type) {
            case 1:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
            case 2:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
            case 3:
                LightStatusBarUtils.setLightStatusBar(this, true);
                break;
            default:
                break;
        }
    }


    public void getLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests bd09ll coordinates, prefers network positioning, and asks for a fix every 5000
        // ms, that is, every five seconds.
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setProdName("LocationDemo");
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Null results are skipped, so position keeps its previous values.
                if (bdLocation != null) {
                    position[0] = (bdLocation.getLatitude());
                    position[1] = (bdLocation.getLongitude());
                    // Kept for the whole app too: 附近 and the pre-broadcast form read it.
                    MyMapLocation mapLocation = new MyMapLocation();
                    mapLocation.setCity(bdLocation.getCity());
                    mapLocation.setLat(bdLocation.getLatitude());
                    mapLocation.setLon(bdLocation.getLongitude());
                    SpSingleInstance.getSpSingleInstance().mapLocation = mapLocation;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the client only if it was started, then drops the reference.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }
}
