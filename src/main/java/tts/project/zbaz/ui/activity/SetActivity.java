/*
 * Settings screen: once the layout is set, it titles the page, routes taps on eight rows through
 * one onClick switch, and shows the cache size and the app version. Taps open other screens, clear
 * the cache and show the new size, close the screen, or ask for confirmation before logging out.
 * Logout calls the chat client's logout and, whether it succeeds or fails, removes the stored user
 * under "user_bean111222", clears the in-memory user, finishes the tracked activities and opens
 * LoginWxActivity.
 */
package tts.project.zbaz.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import tts.project.zbaz.AppManager;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.common.DataCleanManager;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The activity is its own click listener, so every row's tap lands in the single switch in
 * onClick.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.set_activity_about)
    RelativeLayout set_activity_about;
    @BindView(R.id.set_activity_security)
    RelativeLayout set_activity_security;
    @BindView(R.id.set_activity_blacklist)
    RelativeLayout set_activity_blacklist;
    @BindView(R.id.personalactivity_location_rl)
    RelativeLayout personalactivity_location_rl;
    @BindView(R.id.set_activity_exit)
    RelativeLayout set_activity_exit;
    /**
     * Despite its name, this label shows the total cache size, set in findAllView and again after
     * the cache is cleared.
     */
    @BindView(R.id.personal_activity_birthday)
    TextView personal_activity_birthday;
    @BindView(R.id.personal_activity_rl_autograph)
    RelativeLayout personal_activity_rl_autograph;
    @BindView(R.id.personal_sex_rl)
    RelativeLayout personal_sex_rl;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * The layout is set before findAllView, which dereferences the bound view fields and would
     * fail if they were still null.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_set);
        findAllView();
    }
    /**
     * 查找所有控件
     */
    private void findAllView() {
        // Sets the title to "设置"; toolbar and rightTxt get no listener, so only the eight rows
        // below react to taps.
        titleTxt.setText("设置");
        RLBtn.setOnClickListener(this);
        set_activity_about.setOnClickListener(this);
        set_activity_security.setOnClickListener(this);
        set_activity_blacklist.setOnClickListener(this);
        set_activity_exit.setOnClickListener(this);
        personalactivity_location_rl.setOnClickListener(this);
        personal_activity_rl_autograph.setOnClickListener(this);
        personal_sex_rl.setOnClickListener(this);

        // If reading the cache size fails, the error is only logged and the label keeps the text
        // from the layout.
        try {
            personal_activity_birthday.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Flag 0 asks for no extra package details; only versionName and versionCode are read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            Logger.e("versionName" + versionName);
            Logger.e("versionCode" + versionCode);
            // For versionName "1.2" and versionCode 3 the label shows two lines, 【当前版本: 1.2】 and
            // 【当前版本号:3】.
            tvVersion.setText("【当前版本: " + versionName + "】\n【当前版本号:"+versionCode+"】");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; an id not listed here falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.set_activity_security:
                startActivity(SecurityActivity.class);
                break;
            case R.id.set_activity_blacklist:
                startActivity(BlacklistActivity.class);
                break;
            case R.id.personal_sex_rl:
                startActivity(StartedToRemindActivity.class);
                break;
            case R.id.personalactivity_location_rl://清理缓存
                // The size is read again only after clearing, so the label shows what is left
                // rather than the old total.
                DataCleanManager.clearAllCache(this);
                try {
                    personal_activity_birthday.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.personal_activity_rl_autograph:
                startActivity(HelpFeedbackActivity.class);
                break;
            case R.id.set_activity_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.set_activity_exit://退出
                // Confirmation dialog: the positive button logs out and then dismisses, the
                // negative button only dismisses.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("是否退出登录？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // exit only starts an asynchronous logout, so the dialog is
                                // dismissed before the callback runs.
                                exit();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.RLBtn:
                // RLBtn acts as a back button and closes only this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exit() {
        // Both onSuccess and onError run the same four steps, so the local session ends even when
        // the chat server logout reports an error.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Saving null under this key replaces the stored user, so a later read of
                // "user_bean111222" finds no logged-in user.
                SPUtils.saveObJ1(SetActivity.this, "user_bean111222", null);
                SpSingleInstance.getSpSingleInstance().setUserBean(null);
                // All tracked activities are finished first, so LoginWxActivity is the only screen
                // left open once it starts.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SetActivity.this, LoginWxActivity.class));
            }

            @Override
            public void onError(int i, String s) {
                SPUtils.saveObJ1(SetActivity.this, "user_bean111222", null);
                SpSingleInstance.getSpSingleInstance().setUserBean(null);
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(SetActivity.this, LoginWxActivity.class));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
