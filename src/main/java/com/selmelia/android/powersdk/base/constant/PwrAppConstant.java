package com.selmelia.android.powersdk.base.constant;

/**
 * 应用常量
 */
public class PwrAppConstant {
    /**
     * 应用在推送服务中的标识（绑定推送时的pversion），宿主应用可改
     */
    public static String APP_ID = "powersdk";
}
