/*
 * Converts dp to px as an unrounded float through TypedValue, unlike PWRUiUtil.dp2px, which rounds
 * to int and needs no Context.
 */
package com.selmelia.android.powersdk.component.util;

import android.content.Context;
import android.util.TypedValue;

public class PwrDisplayUtils {

    public static float getPxByDp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
