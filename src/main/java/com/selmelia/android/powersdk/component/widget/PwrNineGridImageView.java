/*
 * Lays its children out in a square grid whose column count depends on how many children there
 * are, showing at most nine. onMeasure makes the view a square as wide as its width spec and sizes
 * every child to one cell, and onLayout places the first nine row by row and collapses the rest to
 * zero size.
 */
package com.selmelia.android.powersdk.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格头像：子视图按行排成方格（1个占满，2-4个每行2个，5-9个每行3个）
 *
 * @param <T> 每格对应的数据类型
 */
public class PwrNineGridImageView<T> extends ViewGroup {

    public PwrNineGridImageView(Context context) {
        super(context);
    }

    public PwrNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getColumnCount() {
        int count = Math.min(getChildCount(), 9);
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 300 with 5 children gives 3 columns and 100px cells, so two rows fill 200px
        // of the 300px square.
        int cell = size / getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumnCount();
        int cell = (r - l) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= 9) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = i % columns * cell;
            // Index 4 with 3 columns lands in column 1, row 1, i.e. left 100 and top 100 for 100px
            // cells.
            int top = i / columns * cell;
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
