/*
 * Binds each browsed-goods record into the row layout the caller passes in, so that layout must
 * hold tv_name, tv_price and iv_img.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsHistoryBean;

/**
 * Goods the user has looked at: picture, name and price.
 */
public class footListAdapter extends BaseQuickAdapter<GoodsHistoryBean, BaseViewHolder> {

    public footListAdapter(int layoutResId, List<GoodsHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsHistoryBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        // The price is the server's string with a yuan sign in front and no formatting, e.g.
        // "12.5" becomes "￥12.5".
        helper.setText(R.id.tv_price, "￥" + item.getGoods_now_price());
        Glide.with(mContext).load(item.getGoods_img()).error(R.drawable.logo_icon).into(helper.<ImageView>getView(R.id.iv_img));
    }
}
