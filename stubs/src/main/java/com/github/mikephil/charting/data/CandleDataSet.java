// Stand-in for MPAndroidChart (data.CandleDataSet), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** A series of candles: colours for rising and falling ones, shadow width, body style. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float shadowWidth = 3f;
    /**
     * Rising candles default to green and falling ones to red here, whereas MPAndroidChart starts
     * both at ColorTemplate.COLOR_SKIP and then draws in the set's colour.
     */
    private int increasingColor = Color.GREEN;
    private int decreasingColor = Color.RED;
    private Paint.Style increasingStyle = Paint.Style.STROKE;
    private Paint.Style decreasingStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setShadowWidth(float width) { shadowWidth = width; }
    public float getShadowWidth() { return shadowWidth; }
    public void setIncreasingColor(int color) { increasingColor = color; }
    public int getIncreasingColor() { return increasingColor; }
    public void setDecreasingColor(int color) { decreasingColor = color; }
    public int getDecreasingColor() { return decreasingColor; }
    public void setIncreasingPaintStyle(Paint.Style style) { increasingStyle = style; }
    public Paint.Style getIncreasingPaintStyle() { return increasingStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { decreasingStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return decreasingStyle; }

    // Sets the style of rising and falling bodies both; the app calls it so.
    public void e1(Paint.Style style) { setIncreasingPaintStyle(style); setDecreasingPaintStyle(style); }
}
