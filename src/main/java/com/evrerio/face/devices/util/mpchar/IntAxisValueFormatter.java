/*
 * Formats chart axis values as whole numbers with no grouping or decimals, rounding half-even, so
 * 12.6 becomes "13" and 2.5 becomes "2".
 */
package com.evrerio.face.devices.util.mpchar;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class IntAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public IntAxisValueFormatter() {
        mFormat = new DecimalFormat("###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
