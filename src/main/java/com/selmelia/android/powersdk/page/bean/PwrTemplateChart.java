/*
 * Holds the values for one chart entry: a label, value and unit, axis titles, a data string, a
 * time and a minimum. It has only getters and setters, and everything is a string except minData.
 */
package com.selmelia.android.powersdk.page.bean;

public class PwrTemplateChart {

    private String label;

    /**
     * Kept as a string, so numeric use needs parsing by the caller.
     */
    private String value;

    private String unit;

    private String yTitle;

    /**
     * The series arrives as a single string, and this class does not parse it.
     */
    private String data;

    private String xTitle;

    /**
     * A plain string with no format enforced here.
     */
    private String time;

    /**
     * Defaults to 0 when it is never set.
     */
    private int minData;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getyTitle() {
        return yTitle;
    }

    public void setyTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getxTitle() {
        return xTitle;
    }

    public void setxTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMinData() {
        return minData;
    }

    public void setMinData(int minData) {
        this.minData = minData;
    }
}
