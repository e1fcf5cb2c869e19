// Stand-in for MPAndroidChart (interfaces.datasets.IDataSet), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** A labelled series of entries with its look. */
public interface IDataSet<T extends Entry> {
    List<T> getValues();
    int getEntryCount();
    T getEntryForIndex(int index);
    String getLabel();
    int getColor();
    int getColor(int index);
    List<Integer> getColors();
    boolean isDrawValuesEnabled();
    int getValueTextColor();
    float getValueTextSize();
    IValueFormatter getValueFormatter();
    YAxis.AxisDependency getAxisDependency();
    boolean isVisible();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
