/*
 * Binds followed users' posts as cards with a round avatar, a cover, a type icon, a title, a count
 * and a username. The cover height comes from the post's own image size, so the cover keeps its
 * proportions at half the screen width. The flag set through setispubuliu decides whether
 * constraintLayout2 shows, so it has to be set before rows bind, or the list refreshed after. Both
 * flag branches hide huifang, show the type icon and map the same type codes.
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

public class GuanzhuListAdapter extends BaseQuickAdapter<HaveGuanzhuBean.ListBean,BaseViewHolder > {

    private boolean ispubu;
    public GuanzhuListAdapter(int layoutResId, List<HaveGuanzhuBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,HaveGuanzhuBean.ListBean ListBean) {
        // A null item leaves the recycled row's views as they were.
        if(ListBean!=null) {
            ImageView iv_head = (ImageView) baseViewHolder.getView(R.id.iv_head);
            ImageView type = (ImageView) baseViewHolder.getView(R.id.type);

            ImageView iv_cover = (ImageView) baseViewHolder.getView(R.id.iv_cover);

            TextView huifang = (TextView) baseViewHolder.getView(R.id.huifang);

            TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
            TextView tv_distance = (TextView) baseViewHolder.getView(R.id.tv_distance);
            TextView iv_replay= (TextView) baseViewHolder.getView(R.id.iv_replay);
            ConstraintLayout constraintLayout2=(ConstraintLayout) baseViewHolder.getView(R.id.constraintLayout2);
            // The avatar is center-cropped, then rounded with a radius of half the view's layout
            // width, which gives a circle for a square view. The width must be a fixed pixel size,
            // since MATCH_PARENT (-1) or WRAP_CONTENT (-2) divide to 0 or -1.
            Glide.with(mContext).load(ListBean.getHeader_img())
                    .error(R.drawable.logo_icon)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,iv_head.getLayoutParams().width/2)).into(iv_head);


            // The cover's context is cast to Activity, so this works only in an Activity-hosted
            // list; the width is the full display width in pixels.
            int width = ((Activity) iv_cover.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric size, and a
            // zero width throws ArithmeticException in the division; both end in the catch.
            try{
                int imgheight = Integer.parseInt(ListBean.getImg_height());
                int imgWeight = Integer.parseInt(ListBean.getImg_width());
                // The cover keeps the picture's proportions at half the screen width: for 300x400
                // with a 1080 px screen, 300*1080/2/400 = 405. A height of 0 falls back to the raw
                // height.
                int realheight = imgheight * width / 2 / imgWeight;
                Glide.with(mContext).load(ListBean.getImg())
                        .override(width/2,realheight==0?imgheight:realheight)
                        .centerCrop().error(R.drawable.logo_icon)
                        .into(iv_cover);

            }catch (Exception e){
                // No usable size: the cover loads at its own size, so the row shows no old one.
                Glide.with(mContext).load(ListBean.getImg()).centerCrop().error(R.drawable.logo_icon).into(iv_cover);
            }
            // With ispubu true, the constraintLayout2 block is hidden; otherwise it is shown.
            if(ispubu){

                huifang.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.GONE);
                // Type codes "1" to "6" each pick an icon; any other code sets none, so a recycled
                // row keeps the icon from its last item.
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
            }else{

                huifang.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.VISIBLE);
                // Same code-to-icon mapping as the branch above, with the same carry-over for
                // unknown codes.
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
            }
            // The text fields come from the same item as the images and are set on every bound
            // row.
            tvTitle.setText(ListBean.getTitle());
            iv_replay.setText(ListBean.getCount());
            tv_distance.setText(ListBean.getUsername());
        }
    }
    /**
     * Only stores the flag; rows already on screen keep their look until they are bound again.
     */
    public void setispubuliu(boolean pubu){
        this.ispubu=pubu;
    }
}
