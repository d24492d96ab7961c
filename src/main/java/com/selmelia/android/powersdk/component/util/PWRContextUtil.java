/*
 * Static holder for the Application; init must run before any helper calls getApplication, which
 * returns null until then.
 */
package com.selmelia.android.powersdk.component.util;

import android.app.Application;

/**
 * 持有Application，供无上下文的工具类使用
 */
public class PWRContextUtil {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
