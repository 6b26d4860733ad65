/*
 * Hosts the app's main screen: a bottom radio group swaps four tab fragments in one container, and
 * a central start-live button opens a dialog for going live, posting a short video, scheduling a
 * preview or sharing a live code. Network work goes through the base class. startRequestData tags
 * each POST with a request code, and doSuccess switches on that same code to parse the JSON reply.
 * Video capture and picking go through startActivityForResult, and onActivityResult sends the
 * chosen file on to PreviewActivity. The streaming SDK is initialised in onCreate and released in
 * onDestroy.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamingManager;

import java.io.File;
import java.util.Locale;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ErcodeBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.versionBean;
import tts.project.zbaz.ui.activity.push.PreviewActivity;
import tts.project.zbaz.ui.activity.push.utils.Config;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.market.CarFragment;
import tts.project.zbaz.ui.fragment.market.MarketFragment;
import tts.project.zbaz.ui.fragment.market.MineHomeFragment;
import tts.project.zbaz.ui.fragment.near.DynamicFragment;
import tts.project.zbaz.utils.ActionSheetDialog;
import tts.project.zbaz.utils.CommomDialog;
import tts.project.zbaz.utils.GetPathFromUri;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.MIUIUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.SharePopupWindow;
import tts.project.zbaz.view.dialog.PushDialogFragment;

/**
 * Each tab fragment is created lazily on first selection and then kept in a field, so later
 * switches hide and show the same instance instead of rebuilding it.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbZB)
    RadioButton rbZB;
    @BindView(R.id.rbGZ)
    RadioButton rbGZ;
    @BindView(R.id.rbMESS)
    RadioButton rbMESS;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    /**
     * These references are null until the matching show method first runs; hideFragment skips
     * nulls, so unvisited tabs are never touched.
     */
    private MarketFragment focusHomeFragment;
    private CarFragment carhomeFragment;
    private HomeFragment homeFragment;
    private DynamicFragment nearHomeFragment;

    private MineHomeFragment personFragment;

    @BindView(R.id.startlive)
    ImageView startlive;

    /**
     * Request code for the local-video chooser opened by showVideoDialog; onActivityResult matches
     * on it.
     */
    private static final int REQUEST_CODE_PICK = 666;
    /**
     * DATA and CHECK_VERSION are the request tags passed to getDataWithPost, and doSuccess
     * switches on the same values.
     */
    public static final int DATA = 0;
    public static final int CHECK_VERSION = 1;
    /**
     * Set to false once the user declines an update, so later version checks in this activity
     * instance skip the dialog.
     */
    boolean isdaliog = true;
    private versionBean version;

    /**
     * Builds the POST parameters for the given tag and sends them through the base class. DATA
     * needs a stored user; if none is saved it sends the user to login and makes no request.
     * CHECK_VERSION needs no login and only sends the platform type.
     */
    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        ArrayMap<String, String> params = new ArrayMap<>();
        switch (what) {
            case DATA:
                // Reloads the user from the shared preferences singleton every time, so a login or
                // logout since the last call is picked up.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (userBean == null) {
                    startLogin();
                } else {
                    params.put("uid", userBean.getUser_id());
                    params.put("token", userBean.getToken());
                    getDataWithPost(DATA, Host.hostUrl + "/App/Index/links", params);
                }
                break;
            case CHECK_VERSION:
                params.put("type", "android");
                getDataWithPost(CHECK_VERSION, Host.hostUrl + "/App/Index/get_up", params);
                break;

        }
    }

    /**
     * Offers two ways to get a short video: pick an existing file, or record one with
     * takevideo_save. The back key and outside taps don't close the sheet.
     */
    private void showVideoDialog()
    {
        new ActionSheetDialog(MainActivity.this)
                .builder()
                .setTitle("上传视频")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("本地视频", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // MIUI gets an ACTION_PICK against the media store's video table.
                                // Other systems use the document picker chosen by API level below.
                                if(MIUIUtils.isMIUI())
                                {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                    MainActivity.this.startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), REQUEST_CODE_PICK);

                                }else
                                {
                                    Intent intent = new Intent();
                                    // Below KitKat only ACTION_GET_CONTENT exists. From KitKat on,
                                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits results
                                    // to files that can be opened as a stream.
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                    {
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        intent.setType("video/*");
                                    }else
                                    {
                                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("video/*");
                                    }

                                    MainActivity.this.startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), REQUEST_CODE_PICK);
                                }

                            }
                        })
                .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takevideo_save();
                            }
                        }).show();
    }
    /**
     * Parses the JSON reply for whichever request tag finished. DATA opens a share popup built
     * from the returned content. CHECK_VERSION compares the server version with the installed one
     * and may offer an update.
     */
    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case DATA:
                Logger.e(result);
                ErcodeBean trendsBean = new Gson().fromJson(result, ErcodeBean.class);
                // The popup is anchored to the start-live button, since the share request is only
                // started from that button's dialog.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                sharePopupWindow.setContent(trendsBean.getContent())
                        .setUMImageUrl(trendsBean.getImg())
                        .setUMWebUrl(trendsBean.getUrl())
                        .setTitle(trendsBean.getTitle())
                        .showPop(startlive);
                break;
            case CHECK_VERSION:
                version = new Gson().fromJson(result, versionBean.class);
                try {
                    // Compares against the integer versionCode, not the versionName string. For
                    // example, a server value of "12" becomes 12.0, which is greater than an
                    // installed code of 11, so the dialog shows.
                    PackageInfo pinfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
                    String versionName = pinfo.versionName;
                    Double versionCode = (double) pinfo.versionCode;
                    Logger.e("versionName" + versionName);
                    Logger.e("versionCode" + versionCode);
                    Double getversion = Double.valueOf(version.getVersion());
                    if (getversion > versionCode && isdaliog) {
                        new CommomDialog(this, R.style.dialog, version.getContent(), new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Confirming opens the returned URL in whatever app handles
                                // ACTION_VIEW. Declining clears isdaliog so the prompt isn't
                                // repeated.
                                if (confirm) {
                                    Uri uri = Uri.parse(version.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    isdaliog = false;
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("版本更新").show();

                    }

                } catch (PackageManager.NameNotFoundException e) {
                    // Only a missing package name is caught here; the app's own package is always
                    // installed, so this branch is not expected to run.
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void doFailed(int what, int status, String msg) {
        super.doFailed(what, status, msg);
    }


    private UserBean userBean;


    /**
     * The order matters. initView sets the layout before ButterKnife.bind, because binding looks
     * the views up in that layout. showHomeFragment must run before the live extra is read,
     * because homeFragment is still null until it does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        ButterKnife.bind(this);
        startlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击发起直播
                userBean = SpSingleInstance.getSpSingleInstance().userBean;
                if (userBean == null) {
                    startLogin();
                } else {
                    showPushDialog();
                }
            }
        });
        // Each branch turns the chosen tab's text red and the other three gray, then shows that
        // tab's fragment. Any new tab needs both its colour lines and a show method.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbHome:

                        rbHome.setTextColor(getResources().getColor(R.color.red));
                        rbZB.setTextColor(getResources().getColor(R.color.gray));
                        rbGZ.setTextColor(getResources().getColor(R.color.gray));
                        rbMESS.setTextColor(getResources().getColor(R.color.gray));
                        showHomeFragment();
                        break;
                    case R.id.rbZB:
                        rbHome.setTextColor(getResources().getColor(R.color.gray));
                        rbZB.setTextColor(getResources().getColor(R.color.red));
                        rbGZ.setTextColor(getResources().getColor(R.color.gray));
                        rbMESS.setTextColor(getResources().getColor(R.color.gray));
                        showFocusHomeFragment();
                        break;
                    case R.id.rbGZ:

                        rbHome.setTextColor(getResources().getColor(R.color.gray));
                        rbZB.setTextColor(getResources().getColor(R.color.gray));
                        rbGZ.setTextColor(getResources().getColor(R.color.red));
                        rbMESS.setTextColor(getResources().getColor(R.color.gray));
                        showCarHomeFragment();
                        break;
                    case R.id.rbMESS:

                        rbHome.setTextColor(getResources().getColor(R.color.gray));
                        rbZB.setTextColor(getResources().getColor(R.color.gray));
                        rbGZ.setTextColor(getResources().getColor(R.color.gray));
                        rbMESS.setTextColor(getResources().getColor(R.color.red));
                        showMineHomeFragment();

                        break;
                }
            }
        };

        radioGroup.setOnCheckedChangeListener(listener);
        // If rbHome is not already checked in the layout, setChecked fires the listener, which
        // sets the tab colours and runs showHomeFragment again. That second run finds the fragment
        // already created, so it only hides and shows.
        showHomeFragment();
        rbHome.setChecked(true);
        // The update check runs on every creation of this activity, whether or not a user is
        // logged in.
        startRequestData(CHECK_VERSION);

        // A "live" extra, when present, is passed to the home fragment so it can open that
        // broadcast.
        String live_id=getIntent().getStringExtra("live");
        if(!TextUtils.isEmpty(live_id))
        {
            homeFragment.setLive(live_id);
        }

        // Paired with the deinit call in onDestroy, so the streaming SDK lives exactly as long as
        // this activity.
        RTCStreamingManager.init(getApplicationContext(), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles a new "live" extra when the activity is already running. The home tab is shown first
     * so the fragment exists and is visible before it receives the id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String live_id=intent.getStringExtra("live");
        if(!TextUtils.isEmpty(live_id))
        {
            showHomeFragment();
            homeFragment.setLive(live_id);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    /**
     * nearHomeFragment is not in this list, so only these four instances are hidden before another
     * is shown.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {

        hideFragment(fragmentTransaction, homeFragment);
        hideFragment(fragmentTransaction, focusHomeFragment);
        hideFragment(fragmentTransaction, personFragment);
        hideFragment(fragmentTransaction, carhomeFragment);

    }

    private void hideFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * Shows the fragment and commits the whole transaction, including the hides and any add queued
     * before this call. So this must be the last step of each show method.
     */
    public void commitShowFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {


        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }


    /**
     * Every show method follows the same pattern: hide all tabs, add the target to the container
     * on first use, then show and commit in one transaction so no frame has two tabs visible.
     */
    private void showHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, homeFragment);
        }
        commitShowFragment(fragmentTransaction, homeFragment);
    }

    private void showNearHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (nearHomeFragment == null) {
            nearHomeFragment = DynamicFragment.newInstances();
            fragmentTransaction.add(R.id.fragmentContent, nearHomeFragment);
        }
        commitShowFragment(fragmentTransaction, nearHomeFragment);
    }

    private void showFocusHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (focusHomeFragment == null) {
            focusHomeFragment = MarketFragment.newInstances();
            fragmentTransaction.add(R.id.fragmentContent, focusHomeFragment);
        }
        commitShowFragment(fragmentTransaction, focusHomeFragment);
    }

    private void showCarHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (carhomeFragment == null) {
            carhomeFragment = CarFragment.newInstances();
            fragmentTransaction.add(R.id.fragmentContent, carhomeFragment);
        }
        commitShowFragment(fragmentTransaction, carhomeFragment);
    }

    private void showMineHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (personFragment == null) {
            personFragment = MineHomeFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, personFragment);
        }
        commitShowFragment(fragmentTransaction, personFragment);
    }


    /**
     * Starts out pointing at test.mp4 in the external storage root. takevideo_save resets it to
     * the same path before each recording.
     */
    private Uri outputFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.mp4"));
    private String path;

    /**
     * Dispatches on the request code. Picked videos are checked for length, recorded videos are
     * previewed straight away, and the permission code restarts recording.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_PICK:
                if (resultCode == RESULT_OK && data != null) {
                    // Turns the content URI into a file path so MediaPlayer can open it and read
                    // its length in milliseconds.
                    String  videoPath = GetPathFromUri.getPath(this, data.getData());
                    try {
                        MediaPlayer meidaPlayer = new MediaPlayer();
                        meidaPlayer.setDataSource(videoPath);
                        meidaPlayer.prepare();
                        // Integer division drops the fraction: 14,900 ms becomes 14 and passes,
                        // while 15,000 ms becomes 15 and is rejected with the toast.
                        int duration= (int) (meidaPlayer.getDuration()/1000);
                        meidaPlayer.release();
                        if(duration<15)
                        {
                            PreviewActivity.start(MainActivity.this,videoPath,"type_video", 4);

                        }else
                        {
                            ToastUtils.showToast(MainActivity.this,"请选择15秒以内的短视频");
                        }

                    }catch (Exception e)
                    {

                    }

                }
                break;
            case REQUEST_CODE:

                if (resultCode == RESULT_OK && data != null) {

                    String videoPath = outputFileUri.getPath();
                    // The preview is given the fixed test.mp4 path that takevideo_save passed to
                    // the camera as EXTRA_OUTPUT.
                    videoPath = Environment.getExternalStorageDirectory()+ "/test.mp4";
                    PreviewActivity.start(MainActivity.this,videoPath,"type_video", 4);
                }
                break;
            case CAPTURE_PERMISSION_REQUEST_CODE:
                takevideo_save();
                break;

        }
    }


     /**
      * Asks the system camera to record a high-quality clip (EXTRA_VIDEO_QUALITY 1) of at most 10
      * seconds into test.mp4. A later recording overwrites an earlier one. The result returns with
      * REQUEST_CODE.
      */
     public void takevideo_save() {

        File file = new File(Environment.getExternalStorageDirectory(), "test.mp4");
        outputFileUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);

        startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * 直播码::ercode
     * 直播流程:live
     * 预告:prelive
     * 视频:video
     */





    /**
     * 显示发起直播演示框
     */
    private void showPushDialog() {
        PushDialogFragment pushDialogFragment = PushDialogFragment.newInstances();
        pushDialogFragment.setOnClickListener(new PushDialogFragment.onClickListener() {

            @Override
            public void live() {
                startActivity(StartLiveStepActivity.class);
            }

            @Override
            public void video() {
                // From Android M on, camera, microphone and storage must all be granted at runtime
                // before the video sheet can appear. Below M, the manifest grants them at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        showVideoDialog();

                    } else {
                        // The result of this request comes back with CAPTURE_PERMISSION_REQUEST_CODE.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},CAPTURE_PERMISSION_REQUEST_CODE);
                    }
                }
                else
                {
                    showVideoDialog();

                }
            }

            @Override
            public void prelive() {
                Intent intent = getFragmentIntent(FragmentContainerActivity.CHOOSE_GOODS);
                startActivity(intent);
            }

            @Override
            public void ercode() {
                // The share popup appears only after the DATA request succeeds, in doSuccess.
                startRequestData(DATA);
            }
        }).show(getSupportFragmentManager(), this.getClass().getName());
    }


    /**
     * The request codes must stay distinct from each other and from REQUEST_CODE_PICK, since
     * onActivityResult tells the flows apart only by these values.
     */
    public static final int CAPTURE_PERMISSION_REQUEST_CODE = 1111;
    public static final int REQUEST_CODE = 999;
    public int OVER_LIVE=0;
    /**
     * Create a file Uri for saving an image or video
     */
    private Uri getOutputMediaFileUri() {
        File file = new File(Config.RECORD_FILE_PATH);
        return Uri.fromFile(file);
    }


    /**
     * Opens the Boxing picker for one image and crops it into a cache-dir file named after the
     * current time in milliseconds, so each crop gets a new file. If no cache directory is
     * available, it shows a storage-denied toast and stops.
     */
    protected void show_img() {
        String path = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(uri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(singleCropImgConfig).withIntent(MainActivity.this, BoxingActivity.class)
                .start(MainActivity.this, 2);
    }

    @Override
    protected void onDestroy() {
        // Releases the streaming SDK before the base class tears down the activity.
        RTCMediaStreamingManager.deinit();
        super.onDestroy();
    }



}
