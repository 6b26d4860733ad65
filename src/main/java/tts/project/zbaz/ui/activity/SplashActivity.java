/*
 * Splash screen that shows its layout, reads the stored user under "user_bean111222" into a field
 * and, 1500 ms later, opens MainActivity and finishes itself. openSliding returns false.
 */
package tts.project.zbaz.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SPUtils;

public class SplashActivity extends BaseActivity {
  @BindView(R.id.tp)
    ImageView tp;
    private UserBean userBean;

    @Override
    public boolean openSliding() {
        return false;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        userBean = (UserBean) SPUtils.getObj1(getApplication(), "user_bean111222");
        // Posting on the image view runs the step on the UI thread after the delay; finish keeps
        // the splash out of the back stack.
        tp.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainActivity.class);
                finish();
            }
        }, 1500);
    }

    private void goToActivity(){
        startActivity(LoginWxActivity.class);
        finish();
    }

}
