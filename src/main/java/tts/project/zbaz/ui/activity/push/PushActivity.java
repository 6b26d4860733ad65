/*
 * Runs a two-step publish behind one progress dialog. Tapping publish with a non-empty title asks
 * the server for an upload token (QINIU). doSuccess then hands the token and the local file to
 * UpQiNiu, and the upload's success callback builds the remote url and sends the create request
 * (CREATE). The path and type extras set by start() decide which file is sent and whether its
 * address goes as img or url.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.BaseActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.market.UpQiNiu;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Publishes a short video or an image under a title: the file is uploaded, then the post is
 * created.
 */
public class PushActivity extends BaseActivity {
    /**
     * Request codes that route answers in doSuccess; QINIU must succeed before CREATE is sent,
     * because CREATE needs url.
     */
    public static final int QINIU = 0;
    public static final int CREATE = 1;
    private String path;
    private String type;
    private EditText title;
    /**
     * Remote address of the uploaded file; it is set only in the upload success callback and read
     * by the CREATE request.
     */
    private String url;
    /**
     * Created when publishing starts and stays null until then, hence the null check in dismiss().
     */
    private ProgressDialog dialog;

    public static void start(Activity activity, String path, String type) {
        // path is the local file; type is compared with PreviewActivity.TYPE_IMAGE to choose the
        // field name.
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("path", path).putExtra("type", type));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_push);
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        title = (EditText) findViewById(R.id.et_title);
        ((TextView) findViewById(R.id.tv_title)).setText("发布");
        // The local file at path is shown as the cover preview before anything is sent.
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.iv_cover));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When TextUtils reports the title empty, nothing is sent and no dialog is shown.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtils.show(PushActivity.this, "请输入标题");
                    return;
                }
                dialog = ProgressDialog.show(PushActivity.this, "", "正在上传，请稍候");
                startRequestData(QINIU);
            }
        });
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // A fresh map on each call; the token request sends it empty.
        Map<String, String> map = new HashMap<>();
        switch (what) {
            case QINIU:
                getDataWithPost(QINIU, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
            case CREATE:
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                // Without a stored user, the create step opens the login screen instead of
                // posting.
                if (userBean == null) {
                    startLogin();
                    return;
                }
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("title", title.getText().toString().trim());
                map.put("type", "4");
                // An image's address goes under img, any other type under url.
                map.put(PreviewActivity.TYPE_IMAGE.equals(type) ? "img" : "url", url);
                MyMapLocation location = SpSingleInstance.getSpSingleInstance().mapLocation;
                // Coordinates are sent only when a location is stored; lat goes as lag and lon as
                // log.
                if (location != null) {
                    map.put("lag", "" + location.getLat());
                    map.put("log", "" + location.getLon());
                }
                getDataWithPost(CREATE, Host.hostUrl + "/App/Index/create_activity", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case QINIU:
                // The token answer supplies the upload token and the base address under which the
                // uploaded file is reached.
                final Qiniubean qiniu = new Gson().fromJson(result, Qiniubean.class);
                UpQiNiu.upQiNiuInstance(new File(path), path, qiniu.getUptoken(), new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String uploaded) {
                        // Only the last path segment of the uploaded value, slash included, is
                        // appended: an uploaded value of x/y/v.mp4 on base B gives B + "/v.mp4".
                        url = qiniu.getUrl() + uploaded.substring(uploaded.lastIndexOf("/"));
                        startRequestData(CREATE);
                    }

                    @Override
                    public void error(String info) {
                        dismiss();
                        ToastUtils.show(PushActivity.this, "上传失败");
                    }
                });
                break;
            case CREATE:
                // Success ends the flow: the dialog closes, MainActivity opens, and this screen
                // finishes so Back does not return to it.
                dismiss();
                ToastUtils.show(this, "发布成功");
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void doFailed(int what, int status, String msg) {
        // Dismissing first means a failure of either request leaves no dialog up; super then shows
        // the message.
        dismiss();
        super.doFailed(what, status, msg);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
