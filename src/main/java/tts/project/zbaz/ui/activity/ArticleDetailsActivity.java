/*
 * Shows one article by placing an ArticleDetailsFragment, built from the id in the launching
 * intent, into a container layout; startDynamicDtails is the entry point that supplies that id.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.content.Intent;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.market.ArticleDetailsFragment;

/**
 * An article's page.
 */
public class ArticleDetailsActivity extends BaseActivity {
    private static final String ID = "id";

    public static void startDynamicDtails(Activity activity, String id) {
        activity.startActivity(new Intent(activity, ArticleDetailsActivity.class).putExtra(ID, id));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_container);
        // replace swaps out whatever fragment the container holds; if the id extra is missing, the
        // fragment is built with null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent,
                ArticleDetailsFragment.newInatances(getIntent().getStringExtra(ID))).commit();
    }
}
