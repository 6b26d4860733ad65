/*
 * Implements the form for scheduling a live broadcast: the user sets a title, cover image, short
 * video, tags, goods, pay type and start time. Picking a cover or video stores a local path and
 * requests an upload token (QINIu). doSuccess then uploads through UpQiNiu and replaces bg_img or
 * video_path with the domain plus the file name. Failures clear those paths, so cheak refuses the
 * form. Pressing start runs cheak and posts START_LIVE to create_activity with the remote URLs,
 * the comma-joined tag names, and the goods ids read from shared preferences in onResume. TYPE
 * records which kind of file the pending token belongs to.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.dou361.baseutils.utils.KeyBoardUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.util.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.bean.SearchTagBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.bean.getactivitybean;
import tts.project.zbaz.ui.activity.push.utils.Config;
import tts.project.zbaz.ui.common.CheckAudioPermission;
import tts.project.zbaz.ui.fragment.market.UpQiNiu;
import tts.project.zbaz.ui.view.GlideRoundTransform;
import tts.project.zbaz.utils.ActionSheetDialog;
import tts.project.zbaz.utils.GetPathFromUri;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.MIUIUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.PayTypePopupWindow;
import tts.project.zbaz.view.live.SelectLableDialog;

/**
 * 直播第一步界面
 */
