/*
 * Stand-in for the entry point of Meizu's push SDK, which cannot be had here: only the members PwrMeizuPusher
 * calls, with its results (registration, messages, notification clicks) through one listener. Meizu push is a
 * service of Meizu phones; this machine is none, so registration fails.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public interface Listener {
        void onRegister(boolean success, String pushId, String reason);

        void onMessage(String content);

        void onNotificationClicked(String content);
    }

    public static void register(Context context, String appId, String appKey, Listener listener) {
        listener.onRegister(false, null, "本机没有魅族推送服务");
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }
}
