// Replacement for EasyRecyclerView's array adapter (not served by any registry): the data rows
// followed by footer views, item clicks, and a "more" row that asks for the next page.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER = -1000;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected List<T> mObjects;
    private final Context context;
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private ItemView moreView;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Shows the layout res (none for 0) after the rows and asks the listener for more when it
     * comes into view.
     */
    public void setMore(final int res, OnLoadMoreListener listener) {
        loadMoreListener = listener;
        moreView = inflating(res);
    }

    /**
     * Shows the view after the rows once a load brings nothing more.
     */
    public void setNoMore(final View view) {
        noMore = new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
    }

    private ItemView noMore;
    private boolean ended;

    private ItemView inflating(final int res) {
        return new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return res == 0 ? new FrameLayout(parent.getContext()) : LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
    }

    public void add(T object) {
        mObjects.add(object);
        loading = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        ended = loading && (collection == null || collection.isEmpty());
        loading = false;
        notifyDataSetChanged();
    }

    public void addAll(T[] items) {
        addAll(Arrays.asList(items));
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        loading = false;
        ended = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    private List<ItemView> tail() {
        List<ItemView> tail = new ArrayList<>(footers);
        ItemView last = ended ? noMore : moreView;
        if (last != null && !mObjects.isEmpty()) {
            tail.add(last);
        }
        return tail;
    }

    /**
     * Every kind of footer, in a fixed order that gives each its own view type.
     */
    private List<ItemView> kinds() {
        List<ItemView> kinds = new ArrayList<>(footers);
        kinds.add(moreView);
        kinds.add(noMore);
        return kinds;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + tail().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mObjects.size() ? 0 : FOOTER - kinds().indexOf(tail().get(position - mObjects.size()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= FOOTER) {
            return new BaseViewHolder(kinds().get(FOOTER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type <= FOOTER) {
            ItemView view = kinds().get(FOOTER - type);
            view.onBindView(holder.itemView);
            // Loading is asked for only when the more view binds, and the flag holds until add,
            // addAll or clear. The library also has error, pause and stop states, which this stub
            // lacks.
            if (view == moreView && !loading && loadMoreListener != null) {
                loading = true;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
            return;
        }
        holder.setData(getItem(position));
        holder.itemView.setOnClickListener(itemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getDataPosition());
            }
        });
    }
}
