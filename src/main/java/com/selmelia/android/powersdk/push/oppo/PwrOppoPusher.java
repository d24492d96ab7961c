/*
 * Connects the OPPO (Heytap) push SDK to the shared pusher flow. create initialises the manager
 * and bind registers with the OPPO key and secret. The response code from the register callback
 * decides success or failure.
 */
package com.selmelia.android.powersdk.push.oppo;

import android.app.Activity;
import android.app.Application;

import com.heytap.msp.push.HeytapPushManager;
import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;
import com.selmelia.android.powersdk.push.constant.PWRPushConstant;

/**
 * OPPO推送：通知点击经宿主的通知跳转Activity交给PwrAbstractPusher.handleMessage(Activity, Intent)
 */
public class PwrOppoPusher extends PwrAbstractPusher {

    public PwrOppoPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        // Initialisation must come before register in bind.
        HeytapPushManager.init(application, false);
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // Response code 0 means success. Any other code, for example 14, gives "OPPO推送注册失败：14"
        // together with whatever registerID came back.
        HeytapPushManager.register(application, PWRPushConstant.OPPO_APP_KEY, PWRPushConstant.OPPO_APP_SECRET,
                (responseCode, registerID) -> handleRegister(responseCode == 0, responseCode == 0 ? "" : "OPPO推送注册失败：" + responseCode,
                        registerID, PwrPushTypeEnum.OPPO.getValue()));
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // Unregisters without a callback, so no result is reported.
        HeytapPushManager.unRegister();
        return this;
    }
}
