package tts.project.zbaz.ui.activity;

import android.content.Intent;

/**
 * A replay: the room of the "liveroom" extra, played as a recorded video.
 */
public class PlaybackActivity extends BaseActivity {

    @Override
    protected void initView() {
        startActivity(new Intent(this, PlayerLiveActivity.class)
                .putExtra("liveroom", getIntent().getSerializableExtra("liveroom")).putExtra("IS_LIVE", true));
        finish();
    }
}
