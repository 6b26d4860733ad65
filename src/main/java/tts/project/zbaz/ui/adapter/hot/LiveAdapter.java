/*
 * Lists live rooms in an EasyRecyclerView array adapter. Each row gets a LiveHolder, which looks
 * up its five views once when it is created and refills them from a LiveBean on every bind. Both
 * images fall back to the logo when loading fails.
 */
package tts.project.zbaz.ui.adapter.hot;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;

/**
 * Rows of live rooms: cover, title, anchor and audience.
 */
public class LiveAdapter extends RecyclerArrayAdapter<LiveBean> {

    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(parent);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the views are cached in final fields,
     * so rebinding a recycled row does no new lookups.
     */
    static class LiveHolder extends BaseViewHolder<LiveBean> {
        private final ImageView cover;
        private final ImageView head;
        private final TextView title;
        private final TextView username;
        private final TextView count;

        LiveHolder(ViewGroup parent) {
            super(parent, R.layout.item_live);
            cover = $(R.id.iv_cover);
            head = $(R.id.iv_head);
            title = $(R.id.tv_title);
            username = $(R.id.tv_username);
            count = $(R.id.tv_count);
        }

        @Override
        public void setData(LiveBean data) {
            Glide.with(getContext()).load(data.getImg()).error(R.drawable.logo_icon).into(cover);
            Glide.with(getContext()).load(data.getHeader_img()).error(R.drawable.logo_icon).into(head);
            title.setText(data.getTitle());
            username.setText(data.getUsername());
            // A null count leaves the label empty instead of showing "null人"; e.g. "35" shows as
            // "35人".
            count.setText(data.getCount() == null ? "" : data.getCount() + "人");
        }
    }
}
