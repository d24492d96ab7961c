/*
 * Thin wrapper over android.util.Log with a default tag for one-argument calls. Messages go
 * through String.valueOf, so a null is logged as "null".
 */
package com.selmelia.android.powersdk.component.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class PWRLogUtil {
    private static final String TAG = "PowerSDK";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * @param isError true时按错误级别输出
     */
    public static void debug(String tag, String msg, boolean isError) {
        // With the flag set, the same message goes out at error level instead of debug.
        if (isError) {
            error(tag, msg);
        } else {
            debug(tag, msg);
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        // The throwable's string form becomes the message, and its stack trace is attached.
        Log.e(tag, String.valueOf(e), e);
    }
}
