/*
 * Returns a device id. It prefers the system ANDROID_ID and otherwise falls back to a random id
 * that is generated once and stored in preferences, so later calls return the same value.
 */
package com.selmelia.android.powersdk.base.util;

import android.content.Context;
import android.provider.Settings;

import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel;

import java.util.UUID;

/**
 * 设备信息
 */
public class PwrDeviceUtil {
    private static final String KEY_DEVICE_ID = "pwr.deviceId";

    /**
     * 设备id：ANDROID_ID，取不到时用首次生成并保存的UUID
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!PwrValidateUtil.isBlank(deviceId)) {
            return deviceId;
        }
        PwrPreferenceModel preference = PwrPreferenceModel.instance(context);
        deviceId = preference.getString(KEY_DEVICE_ID, "");
        if (PwrValidateUtil.isBlank(deviceId)) {
            // Removing the hyphens gives a 32-character hex string.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preference.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
