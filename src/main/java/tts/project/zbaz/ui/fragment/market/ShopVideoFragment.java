package tts.project.zbaz.ui.fragment.market;

import tts.project.zbaz.ui.fragment.PlainFragment;

/**
 * A tab of the shop page that the app names but does not describe: its title and the shop.
 */
public class ShopVideoFragment extends PlainFragment {

    public static ShopVideoFragment newInstance(String shopId) {
        ShopVideoFragment fragment = new ShopVideoFragment();
        fragment.setArguments(arguments("视频", "shop_id: " + shopId));
        return fragment;
    }
}
