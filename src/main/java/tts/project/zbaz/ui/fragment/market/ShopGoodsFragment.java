package tts.project.zbaz.ui.fragment.market;

import tts.project.zbaz.ui.fragment.PlainFragment;

/**
 * A tab of the shop page that the app names but does not describe: its title and the shop.
 */
public class ShopGoodsFragment extends PlainFragment {

    public static ShopGoodsFragment newInstance(String shopId) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(arguments("全部商品", "shop_id: " + shopId));
        return fragment;
    }
}
