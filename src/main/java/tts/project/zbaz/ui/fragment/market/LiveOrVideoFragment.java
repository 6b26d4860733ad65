package tts.project.zbaz.ui.fragment.market;

import tts.project.zbaz.ui.fragment.PlainFragment;

/**
 * A tab of the shop page that the app names but does not describe: its title and the shop.
 */
public class LiveOrVideoFragment extends PlainFragment {

    public static LiveOrVideoFragment newInstance(String shopId) {
        LiveOrVideoFragment fragment = new LiveOrVideoFragment();
        fragment.setArguments(arguments("直播&回放", "shop_id: " + shopId));
        return fragment;
    }
}
