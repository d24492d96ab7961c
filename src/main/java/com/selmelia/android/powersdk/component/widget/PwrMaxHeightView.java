/*
 * A FrameLayout that caps its measured height: setMaxHeight stores the cap and requests a new
 * layout, and onMeasure rewrites the height spec before FrameLayout measures its children.
 */
package com.selmelia.android.powersdk.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 限制最大高度的容器，内容超过最大高度时按最大高度显示
 */
public class PwrMaxHeightView extends FrameLayout {
    private int maxHeight;

    public PwrMaxHeightView(Context context) {
        super(context);
    }

    public PwrMaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param maxHeight 最大高度，单位px；0表示不限制
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // The spec becomes AT_MOST the smaller of the parent size and the cap, or the cap
            // alone when the parent sets no limit; e.g. parent 800, cap 500 gives AT_MOST 500. An
            // EXACTLY parent spec is turned into AT_MOST here too.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
