/*
 * Spaces the cells of a grid RecyclerView so that every column ends up the same width, with or
 * without spacing on the outer edges. Each item's column comes from its adapter position modulo
 * the span count. That column splits the horizontal space between its left and right insets.
 */
package com.selmelia.android.powersdk.component.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * gridView的item之间的边框间隔控件
 *
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int verticalSpace;
    private int horizontalSpace;
    private boolean includeEdge;

    public GridSpaceItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    public GridSpaceItemDecoration(int spanCount, int space, boolean includeEdge) {
        this.spanCount = spanCount;
        this.verticalSpace = space;
        this.horizontalSpace = space;
        this.includeEdge = includeEdge;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes each item fills exactly one span; an item that spans several columns puts the
        // columns of later items out of step.
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and space 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10,
            // 20, 30: the outer edges get 30 and each inner gap sums to 10+20 = 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top inset; every row gets a bottom inset, so rows are
            // spaced evenly with space above and below.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // With spanCount 3 and space 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
            // 10, 0: the outer edges get nothing and each inner gap is 30.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            // Every row but the first gets a top inset, so vertical space falls only between rows.
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }

}
