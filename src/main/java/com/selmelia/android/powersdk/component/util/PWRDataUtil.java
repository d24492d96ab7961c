/*
 * Reads strings from the private pwr_data preferences through PWRContextUtil's Application, giving
 * an empty string for a missing key.
 */
package com.selmelia.android.powersdk.component.util;

import android.content.Context;

/**
 * 应用级键值数据，存于SharedPreferences "pwr_data"
 */
public class PWRDataUtil {
    public static final String NAME = "pwr_data";

    public static String getData(String key) {
        return PWRContextUtil.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
