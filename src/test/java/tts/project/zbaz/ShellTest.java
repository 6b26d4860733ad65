package tts.project.zbaz;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.SplashActivity;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.market.CarFragment;
import tts.project.zbaz.ui.fragment.market.MarketFragment;
import tts.project.zbaz.ui.fragment.market.MineHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShellTest extends AppTest {

    @Test
    public void theSplashLeadsToTheHomeTabWhoseHotPageListsTheLiveRooms() {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        final MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        final RecyclerView hot = (RecyclerView) main.findViewById(R.id.recycleview);
        await(() -> hot.getAdapter().getItemCount() > 1);
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("阿强的直播间", "好物直播")));
    }
}
