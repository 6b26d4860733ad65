package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "我的粉丝" and what it was handed.
 */
public class FansActivity extends PlainActivity {

    @Override
    protected String title() {
        return "我的粉丝";
    }
}
