package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "登录" and what it was handed.
 */
public class LoginActivity extends PlainActivity {

    @Override
    protected String title() {
        return "登录";
    }
}
