/*
 * Stand-in for the entry point of vivo's push SDK, which cannot be had here: only the members PwrPushHelper and
 * PwrVivoPusher call. vivo push is a service of vivo phones; this machine is none, so the support check says no
 * and turning push on fails.
 */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    public static final int STATE_UNSUPPORTED = 101;

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public String getRegId() {
        // This is always null here; vivo gives the id once turning push on has succeeded.
        return null;
    }
}
