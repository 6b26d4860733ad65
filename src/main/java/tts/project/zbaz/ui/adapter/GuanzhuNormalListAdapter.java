/*
 * Binds followed users' posts as cards in the same way as GuanzhuListAdapter, but with a fixed
 * cover size and with constraintLayout2 always shown. Each row gets a round avatar, a cover, a
 * type icon picked from the type code, a title, a count and a username.
 */
package tts.project.zbaz.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;

public class GuanzhuNormalListAdapter extends BaseQuickAdapter<HaveGuanzhuBean.ListBean, BaseViewHolder> {

    private boolean ispubu;

    public GuanzhuNormalListAdapter(int layoutResId, List<HaveGuanzhuBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaveGuanzhuBean.ListBean ListBean) {
        // A null item leaves the recycled row as it was.
        if (ListBean != null) {
            ImageView iv_head = (ImageView) baseViewHolder.getView(R.id.iv_head);
            ImageView type = (ImageView) baseViewHolder.getView(R.id.type);

            ImageView iv_cover = (ImageView) baseViewHolder.getView(R.id.iv_cover);

            TextView huifang = (TextView) baseViewHolder.getView(R.id.huifang);

            TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
            TextView tv_distance = (TextView) baseViewHolder.getView(R.id.tv_distance);
            TextView iv_replay = (TextView) baseViewHolder.getView(R.id.iv_replay);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) baseViewHolder.getView(R.id.constraintLayout2);
            Glide.with(mContext).load(ListBean.getHeader_img())
                    .error(R.drawable.logo_icon)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, iv_head.getLayoutParams().width / 2)).into(iv_head);


            // The view's context must be an Activity, or the cast throws ClassCastException.
            int width = ((Activity) iv_cover.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            // Every cover is loaded at half the screen width by the x400 dimension and
            // center-cropped, so the item's own image size plays no part.
            Glide.with(mContext).load(ListBean.getImg())
                    .override(width / 2, mContext.getResources().getDimensionPixelOffset(R.dimen.x400))
                    .centerCrop().error(R.drawable.logo_icon)
                    .into(iv_cover);

            huifang.setVisibility(View.GONE);
            type.setVisibility(View.VISIBLE);
            constraintLayout2.setVisibility(View.VISIBLE);
            // Codes "1" to "6" each pick an icon; other codes leave the icon from the row's
            // previous item.
            switch (ListBean.getType()) {
                case "1":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yubo));

                    break;
                case "2":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.onlive));

                    break;
                case "3":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lubo));

                    break;
                case "4":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video));

                    break;
                case "5":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photo));

                    break;
                case "6":
                    type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.article));

                    break;

            }
            // The text fields come from the same item and are set on every bound row.
            tvTitle.setText(ListBean.getTitle());
            iv_replay.setText(ListBean.getCount());
            tv_distance.setText(ListBean.getUsername());
        }
    }

    public void setispubuliu(boolean pubu) {
        this.ispubu = pubu;
    }
}
