// Stand-in for MPAndroidChart (data.LineData), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

/** Line data sets. */
public class LineData extends ChartData<LineDataSet> {
    public LineData() { super(); }
    public LineData(LineDataSet... sets) { super(sets); }
    public LineData(List<LineDataSet> sets) { super(sets); }
}
