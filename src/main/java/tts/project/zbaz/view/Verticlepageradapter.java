/*
 * Pages through a list of Dynamicdetailsbean2 items, one image per page, loading each item's image
 * with Glide and reporting a double tap on the image to the registered Onitemclick. The list can
 * be swapped with setData or settransparent, and both call notifyDataSetChanged. instantiateItem
 * inflates a fresh view for every page, adds it to the container and returns that same view as the
 * page key. This is why isViewFromObject compares by identity and destroyItem can cast the key
 * back to a View and remove it.
 */
package tts.project.zbaz.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.ui.listener.OnDoubleClickListener;

public class Verticlepageradapter extends PagerAdapter {
    private List<Dynamicdetailsbean2> mlist;
    private int mposition;
    public Onitemclick onitemclick;
    private Context mContext;

    public Verticlepageradapter(List<Dynamicdetailsbean2> list, Context context, int position) {
        mlist = list;
        mContext = context;
        mposition = position;
    }

    public void setData(List<Dynamicdetailsbean2> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the inflated root itself as the key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for each page with no parent; it is attached by the addView call
        // below rather than by inflation.
        View root = View.inflate(mContext, R.layout.item_verticlepager, null);
        ImageView img = (ImageView) root.findViewById(R.id.img);
        Glide.with(mContext)
            .load(mlist.get(position).getImg())
            .into(img);
        container.addView(root);
        img.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Requires setOnItemclick to have been called before the first double tap, since
                // onitemclick is dereferenced without a check.
                onitemclick.onclick();
            }
        }));
        return root;
    }

    public void setOnItemclick(Onitemclick onItemclick) {
        onitemclick = onItemclick;
    }

    public interface Onitemclick {
        void onclick();
    }

    public void settransparent(int position, List<Dynamicdetailsbean2> list) {
        mposition = position;
        mlist = list;
        notifyDataSetChanged();
    }
}
