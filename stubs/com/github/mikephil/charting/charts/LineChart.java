/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart is not
 * served here): a view that keeps its data and axis settings and draws each data set as a line over the
 * x range of its points and the left axis range (set, or the points' own), with the filled area below,
 * the point circles and their value labels, the x axis with its labels below and the left axis with its
 * labels. Description, legend, right axis, grid background, dragging and zooming are kept or ignored,
 * never drawn; touches reach the view only when touch is enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clearValues() {
        data = null;
        invalidate();
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * The listener is dropped here, so no tap ever reports a value; MPAndroidChart calls it when a
     * touch highlights an entry.
     */
    public void setOnChartValueSelectedListener(Object listener) {
    }

    /**
     * These four setters do nothing here, while in MPAndroidChart they turn the grid background,
     * dragging, scaling and pinch zoom on or off.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the view blank, while MPAndroidChart draws its "No chart
        // data available." text.
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.entries) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        yMin = axisLeft.axisMinimum != null ? axisLeft.axisMinimum : yMin;
        yMax = axisLeft.axisMaximum != null ? axisLeft.axisMaximum : yMax;
        xMax = xMax > xMin ? xMax : xMin + 1;
        yMax = yMax > yMin ? yMax : yMin + 1;

        paint.setTextSize(dp(axisLeft.textSize));
        float labelWidth = 0;
        for (int i = 0; i < axisLeft.labelCount; i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(yMin + i * (yMax - yMin) / (axisLeft.labelCount - 1))));
        }
        float left = getPaddingLeft() + labelWidth + dp(axisLeft.xOffset);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(16);
        float bottom = getHeight() - getPaddingBottom() - dp(xAxis.textSize) * 2;

        // Only the left and x axes are drawn here; MPAndroidChart also draws the right axis, which
        // is enabled by default, as well as the legend and description.
        drawAxis(canvas, axisLeft, yMin, yMax, left, top, left, bottom, left, right, top, bottom);
        drawAxis(canvas, xAxis, xMin, xMax, left, bottom, right, bottom, left, right, top, bottom);

        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                Entry e = set.entries.get(i);
                float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            // Without a drawable no fill is drawn here, while MPAndroidChart fills the area with
            // the set's fill colour.
            if (set.drawFilled && set.fillDrawable != null && !set.entries.isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.entries.get(set.entries.size() - 1).getX() - xMin) / (xMax - xMin) * (right - left), bottom);
                fill.lineTo(left + (set.entries.get(0).getX() - xMin) / (xMax - xMin) * (right - left), bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(dp(set.lineWidth));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(set.valueTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.entries) {
                float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, dp(set.circleRadius), paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    // The hole is always half the circle radius here; MPAndroidChart has a
                    // separate hole radius.
                    canvas.drawCircle(x, y, dp(set.circleRadius) / 2, paint);
                }
                paint.setColor(set.valueTextColor);
                canvas.drawText(set.getFormattedValue(e.getY()), x, y - dp(set.circleRadius) - dp(3), paint);
            }
        }
    }

    /**
     * Draws an axis line from (x1, y1) to (x2, y2), its evenly spread labels from min to max and, when
     * set, a grid line across the content area (left, right, top, bottom) at each label.
     */
    private void drawAxis(Canvas canvas, AxisBase axis, float min, float max, float x1, float y1, float x2, float y2,
                          float left, float right, float top, float bottom) {
        if (!axis.enabled) {
            return;
        }
        boolean vertical = x1 == x2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.axisLineColor);
        paint.setStrokeWidth(dp(axis.axisLineWidth));
        if (axis.drawAxisLine) {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        paint.setTextSize(dp(axis.textSize));
        for (int i = 0; i < axis.labelCount; i++) {
            float value = min + i * (max - min) / (axis.labelCount - 1);
            float x = vertical ? x1 : left + i * (right - left) / (axis.labelCount - 1);
            float y = vertical ? bottom - i * (bottom - top) / (axis.labelCount - 1) : y1;
            if (axis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.axisLineColor);
                canvas.drawLine(vertical ? left : x, vertical ? y : top, vertical ? right : x, vertical ? y : bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.textColor);
            String label = axis.getFormattedLabel(value);
            if (vertical) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, x - dp(axis.xOffset), y + paint.getTextSize() / 3, paint);
            } else {
                float half = paint.measureText(label) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
                if (xAxis.avoidFirstLastClipping) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(label, x, y + paint.getTextSize() * 1.5f, paint);
            }
        }
    }
}
