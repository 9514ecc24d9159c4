// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity, util/mpchar/*): the text the
// chart draws at its bottom right.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
