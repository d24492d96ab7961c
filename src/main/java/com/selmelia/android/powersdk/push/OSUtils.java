/*
 * Maps the device manufacturer reported by Build.MANUFACTURER to one of a few ROM families, with
 * OTHER as the fallback for every unlisted maker. The push code uses this to pick a vendor
 * channel.
 */
package com.selmelia.android.powersdk.push;

import android.os.Build;

/**
 * 手机系统（ROM）类型，按厂商判断
 */
public class OSUtils {

    /**
     * Each constant carries a display label; OTHER's label is Chinese text rather than a ROM name.
     */
    public enum ROM_TYPE {
        MIUI("MIUI"), EMUI("EMUI"), FLYME("Flyme"), OPPO("ColorOS"), VIVO("OriginOS"), OTHER("其他");

        private final String name;

        ROM_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static ROM_TYPE getRomType() {
        // A null manufacturer becomes the empty string and falls through to OTHER. Lower-casing
        // makes the match case-insensitive, so "HONOR" becomes "honor" and maps to EMUI, and
        // "OnePlus" maps to OPPO.
        switch (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase()) {
            case "xiaomi":
            case "redmi":
                return ROM_TYPE.MIUI;
            case "huawei":
            case "honor":
                return ROM_TYPE.EMUI;
            case "meizu":
                return ROM_TYPE.FLYME;
            case "oppo":
            case "realme":
            case "oneplus":
                return ROM_TYPE.OPPO;
            case "vivo":
                return ROM_TYPE.VIVO;
            default:
                return ROM_TYPE.OTHER;
        }
    }
}
