/*
 * Reads a string value from a fastjson object, turning a null object or a missing or null value
 * into an empty string.
 */
package com.selmelia.android.powersdk.base.util;

import com.alibaba.fastjson.JSONObject;

public class PwrJsonUtil {

    /**
     * 取字符串值，对象为空或没有该值时返回""
     */
    public static String getNotNullString(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return "";
        }
        String value = jsonObject.getString(key);
        return value == null ? "" : value;
    }
}
