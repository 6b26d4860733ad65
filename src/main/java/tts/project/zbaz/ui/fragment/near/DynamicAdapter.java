/*
 * Binds each TrendsListBean to a cell of the near_dynamic_item layout: a cover image sized to half
 * the screen width, a rounded header image, the title, a count and the username. The adapter only
 * creates holders; each holder looks up its views when it is built and fills them in setData.
 */
package tts.project.zbaz.ui.fragment.near;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

public class DynamicAdapter extends RecyclerArrayAdapter<TrendsListBean> {
    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    public class myViewHolder extends BaseViewHolder<TrendsListBean> {

        ImageRoundedView iv_cover = $(R.id.iv_cover);
        ImageView iv_head = $(R.id.iv_head);
        TextView tvTitle = $(R.id.tv_title);
        ImageView zan = $(R.id.zan);
        TextView tv_distance = $(R.id.tv_distance);
        TextView iv_replay = $(R.id.iv_replay);

        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.near_dynamic_item);
        }

        @Override
        public void setData(TrendsListBean data) {


            // Screen width in pixels; the cast needs the cover view's context to be an Activity.
            int width = ((Activity) iv_cover.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            // parseInt throws on a null or non-numeric value, and an image width of 0 would divide
            // by zero below.
            int imgheight = Integer.parseInt(data.getImg_height());
            int imgWeight = Integer.parseInt(data.getImg_width());
            // height scaled to half the screen width, keeping the image's aspect ratio
            int realheight = imgheight * width / 2 / imgWeight;

            // Example: a 1080 px screen and an 800x600 image give 600*1080/2/800 = 405, so the
            // cover loads at 540x405. If integer division rounds the height down to 0, as with a
            // very wide image, the raw image height is used instead.
            Glide.with(getContext()).load(data.getImg()).override(width / 2, realheight == 0 ? imgheight : realheight).centerCrop().into(iv_cover);

            // The corner radius is half the view's layout width, so a square header view comes out
            // as a circle. logo_icon is shown if loading fails.
            Glide.with(getContext()).load(data.getHeader_img()).error(R.drawable.logo_icon)
                    .transform(new CenterCrop(getContext()),
                            new GlideRoundTransform(getContext(), iv_head.getLayoutParams().width / 2)).into(iv_head);
            tvTitle.setText(data.getTitle());

            iv_replay.setText(data.getCount());
            tv_distance.setText(data.getUsername());

        }
    }
}
