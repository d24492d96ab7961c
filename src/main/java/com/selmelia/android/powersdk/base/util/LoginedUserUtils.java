/*
 * Persists the current logged-in user as one JSON string under a single key in a private
 * preferences file. Reads parse that string back, and writes overwrite it. Both paths resolve a
 * null context to the Application.
 */
package com.selmelia.android.powersdk.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

/**
 * 当前登录用户，以JSON存于SharedPreferences
 */
public class LoginedUserUtils {
    private static final String NAME = "pwr_logined_user";
    private static final String KEY_USER = "user";

    /**
     * @param context 为空时使用Application
     * @return 没有登录过的用户时为null
     */
    public static PwrLoginedUser getLoginedUser(Context context) {
        String json = getContext(context).getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_USER, "");
        // A missing or blank entry yields null rather than an empty user object.
        return PwrValidateUtil.isBlank(json) ? null : JSON.parseObject(json, PwrLoginedUser.class);
    }

    public static void refreshLoginedUser(PwrLoginedUser user) {
        // commit writes synchronously, so a read right after it, such as a token lookup by the
        // next request, sees the new user.
        getContext(null).getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, JSON.toJSONString(user)).commit();
    }

    private static Context getContext(Context context) {
        return context == null ? PWRContextUtil.getApplication() : context;
    }
}
