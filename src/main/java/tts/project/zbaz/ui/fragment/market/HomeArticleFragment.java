package tts.project.zbaz.ui.fragment.market;

import tts.project.zbaz.ui.fragment.PlainFragment;

/**
 * A news category's page, which the app names but does not describe: the category shown.
 */
public class HomeArticleFragment extends PlainFragment {

    public static HomeArticleFragment newInatances(String classId) {
        HomeArticleFragment fragment = new HomeArticleFragment();
        fragment.setArguments(arguments("资讯", "class_id: " + classId));
        return fragment;
    }
}
