/*
 * Exercises the live-room player screen in two cases, a live stream and a replay, each opened
 * through open(). The checks compare the player's path, labels and counters with server.url() and
 * with server.state(), the backend's JSON tables. A screen that looks right but disagrees with a
 * table therefore still fails. Conditions that depend on replies are awaited, and the rest are
 * asserted directly.
 */
package tts.project.zbaz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoomTest extends AppTest {

    /**
     * Signs in, then starts PlayerLiveActivity with a LiveBean that carries only the room id,
     * under "liveroom". The replay argument is passed as the "IS_LIVE" extra, so in these tests
     * true selects the replay screen.
     */
    private PlayerLiveActivity open(String aId, boolean replay) {
        signIn();
        LiveBean room = new LiveBean();
        room.setA_id(aId);
        return start(PlayerLiveActivity.class, new Intent().putExtra("liveroom", room).putExtra("IS_LIVE", replay));
    }

    @Test
    public void aLiveRoomPlaysItsStreamShowsTheAnchorFollowsAndClosesOnConfirm() {
        final PlayerLiveActivity room = open("1", false);
        final PLVideoTextureView player = (PLVideoTextureView) room.findViewById(R.id.plv_player);
        final TextView follow = (TextView) room.findViewById(R.id.tv_follow);
        // Room 1 is expected to open already followed, so the follow label must read 已关注 before
        // anything is clicked.
        await(() -> player.isPlaying() && "已关注".equals(follow.getText().toString()));
        assertEquals(server.url() + "/files/live1.flv", player.getVideoPath());
        assertTrue(texts(room.findViewById(R.id.root_layout)).contains("主播阿强"));
        // A live stream has no seek bar; only the replay test expects it to be visible.
        assertEquals(View.GONE, room.findViewById(R.id.seekBar).getVisibility());
        assertEquals("0", ((TextView) room.findViewById(R.id.num)).getText().toString());
        assertEquals("129", ((TextView) room.findViewById(R.id.audience_num)).getText().toString());
        // The audience figure on screen must equal the count stored in the first activities row,
        // 129 here.
        assertEquals("129", server.state().getAsJsonArray("activities").get(0).getAsJsonObject().get("count").getAsString());

        click(room.findViewById(R.id.fenxiang));
        // The share panel is a PopupWindow, so it is read from the application shadow's latest
        // popup rather than from the activity's views.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(server.url() + "/files/live1.png", ((TextView) share.getContentView().findViewById(R.id.share_url)).getText().toString());

        // A click while followed unfollows: the label returns to +关注 and the follows table ends up
        // empty.
        click(follow);
        await(() -> "+关注".equals(follow.getText().toString()));
        assertEquals(0, server.state().getAsJsonArray("follows").size());

        // A tap on the root view raises the num counter from 0 to 1.
        click(room.findViewById(R.id.rootview));
        await(() -> "1".equals(((TextView) room.findViewById(R.id.num)).getText().toString()));

        click(room.findViewById(R.id.btn_close));
        // btn_close and close both raise the same question, and only the positive button of the
        // latest dialog finishes the room.
        assertEquals("是否关闭直播间？", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(room.findViewById(R.id.close));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否关闭直播间？", Shadows.shadowOf(confirm).getTitle().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aReplayPlaysItsVideoWithASeekBarThatPausesAndResumes() {
        // Room 99 is expected to fail to load, which shows as a toast; a tap on view8 must still
        // bring up the play icon.
        PlayerLiveActivity missing = open("99", true);
        await(() -> lastToast() != null);
        tap(missing.findViewById(R.id.view8));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.iv_play).getVisibility());

        // Registers a 60000 ms duration for the replay URL with the metadata shadow before the
        // room opens. The seek bar's max is then expected to be 60, that is, 60000 ms counted in
        // seconds.
        ShadowMediaMetadataRetriever.addMetadata(server.url() + "/files/replay1.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        PlayerLiveActivity room = open("3", true);
        final PLVideoTextureView player = (PLVideoTextureView) room.findViewById(R.id.plv_player);
        final SeekBar seek = (SeekBar) room.findViewById(R.id.seekBar);
        await(() -> player.isPlaying() && seek.getMax() == 60);
        assertEquals(server.url() + "/files/replay1.mp4", player.getVideoPath());
        assertEquals(View.VISIBLE, seek.getVisibility());
        tap(room.findViewById(R.id.view8));
        // A tap on view8 pauses playback and shows iv_play. A click on iv_play resumes playback at
        // once, which is why the final check is not awaited.
        await(() -> !player.isPlaying());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_play).getVisibility());
        click(room.findViewById(R.id.iv_play));
        assertTrue(player.isPlaying());
    }
}
