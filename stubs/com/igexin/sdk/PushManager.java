/*
 * Stand-in for the entry point of Getui's push SDK (the vendor-neutral fallback), which cannot be had here: only
 * the members PwrGetuiPusher calls, with its results (client id, messages, notification clicks) through one
 * listener. As Getui's own service would, it registers this install and hands back a client id of its own
 * making (kept for the install), on the main thread; it can be turned off and on. No push server sends it
 * messages here.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";

    public interface Listener {
        void onReceiveClientId(String clientId);

        void onReceiveMessageData(String payload);

        void onNotificationMessageClicked(String payload);
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString("clientId", clientId).putBoolean("on", true).apply();
        String registered = clientId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveClientId(registered));
    }

    public void turnOffPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("on", false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("on", false);
    }
}
