/*
 * Builds GradientDrawable rectangle backgrounds in code and assigns them to a view: either one
 * solid color, or a gradient with an optional border and overall transparency.
 */
package com.selmelia.android.powersdk.base.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 用代码生成的形状背景
 */
public class PwrShapeUtils {

    /**
     * 纯色圆角矩形背景
     */
    public static void setRectangleShape(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * 渐变圆角矩形背景
     *
     * @param strokeWidth 边框宽度，0为无边框
     * @param alpha       透明度，0-255
     */
    public static void setRectGradientShape(View view, int radius, int strokeWidth, int strokeColor, int alpha,
                                            int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // A width of zero or less skips the border entirely.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // Alpha applies to fill and border together: 255 is opaque and 128 is about half
        // transparent.
        drawable.setAlpha(alpha);
        view.setBackground(drawable);
    }
}
