// Replacement for BaseRecyclerViewAdapterHelper's item click listener (not served by any
// registry): a touch listener that reports a tap on a row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private View pressed;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = child;
        } else if (e.getAction() == MotionEvent.ACTION_UP && child != null && child == pressed) {
            pressed = null;
            onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
