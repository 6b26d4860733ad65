package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "开播提醒" and what it was handed.
 */
public class StartedToRemindActivity extends PlainActivity {

    @Override
    protected String title() {
        return "开播提醒";
    }
}
