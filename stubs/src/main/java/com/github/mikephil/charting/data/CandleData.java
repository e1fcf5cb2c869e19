// Stand-in for MPAndroidChart (data.CandleData), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

/** Candle data sets. */
public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() { super(); }
    public CandleData(CandleDataSet... sets) { super(sets); }
    public CandleData(List<CandleDataSet> sets) { super(sets); }
}
