/*
 * Binds each cart row from a ShopCartBean.ValidDataBean and forwards that row's plus and delete
 * taps, with its bean, to one OnCartListener. The listener does the server work; the adapter does
 * not change its own data. The listener must be set before any row is tapped.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShopCartBean;

/**
 * The cart's goods: picture, name, price and number, with plus one and delete.
 */
public class CartGoodsAdapter extends RecyclerArrayAdapter<ShopCartBean.ValidDataBean> {
    /**
     * One listener is shared by every row.
     */
    private OnCartListener listener;

    public interface OnCartListener {
        void plus(ShopCartBean.ValidDataBean bean);

        void delete(ShopCartBean.ValidDataBean bean);
    }

    public CartGoodsAdapter(Context context) {
        super(context);
    }

    public void setOnCartListener(OnCartListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // setData runs on every bind, including when a recycled holder is given a new row.
        return new BaseViewHolder<ShopCartBean.ValidDataBean>(parent, R.layout.item_cart) {
            @Override
            public void setData(final ShopCartBean.ValidDataBean data) {
                ((TextView) $(R.id.tv_name)).setText(data.getGoods_name());
                ((TextView) $(R.id.tv_price)).setText("￥" + data.getGoods_now_price());
                ((TextView) $(R.id.tv_num)).setText("x" + data.getGoods_num());
                // Loads the picture into iv_img and shows logo_icon if the load fails.
                Glide.with(getContext()).load(data.getGoods_img()).error(R.drawable.logo_icon).into((ImageView) $(R.id.iv_img));
                // The click listeners are reassigned on each bind, so a recycled row reports the
                // bean it currently shows rather than the one it first showed.
                $(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.plus(data);
                    }
                });
                $(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.delete(data);
                    }
                });
            }
        };
    }
}
