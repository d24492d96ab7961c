/*
 * encode always emits a single line with no breaks, while decode uses the default flags.
 */
package com.selmelia.android.powersdk.component.util;

import android.util.Base64;

/**
 * Base64编解码（不换行）
 */
public class PWRBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
