/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (MPAndroidChart is not
 * served here): a y axis. The stand-in's LineChart draws the left one and keeps the right one's settings.
 */
package com.github.mikephil.charting.components;

/**
 * No space is added around the data range here; MPAndroidChart's YAxis adds 10% above and below
 * it.
 */
public class YAxis extends AxisBase {
}
