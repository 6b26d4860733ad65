/*
 * Binds AttentionBean rows of a user list: nickname, signature, avatar and a follow button whose
 * label follows is_follow. The logged-in user is read once in the constructor and compared with
 * each row, which hides the button on the user's own row. Taps on the button reach the host
 * through the adapter's child click listener.
 */
package tts.project.zbaz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AttentionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.utils.SpSingleInstance;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {

    private UserBean userBean;

    public AttentionAdapter(int layoutResId, List<AttentionBean> data) {
        super(layoutResId, data);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(mContext);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionBean ListBean) {
        baseViewHolder
                .addOnClickListener(R.id.guanzhu);
        baseViewHolder.setText(R.id.my_video_nickname, ListBean.getUsername());
        // An empty signature shows a fixed placeholder text.
        baseViewHolder.setText(R.id.my_video_autograph, TextUtils.isEmpty(ListBean.getAutograph()) ? "小主比较懒,还没留下签名.." : ListBean.getAutograph());
        TextView lv = ((TextView) baseViewHolder.getView(R.id.peson_lv));
        UIHelper.showLv(ListBean.getGrade(), lv);
        lv.setText(ListBean.getGrade());
        ImageView peson_sex = ((ImageView) baseViewHolder.getView(R.id.peson_sex));
        // The sex icon gets "nan" for "1" and "nv" for any other value, but the line after this
        // block sets it to GONE on every row.
        if (!ListBean.getSex().isEmpty()) {
            peson_sex.setVisibility(View.GONE);
            if (ListBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.nan);
            } else {
                peson_sex.setImageResource(R.drawable.nv);
            }
        } else {
            peson_sex.setVisibility(View.INVISIBLE);
        }
        peson_sex.setVisibility(View.GONE);


        TextView guanzhu = ((TextView) baseViewHolder.getView(R.id.guanzhu));
        // "1".equals keeps a null is_follow from throwing; only "1" shows the follow label, and
        // any other value shows the followed one.
        if ("1".equals(ListBean.getIs_follow())) {
            guanzhu.setText("+关注");
        } else {
            guanzhu.setText("已关注");

        }


        // Hiding and showing are both set explicitly, so a recycled row never keeps the visibility
        // from its last item.
        if (ListBean.getUser_id().equals(userBean.getUser_id())) {
            guanzhu.setVisibility(View.GONE);
        } else {
            guanzhu.setVisibility(View.VISIBLE);


        }

        // The level text and the badge are hidden on every row, though the badge image is still
        // loaded.
        lv.setVisibility(View.GONE);
        ImageView icon_bz = (ImageView) baseViewHolder.getView(R.id.my_video_icon_bz);
        Glide.with(mContext).load(ListBean.getGrade_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon_bz);
        icon_bz.setVisibility(View.GONE);
        ImageView icon = (ImageView) baseViewHolder.getView(R.id.my_video_icon);
        // The avatar falls back to the app logo when loading fails.
        Glide.with(mContext).load(ListBean.getImg()).error(R.drawable.logo_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);


    }


}
