/*
 * Stand-in for the token entry point of Huawei's push SDK (HMS), which cannot be had here: only the members
 * PwrHuaWeiPusher calls. HMS push is a service of Huawei phones; this machine has no HMS Core, so token calls fail.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        // This always throws here; HMS returns the token, called off the main thread.
        throw new ApiException("本机没有HMS Core");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException("本机没有HMS Core");
    }
}
