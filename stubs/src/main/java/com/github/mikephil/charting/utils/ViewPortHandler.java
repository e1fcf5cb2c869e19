// Stand-in for MPAndroidChart (utils.ViewPortHandler), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; handed to value formatters. */
public class ViewPortHandler {
    public float left, top, right, bottom;

    /**
     * This stub takes four edges, while MPAndroidChart's setChartDimens takes a width and a
     * height.
     */
    public void setChartDimens(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float contentWidth() {
        return right - left;
    }

    public float contentHeight() {
        return bottom - top;
    }
}
