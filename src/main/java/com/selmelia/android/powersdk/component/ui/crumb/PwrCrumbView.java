package com.selmelia.android.powersdk.component.ui.crumb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 面包屑导航：横向滚动显示当前所在的层级
 */
public class PwrCrumbView extends HorizontalScrollView {

    public PwrCrumbView(Context context) {
        super(context);
    }

    public PwrCrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
