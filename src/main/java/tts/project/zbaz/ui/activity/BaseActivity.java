/*
 * Gives every screen a common lifecycle and request path. onCreate registers the activity with
 * AppManager before the subclass's initView runs, and onDestroy removes it again. Requests go out
 * through HttpRequest with this activity as listener, tagged by an int code. The answer comes back
 * through success or failed, which drop it once the activity is finishing and otherwise pass it to
 * doSuccess or doFailed under the same code.
 */
package tts.project.zbaz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import tts.project.zbaz.AppManager;
import tts.project.zbaz.ui.fragment.PlainFragment;
import tts.project.zbaz.utils.HttpRequest;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Base of the app's screens: calls initView() from onCreate, binds the views when the content is
 * set, and sends the requests whose answers come back to doSuccess / doFailed.
 */
public class BaseActivity extends AppCompatActivity implements HttpRequest.Listener {
    /**
     * Set to this activity in onCreate before initView, so subclasses can use it from initView on;
     * it is the activity itself, not the application context.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // initView runs last, after super.onCreate and registration, so a subclass that calls
        // setContentView there gets its views bound at that point.
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void initView() {
    }

    public boolean openSliding() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after inflation because the views are looked up in the content just set.
        // Only this int overload binds, so content set through another setContentView overload is
        // not bound here.
        ButterKnife.bind(this);
    }

    /**
     * A request whose permissions were all granted comes back to onActivityResult under its code,
     * as RESULT_OK.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry ends the method with no callback. An empty grantResults array skips the
        // loop and is reported as granted too.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Granted requests reuse onActivityResult: a request under code 3 with both permissions
        // granted arrives as onActivityResult(3, RESULT_OK, null), so the data is null.
        onActivityResult(requestCode, RESULT_OK, null);
    }

    /**
     * Empty hook; subclasses switch on the code to build and send their requests.
     */
    protected void startRequestData(int what) {
    }

    public void getDataWithPost(int what, String url, Map<String, String> params) {
        HttpRequest.post(what, url, params, this);
    }

    public void uploadFile(int what, String url, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        HttpRequest.upload(what, url, params, files, this);
    }

    @Override
    public void success(int what, String data) {
        // Answers that arrive after finish() are dropped, so no UI work runs on a closing screen.
        if (!isFinishing()) {
            doSuccess(what, data);
        }
    }

    @Override
    public void failed(int what, int status, String msg) {
        if (!isFinishing()) {
            doFailed(what, status, msg);
        }
    }

    protected void doSuccess(int what, String result) {
    }

    protected void doFailed(int what, int status, String msg) {
        // Default failure handling is only a toast of the server message; overrides that call
        // super keep it.
        ToastUtils.show(this, msg);
    }

    public void startLogin() {
        startActivity(LoginWxActivity.class);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public Intent getFragmentIntent(int code) {
        // getFragmentIntent(FragmentContainerActivity.CAR) starts the container with the code
        // extra 4, which picks CarFragment.
        return new Intent(this, FragmentContainerActivity.class).putExtra(FragmentContainerActivity.CODE, code);
    }

    /**
     * Shows the panel of an item (its id and its author) over the screen; Back closes it.
     */
    public void showfragment(int containerId, String id, String userId, boolean flag) {
        // The panel is added rather than replaced over containerId, so the screen underneath
        // stays; addToBackStack(null) lets the Back key pop the panel off.
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(containerId, PlainFragment.newInstance("商品", "id: " + id, "user_id: " + userId)).commit();
    }

    public void startotherhome(String userId) {
        // The user id goes under ID, which the container reads for its OTHER_HOME page.
        startActivity(getFragmentIntent(FragmentContainerActivity.OTHER_HOME).putExtra(FragmentContainerActivity.ID, userId));
    }
}
