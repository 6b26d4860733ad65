package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "开始直播" and what it was handed.
 */
public class StartLiveStepActivity extends PlainActivity {

    @Override
    protected String title() {
        return "开始直播";
    }
}
