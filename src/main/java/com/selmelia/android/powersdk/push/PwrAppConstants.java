/*
 * Holds the device ROM type for push, cached in a static field after the first lookup through
 * OSUtils.
 */
package com.selmelia.android.powersdk.push;

/**
 * 推送用到的设备信息
 */
public class PwrAppConstants {
    /**
     * Null until the first getRomType call fills it in.
     */
    private static OSUtils.ROM_TYPE romType;

    /**
     * 当前系统类型，首次读取后缓存
     */
    public static OSUtils.ROM_TYPE getRomType() {
        // The manufacturer never changes while the app runs, so the cached value always equals a
        // fresh lookup.
        if (romType == null) {
            romType = OSUtils.getRomType();
        }
        return romType;
    }
}
