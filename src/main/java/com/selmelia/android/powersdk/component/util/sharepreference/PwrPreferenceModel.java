/*
 * Wraps the private pwr_preference SharedPreferences file. instance builds a new wrapper on every
 * call instead of caching one, and always on an application context, so no Activity is held.
 */
package com.selmelia.android.powersdk.component.util.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmelia.android.powersdk.component.util.PWRContextUtil;

/**
 * 应用级SharedPreferences
 */
public class PwrPreferenceModel {
    private static final String NAME = "pwr_preference";
    private final SharedPreferences preferences;

    private PwrPreferenceModel(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param context 为空时使用Application
     */
    public static PwrPreferenceModel instance(Context context) {
        return new PwrPreferenceModel(context == null ? PWRContextUtil.getApplication() : context.getApplicationContext());
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        preferences.edit().putString(key, value).apply();
    }
}
