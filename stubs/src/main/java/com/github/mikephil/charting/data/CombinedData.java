// Stand-in for MPAndroidChart (data.CombinedData), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Bar and line data drawn in one chart, bars first. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;
    private CandleData candleData;

    public CombinedData() { super(); }

    public void setData(BarData data) { barData = data; rebuild(); }
    public void setData(LineData data) { lineData = data; rebuild(); }
    public void setData(CandleData data) { candleData = data; rebuild(); }
    public BarData getBarData() { return barData; }
    public LineData getLineData() { return lineData; }
    public CandleData getCandleData() { return candleData; }

    private void rebuild() {
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (candleData != null) dataSets.addAll(candleData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }

    @Override
    public void notifyDataChanged() { rebuild(); }
}
