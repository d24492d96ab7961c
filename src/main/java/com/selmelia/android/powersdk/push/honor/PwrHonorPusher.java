/*
 * Connects the Honor push client to the shared pusher flow. create must run first to initialise
 * the client. bind then requests the token asynchronously and reports the outcome through
 * handleRegister. unbind deletes the token without reporting anything. Notification taps are not
 * handled in this class.
 */
package com.selmelia.android.powersdk.push.honor;

import android.app.Activity;
import android.app.Application;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;

/**
 * 荣耀推送：通知点击经宿主的通知跳转Activity交给PwrAbstractPusher.handleMessage(Activity, Intent)
 */
public class PwrHonorPusher extends PwrAbstractPusher {

    public PwrHonorPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        // The client must be initialised here before bind asks it for a token.
        HonorPushClient.getInstance().init(application, true);
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // The token request is asynchronous; exactly one of the two callbacks reports the result.
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // On success the error text is empty and the pushType is HONOR's value, 7.
                handleRegister(true, "", token, PwrPushTypeEnum.HONOR.getValue());
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                // On failure the token is empty and only errorString goes into the message;
                // errorCode is dropped.
                handleRegister(false, "荣耀推送注册失败：" + errorString, "", PwrPushTypeEnum.HONOR.getValue());
            }
        });
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // With a null callback, the outcome of deleting the token is never reported.
        HonorPushClient.getInstance().deletePushToken(null);
        return this;
    }
}
