// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity, util/mpchar/*): the x axis;
// its labels are drawn under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
