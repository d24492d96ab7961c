/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (MPAndroidChart is
 * not served here): a part of the chart that can be turned off, with its text settings (sizes in dp).
 * The stand-in's LineChart also returns it as the chart's description and legend, which it never draws.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public float xOffset = 5f;
    public float textSize = 10f;
    public int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setTextSize(float textSize) {
        // The size is not clamped here; MPAndroidChart keeps it within 6 to 24.
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
