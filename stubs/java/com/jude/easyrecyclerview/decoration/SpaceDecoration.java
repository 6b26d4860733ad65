// Replacement for EasyRecyclerView's SpaceDecoration (not served by any registry): even gaps
// between the cells of a list or grid.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // paddingHeaderFooter, spans and orientation are ignored: every cell gets half the space
        // on each side. The library sizes offsets by column and orientation.
        int half = space / 2;
        outRect.left = paddingEdgeSide ? half : 0;
        outRect.right = paddingEdgeSide ? half : 0;
        outRect.top = position == 0 && !paddingStart ? 0 : half;
        outRect.bottom = half;
    }
}
