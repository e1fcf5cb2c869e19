// Stand-in for MPAndroidChart (components.YAxis), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.components;

/** A y axis (left or right); data sets say which one they follow. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;
    private boolean drawZeroLine;
    private float spaceTop = 10f;

    public YAxis(AxisDependency side) { this.side = side; }
    public YAxis() { this(AxisDependency.LEFT); }

    public AxisDependency getAxisDependency() { return side; }
    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    /** Room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
    public void setStartAtZero(boolean startAtZero) { if (startAtZero) setAxisMinimum(0f); else resetAxisMinimum(); }
}
