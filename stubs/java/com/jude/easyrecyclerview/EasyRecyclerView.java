// Replacement for EasyRecyclerView (not served by any registry): a RecyclerView under a pull to
// refresh, with an empty view.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refresh;
    private final RecyclerView recycler;
    private View empty;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh = new SwipeRefreshLayout(context);
        refresh.setEnabled(false);
        recycler = new RecyclerView(context);
        refresh.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    /**
     * This shows the list but never watches the adapter, so the empty view appears only through
     * showEmpty; the library switches to it by itself when the adapter reports no items.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        showRecycler();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recycler.addOnItemTouchListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setEnabled(true);
        refresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colors) {
        refresh.setColorSchemeResources(colors);
    }

    public void setEmptyView(View view) {
        if (empty != null) {
            removeView(empty);
        }
        empty = view;
        empty.setVisibility(GONE);
        addView(empty);
    }

    public void showEmpty() {
        if (empty != null) {
            empty.setVisibility(VISIBLE);
        }
        refresh.setVisibility(GONE);
    }

    public void showRecycler() {
        if (empty != null) {
            empty.setVisibility(GONE);
        }
        refresh.setVisibility(VISIBLE);
    }
}
