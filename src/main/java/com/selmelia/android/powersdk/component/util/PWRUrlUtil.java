/*
 * Keeping '%' in the allowed set leaves already encoded sequences such as %20 untouched; null or
 * blank input is returned as is.
 */
package com.selmelia.android.powersdk.component.util;

import android.net.Uri;

public class PWRUrlUtil {

    /**
     * 编码url中的非法字符（中文、空格等），保留url本身的分隔符
     */
    public static String getUriEncodeStr(String url) {
        if (PwrValidateUtil.isBlank(url)) {
            return url;
        }
        return Uri.encode(url, ":/?&=#%@+,;!$'()*[]~");
    }
}
