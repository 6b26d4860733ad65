/*
 * Shows each coupon's title and amount and marks at most one row: the one whose data position
 * equals the stored position.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;

/**
 * The order's coupons; the row at the chosen position is marked.
 */
public class ChooseCouponAdapter extends RecyclerArrayAdapter<ConfirmOrderBean.CouponBean> {
    /**
     * -1 marks no row, since no data position is negative.
     */
    private int position = -1;

    public ChooseCouponAdapter(Context context, List<ConfirmOrderBean.CouponBean> list) {
        super(context, list);
    }

    /**
     * Only stores the index. Rows already on screen keep their look until they are bound again, so
     * the caller has to refresh the adapter.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ConfirmOrderBean.CouponBean>(parent, R.layout.item_coupon) {
            @Override
            public void setData(ConfirmOrderBean.CouponBean data) {
                TextView title = $(R.id.tv_title);
                // For example, title "Spring" and money "5" show as "Spring  -￥5".
                title.setText(data.getTitle() + "  -￥" + data.getMoney());
                // getDataPosition is the index in the data list, so it is compared directly with
                // the stored position.
                title.setSelected(getDataPosition() == position);
                $(R.id.iv_check).setVisibility(getDataPosition() == position ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }
}
