/*
 * Turns a list of ShowGoods items into cards showing the name, picture, current price,
 * struck-through original price and a choose button. Tapping the button flips the item's checked
 * flag and redraws every row; outside live mode it also hands the item to the listener set through
 * setonIntoCarListener. setislive switches all rows between the live and normal look by redrawing
 * them.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import tts.project.zbaz.bean.ShowGoodsBean;

public class GoodsHomeItemAdapter2  extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {

    /**
     * Must be set before the button is tapped outside live mode, since onclick is called on it
     * without a check.
     */
    private onIntoCarListener mlistener;
    private  boolean mislive;

    public void setonIntoCarListener(onIntoCarListener l){
        this.mlistener=l;
    }

    public GoodsHomeItemAdapter2(Context context, List< ShowGoodsBean.ShowGoods> listBeanList) {
        super(context,listBeanList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each one picks up the new mode in
     * setData.
     */
    public void setislive(boolean live){
        this.mislive=live;
        notifyDataSetChanged();

    }



    public class ViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {

        private TextView title;
        private CircleImageView circleImageView2;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;
        private TextView choose;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose);
         this.title = $(R.id.item_title);
            this.circleImageView2 = $(R.id.circleImageView2);
            this.img = $(R.id.item_img);
            this.newPirce = $(R.id.new_pirce);
            this.oldPirce = $(R.id.old_pirce);

            this.choose = $(R.id.choose);

        }
        @Override
        public void setData(final ShowGoodsBean.ShowGoods person) {
            Log.i("ViewHolder","position"+getDataPosition());
            title.setText(person.getGoods_name());
            Glide.with(getContext()).load(person.getGoods_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            // A current price of 9.9 shows as "现价：￥9.9".
            newPirce.setText("现价："+"￥"+person.getGoods_now_price());
            oldPirce.setText("￥"+person.getGoods_origin_price());
            // setFlags replaces the paint's flags as a whole, leaving only strike-through and
            // anti-aliasing.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
             // A checked item gets white text on choose_select, an unchecked one red text on
             // choose_normal.
             if(person.isChecked()){
                 choose.setTextColor(Color.parseColor("#ffffff"));
                 choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_select));
             }else {
                 choose.setTextColor(Color.parseColor("#ff0000"));
                 choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_normal));
             }
            // In live mode the old price gets the 原价 label and the button is hidden; otherwise
            // the button and the picture show, also on a holder last bound in live mode.
            if( GoodsHomeItemAdapter2.this.mislive){
                choose.setText("选择");
                circleImageView2.setVisibility(View.GONE);
                choose.setVisibility(View.GONE);
                oldPirce.setText("原价："+"￥"+person.getGoods_origin_price());
            }else {
                choose.setText("加入购物车");
                circleImageView2.setVisibility(View.VISIBLE);
                choose.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so a recycled holder acts on the item it now
            // shows, not the one it showed before.
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                      //选中
                    person.setChecked(!person.isChecked());
                    // Redraws all rows so the button's colours follow the flipped checked state.
                    notifyDataSetChanged();
                    //加入到购物车
                    if(!mislive){
                       mlistener.onclick(person);
                    }
                }
            });

        }
    }
    /**
     * Receives the item whose button was tapped outside live mode.
     */
    public interface onIntoCarListener{
         void onclick(ShowGoodsBean.ShowGoods listBean);
    }

}
