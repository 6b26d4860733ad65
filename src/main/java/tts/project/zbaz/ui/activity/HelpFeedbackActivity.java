/*
 * Puts a HelpFragment into the shared container layout each time the activity is created; it reads
 * no extras.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.market.HelpFragment;

/**
 * The help page.
 */
public class HelpFeedbackActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_container);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, HelpFragment.newIntance()).commit();
    }
}
