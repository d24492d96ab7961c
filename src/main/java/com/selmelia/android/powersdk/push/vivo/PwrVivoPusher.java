/*
 * Connects the vivo push client to the shared pusher flow. create initialises the client, and bind
 * turns push on. The state returned by turnOnPush decides whether the regId is read and reported
 * as the token.
 */
package com.selmelia.android.powersdk.push.vivo;

import android.app.Activity;
import android.app.Application;

import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;
import com.vivo.push.PushClient;

/**
 * vivo推送：打开推送后取regId；通知点击经宿主的通知跳转Activity交给PwrAbstractPusher.handleMessage(Activity, Intent)
 */
public class PwrVivoPusher extends PwrAbstractPusher {

    public PwrVivoPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        // The client must be initialised before turnOnPush in bind.
        PushClient.getInstance(application).initialize();
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        PushClient client = PushClient.getInstance(application);
        // A state of 0 is success, and only then is the regId read. Any other state reports an
        // empty token and a message ending in that state number.
        client.turnOnPush(state -> handleRegister(state == 0, state == 0 ? "" : "vivo推送注册失败：" + state,
                state == 0 ? client.getRegId() : "", PwrPushTypeEnum.VIVO.getValue()));
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // The empty callback discards the outcome of turning push off.
        PushClient.getInstance(application).turnOffPush(state -> {
        });
        return this;
    }
}
