/*
 * Stand-in for the entry point of Honor's push SDK, which cannot be had here: only the members PwrPushHelper and
 * PwrHonorPusher call. Honor push is a service of Honor phones; this machine is none, so the support check says
 * no and a token request fails.
 */
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        // This is fixed at false here; Honor's SDK checks the device.
        return false;
    }

    public void init(Context context, boolean autoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onFailure(-1, "本机没有荣耀推送服务");
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(-1, "本机没有荣耀推送服务");
        }
    }
}
