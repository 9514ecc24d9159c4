// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity): one stacked
// bar: its parts' values, drawn bottom to top, with the sum as the entry's value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] vals;

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.vals = vals;
    }

    public float[] getYVals() {
        return vals;
    }

    public void setVals(float[] vals) {
        this.vals = vals;
        setY(sum(vals));
    }

    private static float sum(float[] vals) {
        float sum = 0;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
