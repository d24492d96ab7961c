/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (MPAndroidChart is not
 * served here): the settings of an axis - its line, labels (count, formatter), grid lines and range.
 * The stand-in draws no dashed grid lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int labelCount = 6;
    public ValueFormatter valueFormatter;
    public Float axisMaximum;
    public Float axisMinimum;

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void disableGridDashedLine() {
    }

    /**
     * @param force 标签均匀分布在最小值和最大值之间（本替身总是如此）
     */
    public void setLabelCount(int count, boolean force) {
        // There is no upper cap here, while MPAndroidChart clamps the count to 2 through 25.
        labelCount = Math.max(2, count);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The label of a value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        // Without a formatter this gives the raw float text (3 gives "3.0"), whereas
        // MPAndroidChart rounds with a default formatter.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
