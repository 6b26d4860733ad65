/*
 * Robolectric tests of the profile tab of MainActivity and the screens it leads to, checked
 * against a fake server whose JSON state the tests read and edit through server.state(). Each test
 * except the help one signs in first. It opens the tab through mine(), clicks views, and then
 * checks the activity or intent that was started, its extras, the last toast and the server
 * tables. The literal names, texts and counts in the assertions mirror the data the server holds,
 * so changing that data means changing these tests.
 */
package tts.project.zbaz;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import tts.project.zbaz.ui.activity.AttentionActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.activity.LoginWxActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTest {

    /**
     * A new MainActivity is started on every call and switched to the tab behind rbMESS. Tests
     * call this again after editing server state or the stored user, because an activity that is
     * already open would keep the data it loaded earlier.
     */
    private MainActivity mine() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rbMESS));
        return main;
    }

    @Test
    public void theMineTabShowsTheProfileOpensEntriesAndSendsTheLoggedOutToLogin() {
        signIn();
        MainActivity main = mine();
        final View page = main.findViewById(R.id.rootview);
        // The profile fields arrive from the server, so the test waits for them before it measures
        // the layout or clicks anything.
        await(() -> texts(page).containsAll(Arrays.asList("小美", "上海", "爱直播爱生活")));
        View setting = main.findViewById(R.id.my_setting);
        int[] at = new int[2];
        setting.getLocationInWindow(at);
        // The settings view must sit flush with the page's right edge: its left x in the window
        // plus its width equals the page width, for example 432 + 48 = 480 on a 480-wide page.
        assertEquals(page.getWidth(), at[0] + setting.getWidth());
        click(main.findViewById(R.id.my_focus));
        next(main, AttentionActivity.class);
        click(main.findViewById(R.id.rl_all));
        // The orders entry is checked only through the intent it starts; the TITLE extra tells
        // which container page was asked for.
        Intent orders = started(main, FragmentContainerActivity.class);
        assertEquals("我的订单", orders.getStringExtra(FragmentContainerActivity.TITLE));
        click(main.findViewById(R.id.my_invoice));
        FragmentContainerActivity invoices = next(main, FragmentContainerActivity.class);
        final RecyclerView rows = (RecyclerView) invoices.findViewById(R.id.recycler_view);
        // Both conditions are needed: a count of 2 does not mean row 0 has been laid out yet, and
        // clicking while findViewHolderForAdapterPosition returns null would throw.
        await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // Opening the editor must leave the invoice list open underneath it.
        assertFalse(invoices.isFinishing());
        assertEquals("编辑发票", started(invoices, FragmentContainerActivity.class).getStringExtra(FragmentContainerActivity.TITLE));

        // The user is cleared both from the singleton and from the preference key written by
        // SPUtils, so the fresh tab opened next finds a logged-in user in neither place.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        SPUtils.saveObJ1(main, "user_bean111222", null);
        MainActivity out = mine();
        click(out.findViewById(R.id.my_focus));
        // With no user, the follows entry leads to the login screen instead of AttentionActivity.
        next(out, LoginWxActivity.class);
    }

    @Test
    public void theMerchantApplyFollowsTheApplyState() {
        signIn();
        // Each pass writes one apply_state onto the first server user and then opens a fresh tab,
        // so the click reacts to that state alone.
        String[] states = {"0", "1", "2", "3"};
        for (String state : states) {
            server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("apply_state", state);
            final MainActivity main = mine();
            // Waiting for the name makes sure the profile, and with it apply_state, has loaded
            // before my_sale is clicked.
            await(() -> texts(main.findViewById(R.id.rootview)).contains("小美"));
            click(main.findViewById(R.id.my_sale));
            Intent opened = started(main, FragmentContainerActivity.class);
            // States "1" and "2" only show a toast and start nothing. "0" and "3" open the
            // merchant form, whose first VALUES extra echoes the state, for example "apply_state:
            // 3".
            if (state.equals("1")) {
                assertEquals("已提交审核,审核中..", lastToast());
                assertNull(opened);
            } else if (state.equals("2")) {
                assertEquals("恭喜您,已通过审核", lastToast());
                assertNull(opened);
            } else {
                assertEquals("商家入驻", opened.getStringExtra(FragmentContainerActivity.TITLE));
                assertEquals("apply_state: " + state, opened.getStringArrayExtra(FragmentContainerActivity.VALUES)[0]);
            }
        }
    }

    @Test
    public void theAppIsSharedToAPlatformAndItsLinkCopied() {
        signIn();
        MainActivity main = mine();
        click(main.findViewById(R.id.llshare));
        // The share sheet is a PopupWindow, so it is reached through the application shadow's
        // latest popup and not through the activity's views.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.weibo));
        assertEquals("成功了", lastToast());
        click(share.getContentView().findViewById(R.id.link));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built on the fake server's URL, which shows that the share address
        // comes from the configured host.
        assertEquals(server.url() + "/share/u1", clipboard.getText().toString());
        assertEquals("复制链接成功", lastToast());
    }

    @Test
    public void footprintsListViewedPostsAndGoodsAndClearTheShownTab() {
        signIn();
        // Opening post 8 and goods 2 is what records one row in each server history table; the
        // wait below confirms that both were written.
        start(DynamicDetailsActivity.class, new Intent().putExtra(DynamicDetailsActivity.DYNNAMIC_ID, "8"));
        start(FragmentContainerActivity.class, new Intent().putExtra(FragmentContainerActivity.CODE, FragmentContainerActivity.GOODS_INFO).putExtra(FragmentContainerActivity.ID, "2"));
        await(() -> server.state().getAsJsonArray("activity_history").size() == 1 && server.state().getAsJsonArray("goods_history").size() == 1);

        MainActivity main = mine();
        click(main.findViewById(R.id.tv_footer));
        FragmentContainerActivity footer = next(main, FragmentContainerActivity.class);
        final RecyclerView posts = ((EasyRecyclerView) footer.findViewById(R.id.recyclerView2)).getRecyclerView();
        // The posts tab is the one shown first, holding the single viewed post.
        await(() -> posts.getAdapter().getItemCount() == 1 && texts(posts).contains("冬季穿搭"));
        // Tab selection is visible only through text colour. zh starts in the chosen colour, and
        // after jg is clicked the two colours swap.
        int chosen = ((TextView) footer.findViewById(R.id.zh)).getCurrentTextColor();
        assertNotEquals(chosen, ((TextView) footer.findViewById(R.id.jg)).getCurrentTextColor());
        click(footer.findViewById(R.id.jg));
        assertEquals(chosen, ((TextView) footer.findViewById(R.id.jg)).getCurrentTextColor());
        assertNotEquals(chosen, ((TextView) footer.findViewById(R.id.zh)).getCurrentTextColor());
        final RecyclerView goods = ((EasyRecyclerView) footer.findViewById(R.id.recyclerView3)).getRecyclerView();
        await(() -> goods.getAdapter().getItemCount() == 1 && texts(goods).contains("明前龙井"));
        // btn_search on this page empties only the tab being shown: the goods history is cleared
        // while the post history keeps its one row.
        click(footer.findViewById(R.id.btn_search));
        await(() -> goods.getAdapter().getItemCount() == 0);
        assertEquals(0, server.state().getAsJsonArray("goods_history").size());
        assertEquals(1, server.state().getAsJsonArray("activity_history").size());
    }

    @Test
    public void myFollowsAreListed() {
        signIn();
        final AttentionActivity follows = start(AttentionActivity.class, null);
        await(() -> texts(follows.findViewById(R.id.recycler_view)).contains("主播阿强"));
        final RecyclerView list = (RecyclerView) follows.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping guanzhu on the only row unfollows that user: the button text changes back and
        // the server's follows table becomes empty.
        click(list.getChildAt(0).findViewById(R.id.guanzhu));
        await(() -> texts(list).contains("+关注"));
        assertEquals(0, server.state().getAsJsonArray("follows").size());
    }

    @Test
    public void aHelpItemOpensItsPageUnderItsTitle() {
        // No sign-in is done here, so this also checks that the help pages open without a user.
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class, null);
        click(help.findViewById(R.id.tv_four));
        HelpActivity page = next(help, HelpActivity.class);
        assertEquals("http://app.example//api/Merchant/agreement/id/11", page.getIntent().getStringExtra("URL"));
        assertEquals("不知道怎么充值", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
