/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (MPAndroidChart is not
 * served here): the points of one line with how to draw them - line, circles, fill and value labels
 * (sizes in dp). The stand-in draws solid lines only.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int color = Color.rgb(140, 234, 255);
    public int circleColor = color;
    /**
     * These defaults differ from MPAndroidChart's, which are line width 2.5, circle radius 8 and
     * value text size 17.
     */
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public boolean drawCircleHole = true;
    public int circleHoleColor = Color.WHITE;
    public boolean drawFilled;
    public Drawable fillDrawable;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 9f;
    public ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void disableDashedLine() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label drawn above a point. */
    public String getFormattedValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
