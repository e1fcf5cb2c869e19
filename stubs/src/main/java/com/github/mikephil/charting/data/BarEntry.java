// Stand-in for MPAndroidChart (data.BarEntry), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A bar: one value, or stacked values drawn one on another (negatives below zero). */
public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Drawable icon) { super(x, y, icon); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float[] vals) { super(x, sum(vals)); yVals = vals; }
    public BarEntry(float x, float[] vals, Drawable icon) { super(x, sum(vals), icon); yVals = vals; }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }
    public float getPositiveSum() { float s = 0; if (yVals != null) { for (float v : yVals) if (v > 0) s += v; } else if (getY() > 0) s = getY(); return s; }
    /**
     * This returns zero or less here, whereas MPAndroidChart's BarEntry gives the negative part of
     * a stack as a positive magnitude.
     */
    public float getNegativeSum() { float s = 0; if (yVals != null) { for (float v : yVals) if (v < 0) s += v; } else if (getY() < 0) s = getY(); return s; }
}
