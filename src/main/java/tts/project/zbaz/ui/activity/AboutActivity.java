package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "关于我们" and what it was handed.
 */
public class AboutActivity extends PlainActivity {

    @Override
    protected String title() {
        return "关于我们";
    }
}
