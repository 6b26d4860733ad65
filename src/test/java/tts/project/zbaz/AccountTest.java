/*
 * Exercises sign-in and sign-out through the real screens against the test backend. It covers
 * WeChat login for an account the backend knows and for one it does not, a failed request, the
 * switch to the phone login, and the settings screen clearing the cache and logging out. Tests
 * pick the account by setting the zbaz.openid system property before tapping the login button, and
 * every test clears the property afterwards.
 */
package tts.project.zbaz;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.BandPhoneActivity;
import tts.project.zbaz.ui.activity.LoginActivity;
import tts.project.zbaz.ui.activity.LoginWxActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    @After
    public void forgetAccount() {
        // System properties outlive a test, so without this an openid set by one test would leak
        // into the next.
        System.clearProperty("zbaz.openid");
    }

    @Test
    public void startingOrOpeningALiveWithNoUserOpensTheLogin() {
        MainActivity main = start(MainActivity.class, null);
        final RecyclerView hot = (RecyclerView) main.findViewById(R.id.recycleview);
        // Waiting for the hot list's three rows makes sure the first page has loaded before any
        // tap.
        await(() -> hot.getAdapter().getItemCount() == 3);
        // started consumes every queued start it passes over, so looping until it finds no more
        // login starts empties the queue. Later checks then see only the starts caused by the taps
        // below.
        while (started(main, LoginWxActivity.class) != null) {
            // the 关注 page asks for a login as it opens
        }
        main.findViewById(R.id.startlive).performClick();
        next(main, LoginWxActivity.class);
        click(hot.findViewHolderForAdapterPosition(0).itemView);
        // A row tap without a user must also lead to the login. The start may come only after the
        // main thread has run, hence the wait.
        await(() -> started(main, LoginWxActivity.class) != null);
    }

    @Test
    public void aBoundWechatAccountSignsInAndOpensTheMainScreen() {
        System.setProperty("zbaz.openid", "wx-openid-1");
        final LoginWxActivity login = start(LoginWxActivity.class, null);
        login.findViewById(R.id.wx_login).performClick();
        await(login::isFinishing);
        // Reads the same key that AppTest.signIn writes, so this checks that the login stores the
        // user the way signIn sets one up.
        UserBean stored = (UserBean) SPUtils.getObj1(login, "user_bean111222");
        assertEquals("1", stored.getUser_id());
        // The token and name come from the backend's answer for this openid; they match the values
        // signIn uses for user 1.
        assertEquals("tk-1", SpSingleInstance.getSpSingleInstance().userBean.getToken());
        assertEquals("小美", SPUtils.getString(login, "username"));
        next(login, MainActivity.class);
    }

    @Test
    public void anUnboundWechatAccountGoesOnToBindAPhone() {
        System.setProperty("zbaz.openid", "wx-new");
        final LoginWxActivity login = start(LoginWxActivity.class, null);
        login.findViewById(R.id.wx_login).performClick();
        final Intent[] bind = new Intent[1];
        // The found intent is kept in the array because started consumes it, so a second call
        // would return null. The array also gets round the lambda's effectively-final rule.
        await(() -> (bind[0] = started(login, BandPhoneActivity.class)) != null);
        assertEquals("wx-new", bind[0].getStringExtra("openid"));
        assertEquals("1", bind[0].getStringExtra("state"));
        assertEquals("wx-new", bind[0].getStringExtra("unionid"));
        // The login screen is not finished when it hands over to phone binding.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedLoginClosesTheProgressAndShowsWhy() {
        System.setProperty("zbaz.openid", "wx-openid-1");
        // Stopping the server before the screen starts makes the login request fail.
        server.stop();
        LoginWxActivity login = start(LoginWxActivity.class, null);
        login.findViewById(R.id.wx_login).performClick();
        await(() -> lastToast() != null);
        // Takes the latest dialog to be the login's progress dialog, which has to be closed once
        // the error toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SPUtils.getObj1(login, "user_bean111222"));
    }

    @Test
    public void otherWaysOpenThePhoneLogin() {
        LoginWxActivity login = start(LoginWxActivity.class, null);
        login.findViewById(R.id.tv_other).performClick();
        next(login, LoginActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsClearTheCacheAndLogOutToTheLogin() throws Exception {
        signIn();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        Files.write(junk.toPath(), new byte[2048]);
        SetActivity set = start(SetActivity.class, null);
        TextView size = (TextView) set.findViewById(R.id.personal_activity_birthday);
        // 2048 bytes in the cache read as 2048 / 1024 = 2.00 KB, shown with two decimals.
        assertEquals("2.00KB", size.getText().toString());
        set.findViewById(R.id.personalactivity_location_rl).performClick();
        assertFalse(junk.exists());
        // After clearing, the size line must change; the test does not check the new text exactly.
        assertNotEquals("2.00KB", size.getText().toString());

        set.findViewById(R.id.set_activity_exit).performClick();
        // Exit asks for confirmation first; the stored user is cleared through the dialog's submit
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertNull(SPUtils.getObj1(set, "user_bean111222"));
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean(set));
        assertTrue(set.isFinishing());
        next(set, LoginWxActivity.class);
    }
}
