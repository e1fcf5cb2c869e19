/*
 * Represents one point of a DR usage series: a label, a date, actual and expected usage, and a
 * display color, all as strings on top of AppData.
 */
package com.pelnelio.enstar.Usage.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class DrUsageData extends AppData {

    /**
     * No field has an initializer, so each getter returns null until set, and numeric values need
     * parsing before charting or arithmetic.
     */
    private String Label;

    private String TotalUsages;

    private String UsageDate;

    private String color;

    private String expectedUsage;

    public String getColor() {
        return color;
    }

    public String getExpectedUsage() {
        return expectedUsage;
    }

    public String getLabel() {
        return Label;
    }

    public String getTotalUsages() {
        return TotalUsages;
    }

    public String getUsageDate() {
        return UsageDate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExpectedUsage(String expectedUsage) {
        this.expectedUsage = expectedUsage;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setTotalUsages(String totalUsages) {
        TotalUsages = totalUsages;
    }

    public void setUsageDate(String usageDate) {
        UsageDate = usageDate;
    }
}
