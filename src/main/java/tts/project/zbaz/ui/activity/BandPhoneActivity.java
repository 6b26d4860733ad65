package tts.project.zbaz.ui.activity;

/**
 * A page the app names but does not describe: "绑定手机号" and what it was handed.
 */
public class BandPhoneActivity extends PlainActivity {

    @Override
    protected String title() {
        return "绑定手机号";
    }
}
