// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity, util/mpchar/*): only a type
// in IValueFormatter's signature; the chart passes its own instance.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
