/*
 * Uses the Getui client as a pusher. bind initialises PushManager with this object as the
 * listener, and the SDK then reports back through the three callbacks. The client id is reported
 * as the token, pass-through payloads go to handleMessage, and a tapped notification launches the
 * app with its payload.
 */
package com.selmelia.android.powersdk.push.getui;

import android.app.Activity;
import android.app.Application;

import com.igexin.sdk.PushManager;
import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;

/**
 * 个推（没有可用的厂商推送时使用）：client id即推送token；透传消息交给应用回调，通知点击启动应用并带上消息
 */
public class PwrGetuiPusher extends PwrAbstractPusher implements PushManager.Listener {

    public PwrGetuiPusher(Application application, Activity activity) {
        super(application, activity);
    }

    /**
     * Nothing needs setting up before bind for this channel.
     */
    @Override
    public PwrAbstractPusher create() {
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // Registration is asynchronous; the token arrives later in onReceiveClientId.
        PushManager.getInstance().initialize(application, this);
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // Turns push off for the app; no result is reported back.
        PushManager.getInstance().turnOffPush(application);
        return this;
    }

    @Override
    public void onReceiveClientId(String clientId) {
        // A client id is always treated as a successful registration, with an empty error message.
        handleRegister(true, "", clientId, PwrPushTypeEnum.GETUI.getValue());
    }

    @Override
    public void onReceiveMessageData(String payload) {
        // Pass-through payloads are tagged "push", like those of the other listener-based pushers.
        handleMessage("push", payload);
    }

    @Override
    public void onNotificationMessageClicked(String payload) {
        // A tapped notification starts the app through launchActivity, with the payload, using the
        // Application context.
        launchActivity(application, payload);
    }
}
