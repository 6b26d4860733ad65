package tts.project.zbaz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import tts.moudle.api.Host;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

import static org.junit.Assert.fail;

/**
 * Base of the jobs' tests: a fresh backend stand-in per test, Host pointed at it, no user signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        Host.hostUrl = server.url();
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        SpSingleInstance.getSpSingleInstance().mapLocation = null;
        EMClient.getInstance().logout(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in the seed's user 1 as the app stores a user after login.
     */
    protected UserBean signIn() {
        UserBean user = new Gson().fromJson("{\"user_id\":\"1\",\"token\":\"tk-1\",\"username\":\"小美\",\"hx_username\":\"User1\",\"hx_password\":\"pw1\",\"url\":\"" + server.url() + "/share/u1\"}", UserBean.class);
        SPUtils.saveObJ1(RuntimeEnvironment.getApplication(), "user_bean111222", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        return user;
    }

    /**
     * Runs the main thread, its clock going on 20 ms a turn, until the condition holds, letting
     * the app's requests come back and its frames be drawn.
     */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view and lets the main thread run, as the next tap would come after it.
     */
    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the middle of the view, taken by whatever the window shows there.
     */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The intent the given activity started for the class, passing over the requests that name no
     * screen (permission requests, choosers); null when there is none.
     */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The activity that the given one started for the class, started in its turn.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from, cls);
        if (intent == null) {
            fail("expected " + cls.getSimpleName() + " to be started");
        }
        return start(cls, intent);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Every text shown under the view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The shown text view under root that reads text.
     */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
