/*
 * Connects the Xiaomi MiPush client to the shared pusher flow. bind registers with XIAOMI_APP_ID
 * and XIAOMI_APP_KEY and passes this object as the listener. The listener callbacks then report
 * the regId, forward pass-through messages and launch the app for tapped notifications.
 */
package com.selmelia.android.powersdk.push.xiaomi;

import android.app.Activity;
import android.app.Application;

import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;
import com.selmelia.android.powersdk.push.constant.PWRPushConstant;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送：透传消息交给应用回调，通知点击启动应用并带上消息
 */
public class PwrXiaoMiPusher extends PwrAbstractPusher implements MiPushClient.Listener {

    public PwrXiaoMiPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        // This channel needs no setup before bind.
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // Registration is asynchronous and finishes in onRegister.
        MiPushClient.registerPush(application, PWRPushConstant.XIAOMI_APP_ID, PWRPushConstant.XIAOMI_APP_KEY, this);
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // Unregisters for the app; no result is reported.
        MiPushClient.unregisterPush(application);
        return this;
    }

    @Override
    public void onRegister(boolean success, String regId, String reason) {
        // The error text is filled only on failure; regId is passed through as it is.
        handleRegister(success, success ? "" : "小米推送注册失败：" + reason, regId, PwrPushTypeEnum.XIAOMI.getValue());
    }

    @Override
    public void onMessage(String content) {
        // Pass-through content is tagged "push".
        handleMessage("push", content);
    }

    @Override
    public void onNotificationClicked(String content) {
        // A tapped notification launches the app with its content.
        launchActivity(application, content);
    }
}
