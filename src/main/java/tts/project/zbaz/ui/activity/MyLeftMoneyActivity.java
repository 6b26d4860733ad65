package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "我的余额" and what it was handed.
 */
public class MyLeftMoneyActivity extends PlainActivity {

    @Override
    protected String title() {
        return "我的余额";
    }
}
