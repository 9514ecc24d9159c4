// Stands in for RollingText's Strategy (com.github.YvesCheung.RollingText, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity): the way a
// RollingTextView's changed characters roll into place.
package com.yy.mobile.rollingtextview.strategy;

public final class Strategy {
    private final float factor;

    private Strategy(float factor) {
        this.factor = factor;
    }

    /** Changed characters roll up and settle, slowing towards the end by factor (more is slower). */
    public static Strategy StickyAnimation(float factor) {
        return new Strategy(factor);
    }

    public float getFactor() {
        return factor;
    }
}
