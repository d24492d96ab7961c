/*
 * Stand-in for the entry point of OPPO's (Heytap) push SDK, which cannot be had here: only the members
 * PwrPushHelper and PwrOppoPusher call. Heytap push is a service of OPPO-family phones; this machine is none, so
 * the support check says no and registration fails.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static boolean isSupportPush(Context context) {
        // This is fixed at false here; the real SDK reports whether the phone supports Heytap
        // push.
        return false;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onRegister(-1, null);
    }

    public static void unRegister() {
    }
}
