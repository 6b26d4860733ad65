/*
 * Fills one item_comment row per comment with the commenter's name, the content, and the avatar
 * loaded by Glide, which falls back to the logo when loading fails.
 */
package tts.project.zbaz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;

/**
 * A post's comments: avatar, name, and the text, led by whom it answers.
 */
public class CommentAdapter extends BaseQuickAdapter<DynamicDetailsBean.CommentsBean, BaseViewHolder> {

    public CommentAdapter(List<DynamicDetailsBean.CommentsBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsBean.CommentsBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        // An empty or null reply name gives the bare content; otherwise the content gets a prefix,
        // e.g. reply name "A" and content "hi" give "回复A：hi".
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getReply_username()) ? item.getContent() : "回复" + item.getReply_username() + "：" + item.getContent());
        ImageView head = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHeader_img()).error(R.drawable.logo_icon).into(head);
    }
}
