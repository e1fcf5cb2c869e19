// Stand-in for MPAndroidChart (data.PieDataSet), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie; values inside or outside the slices, joined by a two-part line. */
public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float part1Offset = 75f;
    private float part1Length = 0.3f;
    private float part2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setYValuePosition(ValuePosition p) { yValuePosition = p; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setValueLinePart1OffsetPercentage(float percent) { part1Offset = percent; }
    public float getValueLinePart1OffsetPercentage() { return part1Offset; }
    public void setValueLinePart1Length(float length) { part1Length = length; }
    public float getValueLinePart1Length() { return part1Length; }
    public void setValueLinePart2Length(float length) { part2Length = length; }
    public float getValueLinePart2Length() { return part2Length; }
}
