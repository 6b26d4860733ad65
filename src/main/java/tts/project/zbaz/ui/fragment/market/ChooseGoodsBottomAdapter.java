/*
 * A BaseQuickAdapter that binds only each picked goods' picture, into the view iv_img of the
 * layout passed to the constructor.
 */
package tts.project.zbaz.ui.fragment.market;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChooseShopgoodsbean;

/**
 * The strip of picked goods' pictures.
 */
public class ChooseGoodsBottomAdapter extends BaseQuickAdapter<ChooseShopgoodsbean.ListBean, BaseViewHolder> {

    public ChooseGoodsBottomAdapter(int layoutResId, List<ChooseShopgoodsbean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseShopgoodsbean.ListBean item) {
        // The layout given to the constructor must contain iv_img. When loading fails, Glide shows
        // logo_icon.
        ImageView img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getGoods_img()).error(R.drawable.logo_icon).into(img);
    }
}
