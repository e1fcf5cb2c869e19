/*
 * Holds one slice of an annual budget goal chart: a numeric value, a color as an int, a label, and
 * a percentage kept as text.
 */
package com.pelnelio.enstar.dataset;

public class budgetmybill_annualgoal_chartdataset {
    public double chartvalue = 0;
    public int colorvalue = 0;
    public String chartdescription = "";
    /**
     * Separate from chartvalue; nothing here derives one from the other, so both must be set to
     * agree.
     */
    public String percentvalue = "";


    public double getChartvalue() {
        return chartvalue;
    }

    public void setChartvalue(double chartvalue) {
        this.chartvalue = chartvalue;
    }

    public int getColorvalue() {
        return colorvalue;
    }

    public void setColorvalue(int colorvalue) {
        this.colorvalue = colorvalue;
    }

    public String getChartdescription() {
        return chartdescription;
    }

    public void setChartdescription(String chartdescription) {
        this.chartdescription = chartdescription;
    }

    public String getPercentvalue() {
        return this.percentvalue;
    }

    public void setPercentvalue(String percentvalue) {
        this.percentvalue = percentvalue;
    }
}
