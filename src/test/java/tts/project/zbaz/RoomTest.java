package tts.project.zbaz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoomTest extends AppTest {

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
        await(() -> player.isPlaying() && "已关注".equals(follow.getText().toString()));
        assertEquals(server.url() + "/files/live1.flv", player.getVideoPath());
        assertTrue(texts(room.findViewById(R.id.root_layout)).contains("主播阿强"));
        assertEquals(View.GONE, room.findViewById(R.id.seekBar).getVisibility());
        assertEquals("0", ((TextView) room.findViewById(R.id.num)).getText().toString());

        click(follow);
        await(() -> "+关注".equals(follow.getText().toString()));
        assertEquals(0, server.state().getAsJsonArray("follows").size());

        click(room.findViewById(R.id.rootview));
        await(() -> "1".equals(((TextView) room.findViewById(R.id.num)).getText().toString()));

        click(room.findViewById(R.id.btn_close));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否关闭直播间？", org.robolectric.Shadows.shadowOf(confirm).getTitle().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aReplayPlaysItsVideoWithASeekBarThatPausesAndResumes() {
        PlayerLiveActivity room = open("3", true);
        final PLVideoTextureView player = (PLVideoTextureView) room.findViewById(R.id.plv_player);
        await(player::isPlaying);
        assertEquals(server.url() + "/files/replay1.mp4", player.getVideoPath());
        SeekBar seek = (SeekBar) room.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, seek.getVisibility());
        click(room.findViewById(R.id.view8));
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_play).getVisibility());
        click(room.findViewById(R.id.iv_play));
        assertTrue(player.isPlaying());
    }
}
