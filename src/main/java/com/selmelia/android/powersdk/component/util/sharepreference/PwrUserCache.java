/*
 * Keeps per-user values in a private preferences file named pwr_user_ followed by the user id, so
 * two instances built with the same id share one file. Missing longs read as 0 and missing strings
 * as the given default.
 */
package com.selmelia.android.powersdk.component.util.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmelia.android.powersdk.component.util.PWRContextUtil;

/**
 * 按用户区分的缓存，每个用户一个SharedPreferences文件
 */
public class PwrUserCache {
    private final SharedPreferences preferences;

    /**
     * @param context 为空时使用Application
     */
    public PwrUserCache(Context context, String userId) {
        Context ctx = context == null ? PWRContextUtil.getApplication() : context.getApplicationContext();
        // A null userId yields the file pwr_user_null, shared by every such call.
        preferences = ctx.getSharedPreferences("pwr_user_" + userId, Context.MODE_PRIVATE);
    }

    public long getLongValue(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
