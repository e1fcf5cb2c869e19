// Stand-in for MPAndroidChart (data.PieData), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

/** The one data set of a pie. */
public class PieData extends ChartData<PieDataSet> {
    public PieData() { super(); }
    public PieData(PieDataSet set) { super(set); }

    /**
     * This stub returns null when there is no data set, where MPAndroidChart's get(0) throws.
     */
    public PieDataSet getDataSet() { return dataSets.isEmpty() ? null : dataSets.get(0); }
    public void setDataSet(PieDataSet set) { dataSets.clear(); addDataSet(set); }
    public float getYValueSum() { float s = 0; PieDataSet d = getDataSet(); if (d != null) for (PieEntry e : d.getValues()) s += Math.abs(e.getValue()); return s; }
}
