/*
 * Checks the home screen's feeds against the backend's seed data. It covers the hot page with its
 * rooms, replays and pre-broadcasts, the following, nearby and video tabs, the paged list of all
 * pre-broadcasts, the news categories, and opening a room from a launch extra. Tests add rows to
 * the backend's state and trigger loads either by calling a fragment's refresh listener or by
 * laying a list out tall enough to reach its end. They then read the shown texts and the intents
 * each tap starts. The page and tap helpers are also used by CreateTest.
 */
package tts.project.zbaz;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.LoginWxActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.fragment.FujinFragment;
import tts.project.zbaz.ui.fragment.GuanzhuFragment;
import tts.project.zbaz.ui.fragment.HomeFragment;
import tts.project.zbaz.ui.fragment.LiveFragment;
import tts.project.zbaz.ui.fragment.near.DynamicFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedsTest extends AppTest {

    /**
     * Returns -1 when the list or its adapter is not there yet. A waiting condition then stays
     * false instead of throwing before the feed is built, and an empty feed (0) can still be told
     * apart.
     */
    private static int count(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Taps the row at the adapter position, as a finger would.
     */
    static void tap(RecyclerView list, int position) {
        // Measures and lays out the list at 720x4000 px itself, because rows need positions for
        // findViewByPosition and for the touch. A position outside the laid-out rows gives a null
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches the row's centre: a row at top 200 with height 300 is hit at y 350.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events go to the list, so its own touch handling decides which row was tapped.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Builds an activity row for the backend's state; activity("50", "2", "1") is titled 第50场 with
     * a 720x720 image. The tests add type "2" rows to the hot rooms and type "1" rows to the
     * pre-broadcasts.
     */
    private static JsonObject activity(String aId, String type, String userId) {
        JsonObject a = new JsonObject();
        a.addProperty("a_id", aId);
        a.addProperty("type", type);
        a.addProperty("user_id", userId);
        a.addProperty("title", "第" + aId + "场");
        a.addProperty("img_width", "720");
        a.addProperty("img_height", "720");
        return a;
    }

    @Test
    public void theHotPageListsRoomsReplaysAndPreBroadcastsAndRefreshReloads() {
        MainActivity main = start(MainActivity.class, null);
        final View root = main.getWindow().getDecorView();
        // Waits for all three lists of the hot page: 3 rooms, 2 replays and 3 pre-broadcasts from
        // the seed.
        await(() -> count(root, R.id.recycleview) == 3 && count(root, R.id.huifanglist) == 2 && count(root, R.id.yubolist) == 3);
        List<String> shown = texts(root);
        assertTrue(shown.containsAll(Arrays.asList("阿强的直播间", "好物直播", "昨晚直播回放", "开箱回放", "周末新品预告", "年货节预告", "查看更多")));

        // A type 2 row for user 1 joins the hot rooms, taking the count from 3 to 4 after the
        // refresh.
        server.state().getAsJsonArray("activities").add(activity("50", "2", "1"));
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.recycleview);
        ((SwipeRefreshLayout.OnRefreshListener) page(main, LiveFragment.class)).onRefresh();
        // The refresh comes from calling LiveFragment's listener directly rather than from a
        // swipe; the new count shows that the list was reloaded.
        await(() -> count(root, R.id.recycleview) == 4);
        assertTrue(texts(hot).contains("第50场"));
        // With no user a room asks for the login.
        while (started(main, LoginWxActivity.class) != null) {
        }
        // Any login start seen after this tap is new, because the loop above emptied the queue.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started(main, LoginWxActivity.class) != null);
    }

    /**
     * The home tab's page of the given class.
     */
    static Fragment page(MainActivity main, Class<?> cls) {
        // Looks only among HomeFragment's child fragments. When no match exists it throws an
        // AssertionError, which is an Error and so escapes the Exception catch in await. Callers
        // may therefore wait only for the page's view, not for the fragment itself.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f)) {
                        return f;
                    }
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void aLiveExtraOpensThatRoom() {
        signIn();
        LiveBean room = new LiveBean();
        room.setA_id("1");
        // The live extra is a JSON string, not a serialised bean, and the room that opens carries
        // its a_id.
        final MainActivity main = start(MainActivity.class, new Intent().putExtra("live", "{\"a_id\":\"1\",\"user_id\":\"2\"}"));
        final Intent[] opened = new Intent[1];
        // Holds the found intent in the array, because started consumes it.
        await(() -> (opened[0] = started(main, PlayerLiveActivity.class)) != null);
        Intent open = opened[0];
        assertEquals("1", ((LiveBean) open.getSerializableExtra("liveroom")).getA_id());
    }

    @Test
    public void allPreBroadcastsLoadTheNextPageAtTheEnd() {
        signIn();
        // Adds 12 pre-broadcasts, ids 100 to 111, so the list needs more than one page.
        for (int i = 100; i < 112; i++) {
            server.state().getAsJsonArray("activities").add(activity(String.valueOf(i), "1", "2"));
        }
        FragmentContainerActivity page = start(FragmentContainerActivity.class, new Intent().putExtra(FragmentContainerActivity.CODE, FragmentContainerActivity.ALL_PRE_LIVE));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview1);
        // The first page holds 10 rows.
        await(() -> list.getAdapter().getItemCount() == 10);
        // Pointing Host at a path under the server makes the next page request fail and show a
        // toast.
        Host.hostUrl = server.url() + "/down";
        showAll(list);
        await(() -> lastToast() != null);
        // The failed page is asked for again.
        Host.hostUrl = server.url();
        // Rebinding and laying out again reaches the end once more, which asks for the failed page
        // again.
        list.getAdapter().notifyDataSetChanged();
        showAll(list);
        // 14 rows, so the second page added 4.
        await(() -> list.getAdapter().getItemCount() == 14);
        // A refresh after that shows the first page again.
        ((SwipeRefreshLayout.OnRefreshListener) page.getSupportFragmentManager().findFragmentById(R.id.fragmentContent)).onRefresh();
        // A refresh goes back to the first page only, 10 rows.
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    private static void showAll(RecyclerView list) {
        // 20000 px is tall enough to lay out every row including the last, which is what makes the
        // list reach its end and ask for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
    }

    @Test
    public void theFollowingTabListsFollowedUsersItemsAndOpensEachByType() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        final View root = main.getWindow().getDecorView();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The following tab is page 0, and its list is read right after the switch, so its view
        // must already exist.
        final RecyclerView list = (RecyclerView) page(main, GuanzhuFragment.class).getView().findViewById(R.id.recycleview1);
        // Five items from followed users; the hot room 好物直播 is not among them.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertFalse(texts(list).contains("好物直播"));
        // The expected screen for each row position: the first three rows open an article, a post
        // and a room.
        Class<?>[] opens = {ArticleDetailsActivity.class, DynamicDetailsActivity.class, PlayerLiveActivity.class};
        for (int i = 0; i < opens.length; i++) {
            tap(list, i);
            Intent intent = started(main, opens[i]);
            assertTrue(intent != null);
            // Only the third row is a room; it opens as live (IS_LIVE true) with a_id 5.
            if (i == 2) {
                assertTrue(intent.getBooleanExtra("IS_LIVE", false));
                assertEquals("5", ((LiveBean) intent.getSerializableExtra("liveroom")).getA_id());
            }
        }
    }

    @Test
    public void theNearbyTabListsTheNearestToTheDeviceFirstAndOpensARoom() {
        signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix near Nanjing is set as the last known location, with coarse location granted
        // so the app may read it.
        Location nanjing = new Location(LocationManager.GPS_PROVIDER);
        nanjing.setLatitude(32.0);
        nanjing.setLongitude(118.8);
        nanjing.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, nanjing);
        start(LoginWxActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        await(() -> page(main, FujinFragment.class).getView() != null);
        final RecyclerView list = (RecyclerView) page(main, FujinFragment.class).getView().findViewById(R.id.recycleview1);
        // Ten rows, nearest first: the row at position 0 is a_id 2.
        await(() -> list.getAdapter().getItemCount() == 10);
        tap(list, 0);
        Intent intent = started(main, PlayerLiveActivity.class);
        assertEquals("2", ((LiveBean) intent.getSerializableExtra("liveroom")).getA_id());
        // A nearby room opens with IS_LIVE false, unlike the following tab's room.
        assertFalse(intent.getBooleanExtra("IS_LIVE", false));
    }

    @Test
    public void theVideoTabMakesATabOfEachTagListsItsPostsAndOpensOne() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        await(() -> page(main, DynamicFragment.class).getView() != null);
        View video = page(main, DynamicFragment.class).getView();
        final TabLayout tabs = (TabLayout) video.findViewById(R.id.tabLayout);
        final RecyclerView list = ((EasyRecyclerView) video.findViewById(R.id.easy_recycler_view)).getRecyclerView();
        // Waits for the tabs and the first list together: three tabs and the three posts of 全部.
        await(() -> tabs.getTabCount() == 3 && list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("全部", "美食", "穿搭"), texts(tabs));
        list.scrollToPosition(2);
        // Scrolling to the last post brings up the 没有更多了 footer once the end is reached.
        await(() -> texts(list).contains("没有更多了"));
        // Tab 1, 美食, narrows the list to its 2 posts.
        tabs.getTabAt(1).select();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("做一道红烧肉"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(main, DynamicDetailsActivity.class);
        // The post's id reaches the detail screen through DYNNAMIC_ID; the first 美食 post has id 7.
        assertEquals("7", intent.getStringExtra(DynamicDetailsActivity.DYNNAMIC_ID));
    }

    @Test
    public void theNewsEntryOpensATabForEachCategory() {
        // No sign-in here, so the news entry works without a user.
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_article));
        FragmentContainerActivity news = next(main, FragmentContainerActivity.class);
        final TabLayout tabs = (TabLayout) news.findViewById(R.id.zx_home_tabLayout);
        await(() -> tabs.getTabCount() == 2);
        // One tab per category from the backend, in its order, on a screen titled 资讯.
        assertEquals(Arrays.asList("行业动态", "直播技巧"), texts(tabs));
        assertEquals("资讯", ((TextView) news.findViewById(R.id.tvTitle)).getText().toString());
    }
}
