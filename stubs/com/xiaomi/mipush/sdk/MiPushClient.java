/*
 * Stand-in for the entry point of Xiaomi's push SDK, which cannot be had here: only the members PwrXiaoMiPusher
 * calls, with its results (registration, messages, notification clicks) through one listener. Xiaomi push is a
 * service of Xiaomi phones; this machine is none, so registration fails.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public interface Listener {
        void onRegister(boolean success, String regId, String reason);

        void onMessage(String content);

        void onNotificationClicked(String content);
    }

    public static void registerPush(Context context, String appId, String appKey, Listener listener) {
        listener.onRegister(false, null, "本机没有小米推送服务");
    }

    public static void unregisterPush(Context context) {
    }
}
