// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity): a set of bars
// as BarChart and the app read it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of stack part index (the colours repeat). */
    int getColor(int index);

    /** Names of the stack parts, for the legend. */
    String[] getStackLabels();

    String getLabel();
}
