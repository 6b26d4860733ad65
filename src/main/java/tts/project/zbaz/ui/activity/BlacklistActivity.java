package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "黑名单" and what it was handed.
 */
public class BlacklistActivity extends PlainActivity {

    @Override
    protected String title() {
        return "黑名单";
    }
}
