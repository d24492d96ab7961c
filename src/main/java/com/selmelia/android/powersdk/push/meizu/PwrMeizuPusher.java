/*
 * Connects the Meizu push SDK to the shared pusher flow. bind registers with MEIZU_APP_ID and
 * MEIZU_APP_KEY and passes this object as the listener. The listener callbacks then report
 * registration, forward pass-through messages and launch the app for tapped notifications. unbind
 * unregisters with the same credentials.
 */
package com.selmelia.android.powersdk.push.meizu;

import android.app.Activity;
import android.app.Application;

import com.meizu.cloud.pushsdk.PushManager;
import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;
import com.selmelia.android.powersdk.push.constant.PWRPushConstant;

/**
 * 魅族推送：透传消息交给应用回调，通知点击启动应用并带上消息
 */
public class PwrMeizuPusher extends PwrAbstractPusher implements PushManager.Listener {

    public PwrMeizuPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        // This channel needs no setup before bind.
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // The result arrives asynchronously in onRegister.
        PushManager.register(application, PWRPushConstant.MEIZU_APP_ID, PWRPushConstant.MEIZU_APP_KEY, this);
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // The same credentials are used as for register; no result is reported.
        PushManager.unRegister(application, PWRPushConstant.MEIZU_APP_ID, PWRPushConstant.MEIZU_APP_KEY);
        return this;
    }

    @Override
    public void onRegister(boolean success, String pushId, String reason) {
        // The reason text is added only on failure. pushId is passed through as it is, even when
        // success is false.
        handleRegister(success, success ? "" : "魅族推送注册失败：" + reason, pushId, PwrPushTypeEnum.MEIZU.getValue());
    }

    @Override
    public void onMessage(String content) {
        // Pass-through content is tagged "push".
        handleMessage("push", content);
    }

    @Override
    public void onNotificationClicked(String content) {
        // A tapped notification launches the app with the notification content.
        launchActivity(application, content);
    }
}
