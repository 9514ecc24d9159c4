// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity, util/mpchar/*): a value axis;
// its labels are drawn outside the bar area.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Room above the highest bar, in percent of the value range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
