/*
 * A RecyclerView adapter listing goods. Each row shows the goods image, the merchant avatar and
 * name, the current price with commission, and a select toggle. Tapping the toggle flips the
 * item's checked flag and redraws the list so the colors follow the flag. Unless the live flag set
 * through setislive is true, the tap also passes the item to the listener. The checked state is
 * stored on the item objects, so it survives row recycling and is visible to anyone holding the
 * same list.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChooseShopgoodsbean;

public class ChooseShopgoodsAdapter2 extends RecyclerArrayAdapter<ChooseShopgoodsbean.ListBean> {
    /**
     * Must be set through setonIntoCarListener before a toggle is tapped while mislive is false,
     * because the click calls it without a null check.
     */
    private onIntoCarListener mlistener;
    /**
     * When true, toggle taps only flip the checked state and do not call the listener.
     */
    private boolean mislive;

    public void setonIntoCarListener(onIntoCarListener listener) {

        this.mlistener = listener;
    }

    public ChooseShopgoodsAdapter2(Context context, List<ChooseShopgoodsbean.ListBean> listBeanList) {

        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(parent);
    }

    public void setislive(boolean s) {
        this.mislive = s;
        notifyDataSetChanged();

    }

    public class ViewHolder extends BaseViewHolder<ChooseShopgoodsbean.ListBean> {

        private TextView title;
        private CircleImageView circleImageView2;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;
        private TextView choose;


        public ViewHolder(ViewGroup parent) {

            super(parent, R.layout.item_choose);
            title = $(R.id.item_title);
            circleImageView2 = $(R.id.circleImageView2);
            img = $(R.id.item_img);
            newPirce = $(R.id.new_pirce);
            oldPirce = $(R.id.old_pirce);
            choose = $(R.id.choose);
        }


        @Override
        public void setData(final ChooseShopgoodsbean.ListBean person) {

            // Logs the data position each time a row is bound.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            Glide.with(getContext()).load(person.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            Glide.with(getContext()).load(person.getMerchants_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImageView2);
            // Builds a single label from three fields. For example, a now price of 99, price_per
            // of 10 and goods_per of 10% give "现价：￥99  提成：10(10%)".
            newPirce.setText("现价：￥" + person.getGoods_now_price() + "  提成：" + person.getPrice_per() + "(" + person.getGoods_per() + ")");
            // The view with the old-price id actually shows the merchant name.
            oldPirce.setText(person.getMerchants_name());

            // A checked item gets white text on the choose_select drawable; an unchecked one gets
            // red text on choose_normal. Both branches set both properties, so a recycled row
            // never keeps the previous item's look.
            if (person.isChecked()) {
                choose.setTextColor(Color.parseColor("#ffffff"));
                choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_select));
            } else {
                choose.setTextColor(Color.parseColor("#ff0000"));
                choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_normal));

            }

            choose.setText("选择");
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the refresh so the rebind reads the new state.
                    // The listener then receives the item with its updated flag, once per tap, for
                    // both selecting and deselecting.
                    person.setChecked(!person.isChecked());
                    notifyDataSetChanged();
                    if (!mislive) {
                        mlistener.onclick(person);
                    }


                }
            });
        }

    }

    public interface onIntoCarListener {
        void onclick(ChooseShopgoodsbean.ListBean item);
    }
}
