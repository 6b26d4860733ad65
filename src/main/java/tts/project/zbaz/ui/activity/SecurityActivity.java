package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "账号与安全" and what it was handed.
 */
public class SecurityActivity extends PlainActivity {

    @Override
    protected String title() {
        return "账号与安全";
    }
}
