// Stand-in for MPAndroidChart (data.ChartData), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart shows; settings given here go to every set. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public ChartData(List<T> sets) {
        dataSets = sets == null ? new ArrayList<>() : sets;
    }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null; }
    public void addDataSet(T set) { if (set != null) dataSets.add(set); }
    public void clearValues() { dataSets.clear(); }
    /**
     * The body is empty here because min and max are worked out on every call, whereas
     * MPAndroidChart's ChartData recalculates its cached bounds in this method.
     */
    public void notifyDataChanged() { }

    public int getEntryCount() { int n = 0; for (T s : dataSets) n += s.getEntryCount(); return n; }
    public float getXMin() { float m = Float.MAX_VALUE; boolean any = false; for (T s : dataSets) if (s.getEntryCount() > 0) { m = Math.min(m, s.getXMin()); any = true; } return any ? m : 0; }
    public float getXMax() { float m = -Float.MAX_VALUE; boolean any = false; for (T s : dataSets) if (s.getEntryCount() > 0) { m = Math.max(m, s.getXMax()); any = true; } return any ? m : 0; }
    public float getYMin() { float m = Float.MAX_VALUE; boolean any = false; for (T s : dataSets) if (s.getEntryCount() > 0) { m = Math.min(m, s.getYMin()); any = true; } return any ? m : 0; }
    public float getYMax() { float m = -Float.MAX_VALUE; boolean any = false; for (T s : dataSets) if (s.getEntryCount() > 0) { m = Math.max(m, s.getYMax()); any = true; } return any ? m : 0; }

    private DataSet<?> each(IDataSet<?> s) { return s instanceof DataSet ? (DataSet<?>) s : null; }

    public void setDrawValues(boolean draw) { for (T s : dataSets) if (each(s) != null) each(s).setDrawValues(draw); }
    public void setValueTextSize(float size) { for (T s : dataSets) if (each(s) != null) each(s).setValueTextSize(size); }
    public void setValueTextColor(int color) { for (T s : dataSets) if (each(s) != null) each(s).setValueTextColor(color); }
    public void setValueFormatter(IValueFormatter f) { for (T s : dataSets) if (each(s) != null) each(s).setValueFormatter(f); }
    public void setHighlightEnabled(boolean enabled) { for (T s : dataSets) if (each(s) != null) each(s).setHighlightEnabled(enabled); }

    // Adds a data set of any kind, unchecked: the app adds a BarDataSet it holds as a DataSet<BarEntry>
    // to a BarData, which addDataSet(T) won't take.
    @SuppressWarnings("unchecked")
    public void a(IDataSet set) { addDataSet((T) set); }
}
