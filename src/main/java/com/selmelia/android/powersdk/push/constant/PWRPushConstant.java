/*
 * Holds static push settings that the host app writes before push starts: one switch per vendor
 * channel and the vendors' app credentials.
 */
package com.selmelia.android.powersdk.push.constant;

/**
 * 推送配置：各厂商推送的开关（关闭后该厂商手机也走个推）和厂商推送的应用参数，由宿主应用设置
 */
public class PWRPushConstant {
    /**
     * Every vendor channel is switched on by default; the host turns a channel off by setting its
     * flag to false.
     */
    public static boolean SUPPORT_XIAOMI = true;
    public static boolean SUPPORT_HUAWEI = true;
    public static boolean SUPPORT_HONOR = true;
    public static boolean SUPPORT_MEIZU = true;
    public static boolean SUPPORT_OPPO = true;
    public static boolean SUPPORT_VIVO = true;

    /**
     * The credentials default to empty strings. The pushers read them when bind or unbind runs, so
     * they must be set before either is called.
     */
    public static String HUAWEI_APP_ID = "";
    public static String XIAOMI_APP_ID = "";
    public static String XIAOMI_APP_KEY = "";
    public static String MEIZU_APP_ID = "";
    public static String MEIZU_APP_KEY = "";
    public static String OPPO_APP_KEY = "";
    public static String OPPO_APP_SECRET = "";
}
