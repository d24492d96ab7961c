/*
 * Fetches and deletes the Huawei HMS token using HUAWEI_APP_ID and the "HCM" scope. Each blocking
 * HMS call runs on a new thread, so bind and unbind return at once. bind reports success or an
 * ApiException failure through handleRegister from that worker thread.
 */
package com.selmelia.android.powersdk.push.huawei;

import android.app.Activity;
import android.app.Application;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.selmelia.android.powersdk.push.PwrAbstractPusher;
import com.selmelia.android.powersdk.push.PwrPushTypeEnum;
import com.selmelia.android.powersdk.push.constant.PWRPushConstant;

/**
 * 华为推送：取token是耗时调用，在子线程进行；通知点击经宿主的通知跳转Activity交给PwrAbstractPusher.handleMessage(Activity, Intent)
 */
public class PwrHuaWeiPusher extends PwrAbstractPusher {
    /**
     * The same scope is used to fetch and to delete the token, so both calls refer to the same
     * token.
     */
    private static final String SCOPE = "HCM";

    public PwrHuaWeiPusher(Application application, Activity activity) {
        super(application, activity);
    }

    @Override
    public PwrAbstractPusher create() {
        return this;
    }

    @Override
    public PwrAbstractPusher bind() {
        // A new thread is started on every bind call; calling bind twice fetches the token twice.
        new Thread(() -> {
            try {
                // HUAWEI_APP_ID is read at this point, so it must already be set.
                String token = HmsInstanceId.getInstance(application).getToken(PWRPushConstant.HUAWEI_APP_ID, SCOPE);
                handleRegister(true, "", token, PwrPushTypeEnum.HUAWEI.getValue());
            } catch (ApiException e) {
                // Only ApiException is turned into a failure report, with an empty token and
                // pushType 2.
                handleRegister(false, "华为推送注册失败：" + e.getMessage(), "", PwrPushTypeEnum.HUAWEI.getValue());
            }
        }).start();
        return this;
    }

    @Override
    public PwrAbstractPusher unbind() {
        // The token is deleted in the background, and an ApiException is swallowed, so the caller
        // never learns whether unbinding worked.
        new Thread(() -> {
            try {
                HmsInstanceId.getInstance(application).deleteToken(PWRPushConstant.HUAWEI_APP_ID, SCOPE);
            } catch (ApiException ignore) {
            }
        }).start();
        return this;
    }
}
