// Stands in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity): one point:
// its x position, its value and an object the app attaches.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    protected void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }
}
