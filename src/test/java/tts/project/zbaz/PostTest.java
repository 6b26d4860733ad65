/*
 * Robolectric tests of the post detail screen (video, comments, replies, likes, collects, and a
 * vertical pager that moves to the next post), of a like with no user, and of the article screen's
 * HTML. The helpers inspect results in three ways: stored counts rows in a fake-server table, icon
 * reads which resource a view's top drawable came from, and send fills in and submits the latest
 * input dialog. Like and collect state is checked both on screen through icons and on the server
 * through table rows.
 */
package tts.project.zbaz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.LoginWxActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.view.VerticalViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostTest extends AppTest {

    /**
     * Counts the rows in a server table whose a_id matches aId. Every row must carry an a_id,
     * because Gson's get returns null for a missing key and getAsString would then throw.
     */
    private int stored(String table, String aId) {
        int n = 0;
        for (JsonElement e : server.state().getAsJsonArray(table)) {
            if (aId.equals(e.getAsJsonObject().get("a_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static int icon(DynamicDetailsActivity post, int id) {
        // Index 1 of the relative compound drawables is the top drawable (start, top, end,
        // bottom). The shadow reports the resource id it was created from, which lets tests
        // compare selected and unselected icons.
        return Shadows.shadowOf(((TextView) post.findViewById(id)).getCompoundDrawablesRelative()[1]).getCreatedFromResId();
    }

    private static void send(String text) {
        // Takes the most recent dialog, so it must be called straight after the click that opens
        // the input box.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_input)).setText(text);
        click(box.findViewById(R.id.tv_send));
    }

    @Test
    public void aPostPlaysTakesCommentsAndRepliesLikesCollectsAndSwipesToTheNext() {
        signIn();
        // A seeded like by user 1 on post 8 means the like icon already shows as selected after
        // swiping to post 8, and tapping it there removes a like this session never made.
        JsonObject liked = new JsonObject();
        liked.addProperty("user_id", "1");
        liked.addProperty("a_id", "8");
        server.state().getAsJsonArray("zans").add(liked);
        final DynamicDetailsActivity post = start(DynamicDetailsActivity.class, new Intent().putExtra(DynamicDetailsActivity.DYNNAMIC_ID, "7"));
        final PLVideoTextureView video = (PLVideoTextureView) post.findViewById(R.id.video);
        final RecyclerView comments = ((EasyRecyclerView) post.findViewById(R.id.recycler_view)).getRecyclerView();
        final TextView title = (TextView) post.findViewById(R.id.tv_title);
        // Title and comment count are awaited together, because the post and its comments can
        // arrive separately.
        await(() -> "做一道红烧肉".equals(title.getText().toString()) && comments.getAdapter().getItemCount() == 1);
        assertEquals(server.url() + "/files/v1.mp4", video.getVideoPath());
        assertEquals("主播阿强", ((TextView) post.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_comments)).getText().toString());
        // tv_comments shows the comment count, and clicking it shows the comment texts in the
        // list.
        click(post.findViewById(R.id.tv_comments));
        await(() -> texts(comments).contains("看起来好香"));

        click(post.findViewById(R.id.openpinglun));
        send("想学");
        await(() -> comments.getAdapter().getItemCount() == 2);
        // Tapping comment row 0 makes the next message a reply. It is listed with the reply prefix
        // and the commenter's name, as the following wait checks.
        FeedsTest.tap(comments, 0);
        send("谢谢");
        await(() -> comments.getAdapter().getItemCount() == 3);
        await(() -> texts(comments).contains("回复好物推荐官：谢谢"));

        click(post.findViewById(R.id.tv_give));
        click(post.findViewById(R.id.tv_guanzhu));
        await(() -> icon(post, R.id.tv_give) == R.mipmap.zan_act_selected3x && icon(post, R.id.tv_guanzhu) == R.mipmap.focusd);
        assertEquals(1, stored("zans", "7"));
        assertEquals(1, stored("collects", "7"));
        // Besides adding rows to the zans and collects tables, the like also raises the count
        // stored on the seventh activities row.
        assertEquals("1025", server.state().getAsJsonArray("activities").get(6).getAsJsonObject().get("count").getAsString());

        final VerticalViewPager pager = (VerticalViewPager) post.findViewById(R.id.viewpager);
        // The pager must hold both posts before it can be moved to the second one.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        await(() -> "冬季穿搭".equals(title.getText().toString()) && comments.getAdapter().getItemCount() == 0);
        assertEquals(server.url() + "/files/v2.mp4", video.getVideoPath());
        assertEquals(Arrays.asList("穿搭"), texts(post.findViewById(R.id.taglist)));
        // Post 8 shows as liked only because of the row seeded at the start.
        assertEquals(R.mipmap.zan_act_selected3x, icon(post, R.id.tv_give));
        click(post.findViewById(R.id.tv_give));
        // Un-liking post 8 removes only its own row; the like made on post 7 earlier stays.
        await(() -> stored("zans", "8") == 0);
        assertEquals(1, stored("zans", "7"));
    }

    @Test
    public void withNoUserAPostOpensAndALikeAsksForTheLogin() {
        // No sign-in is done here: the post still opens, and only the like sends the user to
        // login.
        DynamicDetailsActivity post = start(DynamicDetailsActivity.class, new Intent().putExtra(DynamicDetailsActivity.DYNNAMIC_ID, "7"));
        click(post.findViewById(R.id.tv_give));
        assertTrue(started(post, LoginWxActivity.class) != null);
    }

    @Test
    public void anArticleShowsItsHtml() {
        signIn();
        ArticleDetailsActivity.startDynamicDtails(start(MainActivity.class, null), "9");
        ArticleDetailsActivity article = start(ArticleDetailsActivity.class, new Intent().putExtra("id", "9"));
        final WebView web = (WebView) article.findViewById(R.id.webView);
        // The article body is given to the WebView as data, so the test reads it from the shadow's
        // last loadData call.
        await(() -> Shadows.shadowOf(web).getLastLoadData() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadData().data.contains("今天的晚霞"));
    }
}
