// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity, util/mpchar/*): what both
// axes hold; BarChart reads it when drawing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    protected boolean enabled = true;
    protected boolean drawGridLines = true;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected IAxisValueFormatter valueFormatter;
    protected Float axisMinimum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels; otherwise at most count, on steps of the granularity. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label for value: the formatter's, else the number. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /** The set minimum, or null when the data decide. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
