// Stand-in for MPAndroidChart (components.AxisBase), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range (fixed or from the data), labels, grid and formatter. */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter valueFormatter;
    protected boolean customMin, customMax;
    protected float axisMinimum, axisMaximum;
    protected int labelCount = 6;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean centerAxisLabels;
    protected float spaceMin;

    public void setAxisMinimum(float min) { customMin = true; axisMinimum = min; }
    public void setAxisMaximum(float max) { customMax = true; axisMaximum = max; }
    public void resetAxisMinimum() { customMin = false; }
    public void resetAxisMaximum() { customMax = false; }
    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }
    public int getLabelCount() { return labelCount; }
    public void setGranularity(float g) { granularity = g; granularityEnabled = true; }
    public float getGranularity() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean draw) { drawLabels = draw; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setCenterAxisLabels(boolean center) { centerAxisLabels = center; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public void setSpaceMin(float space) { spaceMin = space; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    /** The label for a value: the formatter's, else the number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            // A formatter that throws gives an empty label here, whereas MPAndroidChart's axis
            // lets the exception through.
            try {
                String s = valueFormatter.getFormattedValue(value, this);
                return s == null ? "" : s;
            } catch (RuntimeException e) {
                return "";
            }
        }
        return value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
