// Stand-in for MPAndroidChart (data.DataSet), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series, its label, colours and how its values are drawn. */
public class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> values;
    protected String label;
    protected List<Integer> colors = new ArrayList<>();
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = 10f;
    protected boolean drawValues = true;
    protected boolean visible = true;
    protected boolean highlightEnabled = true;
    protected int highLightColor = Color.rgb(255, 187, 115);
    protected IValueFormatter valueFormatter;
    protected YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override public List<T> getValues() { return values; }
    public void setValues(List<T> values) { this.values = values; }
    @Override public int getEntryCount() { return values.size(); }
    @Override public T getEntryForIndex(int index) { return values.get(index); }
    public boolean addEntry(T e) { return values.add(e); }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public void setColor(int color) { colors.clear(); colors.add(color); }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
    public void setColors(int... colors) { this.colors = new ArrayList<>(); for (int c : colors) this.colors.add(c); }
    @Override public List<Integer> getColors() { return colors; }
    @Override public int getColor() { return colors.isEmpty() ? Color.GRAY : colors.get(0); }
    @Override public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(Math.abs(index) % colors.size()); }

    public void setDrawValues(boolean draw) { drawValues = draw; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public int getValueTextColor() { return valueTextColor; }
    /**
     * The size is clamped to 6 to 24, kept in dp and 10 by default here, whereas MPAndroidChart's
     * data set defaults to 17, takes any size and converts it to pixels when it is set.
     */
    public void setValueTextSize(float size) { valueTextSize = Math.max(6f, Math.min(24f, size)); }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    @Override public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isVisible() { return visible; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public int getHighLightColor() { return highLightColor; }

    @Override public float getXMin() { float m = Float.MAX_VALUE; for (T e : values) m = Math.min(m, e.getX()); return values.isEmpty() ? 0 : m; }
    @Override public float getXMax() { float m = -Float.MAX_VALUE; for (T e : values) m = Math.max(m, e.getX()); return values.isEmpty() ? 0 : m; }
    @Override public float getYMin() { float m = Float.MAX_VALUE; for (T e : values) m = Math.min(m, low(e)); return values.isEmpty() ? 0 : m; }
    @Override public float getYMax() { float m = -Float.MAX_VALUE; for (T e : values) m = Math.max(m, high(e)); return values.isEmpty() ? 0 : m; }

    private static float low(Entry e) {
        if (e instanceof BarEntry && ((BarEntry) e).isStacked()) return ((BarEntry) e).getNegativeSum();
        if (e instanceof CandleEntry) return ((CandleEntry) e).getLow();
        return e.getY();
    }

    private static float high(Entry e) {
        if (e instanceof BarEntry && ((BarEntry) e).isStacked()) return ((BarEntry) e).getPositiveSum();
        if (e instanceof CandleEntry) return ((CandleEntry) e).getHigh();
        return e.getY();
    }
}
