package com.selmelia.android.powersdk.contact.constant

/**
 * @description: 联系人模块常量类
 */
object PwrConstant {

    /**
     * 2小时的毫秒值
     */
    const val TWO_HOUR_INTERVAL = 2 * 60 * 60 * 1000L

    /**
     * 1小时的毫秒值
     */
    const val ONE_HOUR_INTERVAL = 1 * 60 * 60 * 1000L

    /**
     * 1天的毫秒值
     */
    const val ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000L

    /**
     * 6小时的毫秒值
     */
    const val SIX_HOUR_INTERVAL = 6 * 60 * 60 * 1000L
}