public class PreLiveStepActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the gallery video picker; onActivityResult checks the length and uploads
     * the picked video.
     */
    private static final int REQUEST_CODE_PICK = 999;
    /**
     * Camera capture target; the capture sheet item rebuilds this same test.mp4 file before each
     * recording.
     */
    private Uri outputFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.mp4"));
    @BindView(R.id.et_num)
    EditText etNum;
    /**
     * Currently chosen pay type, defaulting to code "0" labelled 免费 and replaced from showPayType.
     */
    private PayTypePopupWindow.PayTypeBean item;
    /**
     * Request codes passed to startRequestData, and handed back to doSuccess and doFailed to pick
     * the branch.
     */
    public static final int ISPAY = 1;
    public static final int START_LIVE = 2;
    public static final int LABLE = 3;
    public static final int GET_ACT = 4;
    private static final int PUSH = 444;
    /**
     * Request code for fetching the upload token and url; its response decides whether the cover
     * or the video is uploaded.
     */
    private static final int QINIu = 222;
    private static final int PUSH_VIDEO = 333;
    private static final int PUSH_IMAGE = 555;
    /**
     * Request code for the cover picker started in show_img.
     */
    private static final int REQUEST_CODE_IMAGE = 28;
    /**
     * dialog covers the GET_ACT entry step; dialogs covers an upload, from the token request until
     * an upload callback or doFailed closes it.
     */
    private ProgressDialog dialog, dialogs;
    private UserBean userBean;
    @BindView(R.id.livestep1_activity_adress)
    TextView livestep1_activity_adress;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.livestep1_activity_title)
    EditText livestep1_activity_title;
    @BindView(R.id.livestep1_activity_fm)
    TextView livestep1_activity_fm;
    /**
     * Token and url from the latest QINIu response; compressVideoResouce and the upload methods
     * read it, so it is set only after a token request succeeds.
     */
    private Qiniubean qiniubean;
    /**
     * Either "img" or "vedio". Set just before each token request, it tells doSuccess which upload
     * to run and tells doFailed which path to clear.
     */
    private String TYPE = "img";
    private UMImage image = null;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_addgoods)
    TextView tv_addgoods;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    @BindView(R.id.livestep1_activity_start)
    TextView livestep1_activity_start;
    @BindView(R.id.tv_addlable)
    TextView tvAddlable;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_select_tv)
    TextView tvSelectTv;
    /**
     * City name shown in the address field when the handler receives message 1.
     */
    private String City;
    public static final int READ_CONTACTS_REQUEST_CODE = 0;
    public static final int LOCATION_REQUEST_CODE = 6;
    public static final int RECORD_AUDIO_PERMISDSION = 3;
    /**
     * Local video path after picking or capture, then the remote URL after upload, and null after
     * a failed upload. cheak requires it, and START_LIVE sends it as url.
     */
    private String video_path;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 11;
    /**
     * Bitrates in bits per second, indexed by level: level 3, used by compressVideoResouce, gives
     * 1,200,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500 * 1000,
            800 * 1000,
            1000 * 1000,
            1200 * 1000,
            1600 * 1000,
            2000 * 1000,
            2500 * 1000,
            4000 * 1000,
            8000 * 1000
    };
    /**
     * Goods ids parsed from the GOODLIST preference in onResume; null when that preference holds
     * no list.
     */
    private List<String> datas;
    private SelectLableDialog selectLableDialog;
    /**
     * Tag history as beans for the label dialog, rebuilt from histroyStrngList by getHistroy.
     */
    private List<SearchTagBean> histroyList;
    /**
     * Tags currently chosen in the label dialog; START_LIVE sends their names.
     */
    private List<SearchTagBean> addList;
    /**
     * Recommended tags from the LABLE response; null until that response arrives.
     */
    private List<SearchTagBean> recommendedList;
    private WangHongBean wangHongBean;
    private getactivitybean getactivitybean;
    private MyMapLocation location;
    /**
     * Latitude at index 0 and longitude at index 1, filled in findAllView.
     */
    private double[] positions = new double[2];
    private boolean isback = true;
    /**
     * Local cover path; it stays local after upload and serves cheak as the sign that a cover was
     * chosen.
     */
    private String path;
    private int startType = 0;
    private boolean is_live = false;
    private List<String> histroyStrngList;
    /**
     * Cover path, local until uploadimg succeeds and the remote URL afterwards. GET_ACT compresses
     * it and START_LIVE sends it as img.
     */
    private String bg_img;
    private int viewhight;

    /**
     * Share callbacks that report success, failure or cancel with a toast; a failure also logs the
     * throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PreLiveStepActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PreLiveStepActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.e("++++++++++++++:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PreLiveStepActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initView() {
        // Snapshot of the stored location; START_LIVE sends lag and log only when it is not null.
        location = SpSingleInstance.getSpSingleInstance().mapLocation;
        setContentView(R.layout.pre_step_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Runtime permission requests exist only from API 23, so on API 22 and lower
        // CheckAudioPermission.getRecordState is called instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CheckAudioPermission.getRecordState();
        }
        findAllView();
        // Recommended tags are fetched at once, so the label dialog usually has them by the time
        // it opens.
        startRequestData(LABLE);
    }

    public int statusBarHeight;

    private void findAllView() {
        // Every request reads uid and token from this user, so it must be loaded before
        // startRequestData runs.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        back.setOnClickListener(this);
        tv_addgoods.setOnClickListener(this);
        livestep1_activity_start.setOnClickListener(this);
        livestep1_activity_fm.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tvAddlable.setOnClickListener(this);
        tvOpenTime.setOnClickListener(this);
        tvSelectTv.setOnClickListener(this);
        // The watcher reads the title on each change, but no step acts on it.
        livestep1_activity_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tv_content = livestep1_activity_title.getText().toString();
                if (tv_content != null && !tv_content.equals("")) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Camera permission goes through MPermissions with code 11. On API 23 and later, coarse
        // location is requested with code 6 only when it is not already granted.
        MPermissions.requestPermissions(PreLiveStepActivity.this, MY_PERMISSIONS_REQUEST_CAMERA,
                Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_REQUEST_CODE);
            }
        }
        MyMapLocation mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        // Without a stored location the form falls back to 上海 with latitude 32 and longitude 121.
        if (mapLocation == null) {
            City = "上海";
            positions[0] = 32;
            positions[1] = 121;
        } else {
            City = mapLocation.getCity();
            positions[0] = mapLocation.getLat();
            positions[1] = mapLocation.getLon();
        }
        // Posted after City is set, so the handler shows the current city in the address field.
        handler.sendEmptyMessage(1);
        histroyList = new ArrayList<>();
        addList = new ArrayList<>();
        selectLableDialog = new SelectLableDialog();
        // On confirm, the chosen tags replace addList and the chips are rebuilt. An empty choice
        // leaves only the "标签+" placeholder, while any chosen tags are also merged into the stored
        // history.
        selectLableDialog.setOnClickListener(new SelectLableDialog.onClickListener() {
            @Override
            public void ok(List<SearchTagBean> addList) {
                PreLiveStepActivity.this.addList = addList;
                flexbox_layout.removeAllViews();
                if (addList.size() == 0) {
                    addFelexbox(null);
                } else {
                    for (SearchTagBean bean : addList) {
                        addFelexbox(bean);
                    }
                    savehistroy(addList);
                }
            }
        });
        // The form starts with the single placeholder chip.
        addFelexbox(null);
        // Free ("0", 免费) is the starting pay type until showPayType replaces it.
        item = new PayTypePopupWindow.PayTypeBean("0", "免费");
        tv_type.setText(item.getText());
    }

    /**
     * Merges chosen names with the stored history through a HashSet, so duplicates are dropped and
     * order is not kept: chosen [A, B] with history [B, C] saves {A, B, C}. It relies on
     * histroyStrngList being non-null; getHistroy runs before the dialog opens from both the chip
     * and tv_addlable.
     */
    private void savehistroy(List<SearchTagBean> addList) {
        Set<String> set = new HashSet<>();
        for (SearchTagBean bean : addList) {
            set.add(bean.getName());
        }
        for (String name : histroyStrngList) {
            set.add(name);
        }
        histroyStrngList.clear();
        histroyStrngList.addAll(set);
        SPUtils.saveLable(this, "lable_list", histroyStrngList);
    }

    /**
     * Reloads history names from the lable_list preference, treating a missing list as empty, then
     * rebuilds histroyList as beans.
     */
    private void getHistroy() {
        histroyStrngList = SPUtils.getLable(this, "lable_list");
        if (histroyStrngList == null) {
            histroyStrngList = new ArrayList<>();
        }
        histroyList.clear();
        if (histroyStrngList != null) {
            for (String name : histroyStrngList) {
                histroyList.add(new SearchTagBean(name));
            }
        }
    }

    /**
     * Adds one chip to the tag row; a null bean gives the "标签+" placeholder. Every chip,
     * placeholder or not, opens the label dialog with fresh history and the current lists.
     */
    private void addFelexbox(SearchTagBean bean) {
        TextView word = new TextView(mContext);
        word.setTextColor(mContext.getResources().getColor(R.color.white));
        if (bean == null) {
            word.setText("标签+");
        } else {
            word.setText(bean.getName());
        }
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        word.setBackgroundResource(R.drawable.start_live_border);
        word.setGravity(Gravity.CENTER);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 0, 10, 0);
        word.setPadding(5, 0, 5, 0);
        word.setLayoutParams(lp);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistroy();
                selectLableDialog.setData(addList, recommendedList, histroyList);
                selectLableDialog.show(getFragmentManager(), getClass().getName());
            }
        });
        flexbox_layout.addView(word);
    }

    /**
     * MPermissions routes the result by request code to the generated proxy, which calls the
     * annotated handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the proxy when code 10 is granted.
     */
    @PermissionGrant(MY_PERMISSIONS_REQUEST_READ_CONTACTS)
    public void requestSdcardSuccess() {

    }

    /**
     * Called by the proxy when code 10 is denied.
     */
    @PermissionDenied(MY_PERMISSIONS_REQUEST_READ_CONTACTS)
    public void requestSdcardFailed() {

    }

    /**
     * Each case builds a form with uid and token and posts it under its request code, so the reply
     * reaches doSuccess or doFailed with that code.
     */
    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        HashMap<String, String> map = new HashMap<>();
        switch (what) {
            case ISPAY:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(ISPAY, Host.hostUrl + "/App/Index/is_user", map);
                break;
            case START_LIVE:
                // If cheak fails it has already shown a toast and nothing is posted.
                if (cheak()) {
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("title", livestep1_activity_title.getText().toString().trim());
                    map.put("img", bg_img);
                    map.put("type", "1");
                    map.put("url", video_path);
                    // Each goods id gets a trailing comma: ["7", "9"] becomes "7,9,".
                    if (datas != null) {
                        String id = "";
                        for (int i = 0; i < datas.size(); i++) {
                            id += datas.get(i) + ",";
                        }
                        map.put("goods_id", id);
                    }
                    map.put("tag", listToString(addList));
                    if (location != null) {
                        map.put("lag", "" + location.getLat());
                        map.put("log", "" + location.getLon());
                    }
                    map.put("play_time", tvOpenTime.getText().toString().trim());
                    getDataWithPost(START_LIVE, Host.hostUrl + "/App/Index/create_activity", map);
                }
                break;
            case LABLE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(LABLE, Host.hostUrl + "/App/Trends/search_tag", map);
                break;
            case GET_ACT:
                // GET_ACT compresses the cover with Luban, which leaves files under about 100 KB
                // as they are, then uploads it as a multipart form. Its reply goes to doSuccess.
                if (!TextUtils.isEmpty(bg_img)) {
                    dialog = ProgressDialog.show(this, "", "正在进入直播，请稍候");
                    Luban.with(this)
                            .load(bg_img)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    HashMap<String, String> map = new HashMap<>();
                                    List<PostFormBuilder.FileInput> files = new ArrayList<>();
                                    map.put("uid", userBean.getUser_id());
                                    map.put("token", userBean.getToken());
                                    String title = livestep1_activity_title.getText().toString();
                                    map.put("title", title);
                                    // When either coordinate is zero, fixed values are sent
                                    // instead. Otherwise positions {31.2, 121.5} gives log "121.5"
                                    // and lag "31.2".
                                    if (positions[0] != 0.0 && positions[1] != 0.0) {
                                        map.put("log", positions[1] + "");
                                        map.put("lag", positions[0] + "");
                                    } else {
                                        map.put("log", "32");
                                        map.put("lag", "121");
                                    }
                                    String tag = "";
                                    if (addList.size() > 0) {
                                        for (int i = 0; i < addList.size(); i++) {
                                            if (i == (addList.size() - 1)) {
                                                tag += addList.get(i).getId();
                                            } else {
                                                tag += (addList.get(i).getId() + ",");
                                            }
                                        }
                                    }
                                    String ids = "";
                                    if (datas != null) {
                                        for (String id : datas) {
                                            ids += (id + ",");
                                        }
                                        map.put("goods_id", ids);
                                    }
                                    map.put("tag", "多功能");
                                    map.put("type", "1");
                                    // The compressed image goes out as form field img with file
                                    // name 1.jpg.
                                    files.add(new PostFormBuilder.FileInput("img", "1.jpg", new File(file.getPath())));
                                    // On success doSuccess parses the reply and then fires
                                    // START_LIVE.
                                    uploadFile(GET_ACT, Host.hostUrl + "/App/Index/create_activity", map, files);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(mContext.getApplicationContext(), "图片处理失败");
                                }
                            })
                            .launch();
                } else {
                    // Without a cover nothing is uploaded; the start button is re-enabled and any
                    // entry dialog is closed.
                    tts.project.zbaz.utils.ToastUtils.show(mContext.getApplicationContext(), "开播图片必须上传");
                    livestep1_activity_start.setEnabled(true);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            case QINIu:
                // The upload dialog stays open until an upload callback or doFailed dismisses it.
                dialogs = ProgressDialog.show(this, "", "正在上传，请稍候");
                getDataWithPost(QINIu, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
        }

    }

    /**
     * Joins tag names with commas and cuts off the last comma: [a, b] builds "a,b," and returns
     * "a,b". A null or empty list gives "".
     */
    private String listToString(List<SearchTagBean> addList) {
        String s = "";
        if (addList != null && addList.size() != 0) {
            String tag = "";
            for (SearchTagBean b : addList) {
                tag += (b.getName() + ",");
            }
            s = tag.substring(0, tag.length() - 1);
        }
        return s;
    }

    /**
     * 压缩
     */
    public void compressVideoResouce(Context mContext, String filepath) {
        Logger.e(filepath);
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath, Config.TRANSCODE_FILE_PATH);
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽
        retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
        // A failure while releasing the retriever is ignored, since the size strings are already
        // read.
        try {
            retr.release();
        } catch (Exception e) {
        }
        int transcodingBitrateLevel = 3;
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(transcodingBitrateLevel), false, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String s) {
                Logger.e("压缩成功" + s);
                File file = new File(s);
                UpQiNiu.upQiNiuInstance(file, (qiniubean.getUrl()), qiniubean.getUptoken(), new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String path) {
                        Logger.e(path);
                        video_path = path;
                        upload(qiniubean.getUptoken(), qiniubean.getUrl());
                    }

                    @Override
                    public void error(String info) {
                        tts.project.zbaz.utils.ToastUtils.show(PreLiveStepActivity.this, "发布失败");
                        if (dialogs != null) {
                            try {
                                dialogs.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                // The failure is only logged, on the UI thread; video_path keeps its earlier
                // value.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e(errorCode + "压缩失败");
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    /**
     * No bounds check: a position outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int position) {
        return ENCODING_BITRATE_LEVEL_ARRAY[position];
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false. The cover
     * check uses path, not bg_img, and path is cleared when a cover upload or its token request
     * fails.
     */
    public boolean cheak() {
        if (TextUtils.isEmpty(livestep1_activity_title.getText().toString().trim())) {
            tts.project.zbaz.utils.ToastUtils.show(this, "请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(tvOpenTime.getText().toString().trim())) {
            tts.project.zbaz.utils.ToastUtils.show(this, "请选择预播时间");
            return false;
        }
        if (TextUtils.isEmpty(video_path)) {
            tts.project.zbaz.utils.ToastUtils.show(this, "请上传视频");
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            tts.project.zbaz.utils.ToastUtils.show(this, "请上传封面");
            return false;
        }
        return true;
    }

    @Override
    protected void doSuccess(int requestCode, String result) {
        super.doSuccess(requestCode, result);
        image = new UMImage(getApplicationContext(), R.drawable.logo_icon);
        switch (requestCode) {
            // A created activity closes the form.
            case START_LIVE:
                tts.project.zbaz.utils.ToastUtils.show(this, "添加成功");
                finish();
                break;
            case LABLE:
                // The LABLE reply is a JSON array of tags that fills the dialog's recommended
                // list.
                recommendedList = new Gson().fromJson(result, new TypeToken<List<SearchTagBean>>() {
                }.getType());
                break;
            case GET_ACT:
                // The created-activity reply is kept, and START_LIVE is then sent with the same
                // form data.
                getactivitybean = new Gson().fromJson(result, getactivitybean.class);
                Logger.e(result);
                startRequestData(START_LIVE);

                break;
            case QINIu:
                // The token reply goes to the cover upload when TYPE is "img" and to the video
                // upload otherwise.
                qiniubean = new Gson().fromJson(result, Qiniubean.class);
                if (TYPE.equals("img")) {
                    uploadimg(qiniubean.getUptoken(), qiniubean.getUrl());
                } else {
                    upload(qiniubean.getUptoken(), qiniubean.getUrl());

                }
                break;
        }
    }

    /**
     * Uploads the file at video_path, then rebuilds video_path from the domain and the last path
     * segment, slash included: a returned "a/b/c.mp4" gives domain + "/c.mp4". A path with no
     * slash makes substring(-1) throw.
     */
    private void upload(String uploadToken, final String domain) {
        File uploadFile = new File(video_path);
        Log.e("sss", "" + video_path);
        UpQiNiu.upQiNiuInstance(uploadFile, video_path, uploadToken, new UpQiNiu.onStateListener() {
            @Override
            public void success(final String path) {
                if (dialogs != null) {
                    dialogs.dismiss();
                }
                String s = path.substring(path.lastIndexOf("/"));
                video_path = domain + s;
            }

            @Override
            public void error(String info) {
                Log.e("sss", "" + info);
                if (dialogs != null) {
                    dialogs.dismiss();
                }
                // The local file is no video the server can play, so the form asks for one again.
                tts.project.zbaz.utils.ToastUtils.show(PreLiveStepActivity.this, "上传失败");
                video_path = null;
            }
        });
    }

    /**
     * Closes the upload dialog before the upload starts. On success it rewrites bg_img from the
     * domain and the last path segment, like upload does, and shows the image center-cropped with
     * radius-10 corners as the cover background.
     */
    private void uploadimg(String uploadToken, final String domain) {
        if (dialogs != null) {
            dialogs.dismiss();
        }
        File uploadFile = new File(bg_img);
        Log.e("sss", "" + bg_img);
        UpQiNiu.upQiNiuInstance(uploadFile, bg_img, uploadToken, new UpQiNiu.onStateListener() {
            @Override
            public void success(final String path) {
                String s = path.substring(path.lastIndexOf("/"));
                bg_img = domain + s;
                Glide.with(PreLiveStepActivity.this).load(bg_img).transform(new CenterCrop(PreLiveStepActivity.this), new GlideRoundTransform(PreLiveStepActivity.this, 10)).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        livestep1_activity_fm.setBackground(resource);
                    }
                });
            }

            @Override
            public void error(String info) {
                Log.e("sss", "" + info);
                // The cover is asked for again rather than sent as a local path.
                tts.project.zbaz.utils.ToastUtils.show(PreLiveStepActivity.this, "上传失败");
                path = null;
                bg_img = null;
            }
        });
    }

    /**
     * Message 1 writes City into the address field; an exception there is swallowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    livestep1_activity_adress.setText(City);
                }
            } catch (Exception e) {

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Start sends START_LIVE straight away; the GET_ACT path is not started from this
            // click.
            case R.id.livestep1_activity_start:
                startRequestData(START_LIVE);
                break;
            case R.id.livestep1_activity_fm:
                KeyBoardUtils.hideKeyboard(livestep1_activity_title);
                show_img();
                break;
            case R.id.back:
                KeyBoardUtils.hideKeyboard(livestep1_activity_title);
                finish();
                break;
            case R.id.tv_addgoods:
                // The goods picker reports its choice through the GOODLIST preference, which
                // onResume reads when the form returns.
                Intent intent = getFragmentIntent(FragmentContainerActivity.ADD_GOODS);
                intent.putExtra("IS_LIVE", false);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_type:
                showPayType();
                break;
            case R.id.tv_addlable:
                getHistroy();
                selectLableDialog.setData(addList, recommendedList, histroyList);
                selectLableDialog.show(getFragmentManager(), getClass().getName());
                break;
            case R.id.tv_open_time:
                // The pattern puts three spaces between date and time, and START_LIVE sends that
                // exact text as play_time.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
                Date curDate = new Date(System.currentTimeMillis());
                DatePickDialog dialog = new DatePickDialog(this);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                dialog.setStartDate(curDate);
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(final Date date) {
                        // The chosen time is written on the UI thread.
                        PreLiveStepActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvOpenTime.setText(formatter.format(date));
                            }
                        });
                    }
                });
                dialog.show();
                break;

            case R.id.tv_select_tv:
                new ActionSheetDialog(this).builder().setTitle("上传视频")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("本地视频", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // MIUI gets ACTION_PICK on the video store. Other systems
                                        // use ACTION_GET_CONTENT below API 19 and
                                        // ACTION_OPEN_DOCUMENT from API 19 on. Every branch
                                        // returns under REQUEST_CODE_PICK.
                                        if (MIUIUtils.isMIUI()) {
                                            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                            intent2.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                            startActivityForResult(Intent.createChooser(intent2, "选择要导入的视频"), REQUEST_CODE_PICK);
                                        } else {
                                            //API 19后使用新的选择视频方法
                                            Intent intent = new Intent();
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                                intent.setType("video/*");
                                            } else {
                                                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                intent.setType("video/*");
                                            }

                                            startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), REQUEST_CODE_PICK);
                                        }
                                    }
                                })
                        .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Recording writes to test.mp4 on external storage with
                                        // quality 1 and a 10-second limit, and returns under
                                        // request code 1.
                                        File file = new File(Environment.getExternalStorageDirectory(), "test.mp4");
                                        outputFileUri = Uri.fromFile(file);
                                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                                        startActivityForResult(intent, 1);
                                    }
                                })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        //这个是最终路径
                        video_path = GetPathFromUri.getPath(this, uri);
                        try {
                            MediaPlayer meidaPlayer = new MediaPlayer();
                            meidaPlayer.setDataSource(video_path);
                            meidaPlayer.prepare();
                            // Milliseconds are divided and truncated: 14,999 ms gives 14 and
                            // passes.
                            int limit = (int) (meidaPlayer.getDuration() / 1000);
                            meidaPlayer.release();
                            // A clip of 15 s or more is refused with a toast and not uploaded.
                            if (limit >= 15) {
                                ToastUtils.showToast(this, "请选择15秒以内的短视频");
                                return;
                            }
                            // TYPE is set before the token request, so doSuccess picks the video
                            // upload.
                            TYPE = "vedio";
                            startRequestData(QINIu);
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        video_path = outputFileUri.getPath();
                    }
                    // The fixed capture file is what gets uploaded, also when the camera returns
                    // no data; it replaces the URI path set above.
                    video_path = Environment.getExternalStorageDirectory() + "/test.mp4";
                    TYPE = "vedio";
                    startRequestData(QINIu);
                }
                break;
            case REQUEST_CODE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Only the first picked item is used. For an image its thumbnail path is
                    // taken, otherwise the media path.
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    BaseMedia media = medias.get(0);
                    if (media instanceof ImageMedia) {
                        path = ((ImageMedia) media).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    livestep1_activity_fm.setText("");
                    // The same local path goes to both fields; only bg_img is later replaced by
                    // the remote URL.
                    bg_img = path;
                    TYPE = "img";
                    startRequestData(QINIu);
                }
                break;
        }
    }

    @Override
    protected void doFailed(int requestCode, int faultCode, String result) {
        super.doFailed(requestCode, faultCode, result);
        // Any failed request re-enables the start button and closes the entry and upload dialogs.
        livestep1_activity_start.setEnabled(true);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (dialogs != null) {
            dialogs.dismiss();
        }
        // With no upload token the picked file stays local, so the form asks for it again.
        if (requestCode == QINIu) {
            if (TYPE.equals("img")) {
                path = null;
            } else {
                video_path = null;
            }
        }
    }

    /**
     * An empty cache directory means storage is unavailable and only a toast is shown. Otherwise
     * the crop output is a file named after the current milliseconds in that directory, and the
     * single-image picker with a camera option reports back under REQUEST_CODE_IMAGE.
     */
    protected void show_img() {
        final String path = BoxingFileHelper.getCacheDir(this);
        if (android.text.TextUtils.isEmpty(path)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
        } else {
            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(path)
                    .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                    .build();
            BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.ic_boxing_camera_white)
                    .withCropOption(new BoxingCropOption(uri))
                    .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                    .setIsShowRoportion(1);
            Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_IMAGE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing GOODLIST makes the next form start with no goods selected.
        SPUtils.saveString(this, "GOODLIST", "");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        try {
            // An empty GOODLIST parses to null, so datas.size() throws and the catch leaves the
            // label unchanged. A stored ["3","8"] shows 添加商品（2）.
            String list = SPUtils.getString(this, "GOODLIST");
            datas = new Gson().fromJson(list, new TypeToken<List<String>>() {
            }.getType());
            tv_addgoods.setText("添加商品（" + datas.size() + "）");
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binder, after the base class has
        // handled onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Opens the pay type popup at tv_type; a pick replaces item and the label text.
     */
    private void showPayType() {
        new PayTypePopupWindow(this, tv_type, new PayTypePopupWindow.onItemClickListener() {
            @Override
            public void typeClick(PayTypePopupWindow.PayTypeBean item) {
                PreLiveStepActivity.this.item = item;
                tv_type.setText(item.getText());
            }
        });
    }
}
