/*
 * Fills the shared container with a JsWebFragment built from the URL and TITLE extras; the
 * remaining arguments are fixed as "0" and three nulls. A missing extra reaches the fragment as
 * null.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.market.JsWebFragment;

/**
 * A web page: the extra "URL" under the extra "TITLE".
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_container);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent,
                JsWebFragment.newInstance(getIntent().getStringExtra("URL"), getIntent().getStringExtra("TITLE"), "0", null, null, null)).commit();
    }
}
