/*
 * Covers the app's shell: the splash handing over to MainActivity, the four bottom tabs swapping
 * fragments in one container, and a failure reply shown as a toast. The tab test counts only the
 * fragments placed in fragmentContent, through tabFragments(), so other fragments do not change
 * its counts.
 */
package tts.project.zbaz;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.SplashActivity;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.market.CarFragment;
import tts.project.zbaz.ui.fragment.market.MarketFragment;
import tts.project.zbaz.ui.fragment.market.MineHomeFragment;
import tts.project.zbaz.utils.SpSingleInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShellTest extends AppTest {

    @Test
    public void theSplashLeadsToTheHomeTabWhoseHotPageListsTheLiveRooms() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Advances the main looper's clock by 1500 ms, by which point the splash is expected to
        // have started MainActivity and finished.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        final MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        final RecyclerView hot = (RecyclerView) main.findViewById(R.id.recycleview);
        // Waits until the hot list holds at least two rows; both room titles must then be on
        // screen.
        await(() -> hot.getAdapter().getItemCount() > 1);
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("阿强的直播间", "好物直播")));
    }

    @Test
    public void eachTabShowsItsFragmentOnceWithTheCheckedTabRed() {
        MainActivity main = start(MainActivity.class, null);
        int[] tabs = {R.id.rbHome, R.id.rbZB, R.id.rbGZ, R.id.rbMESS};
        Class<?>[] pages = {HomeFragment.class, MarketFragment.class, CarFragment.class, MineHomeFragment.class};
        int red = main.getResources().getColor(R.color.red);
        int gray = main.getResources().getColor(R.color.gray);
        // Runs two rounds over all four tabs, so the second round revisits each one. The closing
        // check of 4 fragments proves that revisits reuse a tab's fragment instead of adding
        // another.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
                // Commits the tab change now so that isHidden reflects it.
                main.getSupportFragmentManager().executePendingTransactions();
                for (int j = 0; j < tabs.length; j++) {
                    // Only the checked tab is red, and every other tab is gray.
                    assertEquals(i == j ? red : gray, ((RadioButton) main.findViewById(tabs[j])).getCurrentTextColor());
                }
                // Exactly one fragment in the container may be visible, and it must be that tab's
                // page class.
                int shown = 0;
                for (Fragment f : tabFragments(main)) {
                    if (!f.isHidden()) {
                        assertEquals(pages[i], f.getClass());
                        shown++;
                    }
                }
                assertEquals(1, shown);
            }
        }
        assertEquals(4, tabFragments(main).size());
    }

    /**
     * Keeps only the fragments whose container id is fragmentContent.
     */
    private static List<Fragment> tabFragments(MainActivity main) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragmentContent) {
                out.add(f);
            }
        }
        return out;
    }

    @Test
    public void aFailureStatusFromTheServerShowsItsMessage() {
        // Puts a user with token "stale" straight into the shared SpSingleInstance instead of
        // signing in. The message tab's request with that token is expected to fail, and its
        // message to appear as a toast.
        SpSingleInstance.getSpSingleInstance().userBean = new Gson().fromJson("{\"user_id\":\"1\",\"token\":\"stale\"}", UserBean.class);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rbMESS));
        await(() -> "登录已失效，请重新登录".equals(lastToast()));
    }
}
