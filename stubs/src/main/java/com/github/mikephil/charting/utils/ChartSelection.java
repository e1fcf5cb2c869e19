// Stand-in for MPAndroidChart (the selected-x state of the chart build the app used), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.utils;

/** The x index the screens mark as selected; bar charts draw the bars at this x outlined. */
public final class ChartSelection {
    public static float selectedX = -1f;

    private ChartSelection() {
    }
}
