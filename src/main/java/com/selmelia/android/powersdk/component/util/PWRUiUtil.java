/*
 * Size helpers that read display metrics from PWRContextUtil's Application, so init must run
 * first; dp2px rounds to nearest, e.g. 10dp at density 2.75 gives 28.
 */
package com.selmelia.android.powersdk.component.util;

import android.content.res.Resources;

/**
 * 界面尺寸工具类
 */
public class PWRUiUtil {

    public static Resources getResources() {
        return PWRContextUtil.getApplication().getResources();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
