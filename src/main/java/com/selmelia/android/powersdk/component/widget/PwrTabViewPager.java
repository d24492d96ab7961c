package com.selmelia.android.powersdk.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标签页容器：上方标签，下方分页
 */
public class PwrTabViewPager extends LinearLayout {

    /**
     * 分页数据加载完成
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }

    public PwrTabViewPager(Context context) {
        this(context, null);
    }

    public PwrTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
