// Stands in for MPAndroidChart 3.0's BarChart (com.github.PhilJay:MPAndroidChart, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity): a View that draws
// the stacked bars it is given, scaled to the highest, with value texts, y labels and grid lines, x labels
// from the axis formatter, a legend of the stack labels and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private Description description = new Description();
    private BarData data;
    private boolean drawGridBackground;
    private boolean fitBars;

    private float xMin;
    private float xMax;
    private float dataMin;
    private float dataMax;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float dp;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * dp);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** The chart has no touch handling (no zoom or highlight), so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    /** fitBars: the first and last bars are shown whole, not cut at the chart's edges. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    /** Takes the x range and value range again after the entries changed. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        dataMin = 0;
        dataMax = 0;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    dataMin = Math.min(dataMin, e.getY());
                    dataMax = Math.max(dataMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : dataMin;
        float range = dataMax - yMin > 0 ? dataMax - yMin : 1f;
        float yMax = dataMax + range * axisLeft.getSpaceTop() / 100f;
        List<Float> yLabels = labels(axisLeft, yMin, yMax);

        float textHeight = textPaint.getFontSpacing();
        float yLabelWidth = 0;
        for (float v : yLabels) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(axisLeft.getFormattedLabel(v)));
        }
        float left = 8 * dp + (axisLeft.isEnabled() ? yLabelWidth + 6 * dp : 0);
        float right = getWidth() - 8 * dp - (axisRight.isEnabled() ? yLabelWidth + 6 * dp : 0);
        float bottom = getHeight() - 8 * dp - textHeight * (xAxis.isEnabled() ? 2 : 1) - 4 * dp;
        content.set(left, 8 * dp + textHeight / 2, right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Value axes: grid lines and labels.
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(dp);
        for (float v : yLabels) {
            float y = yPixel(v, yMin, yMax);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            String label = axisLeft.getFormattedLabel(v);
            float baseline = y + textHeight / 3;
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - 6 * dp, baseline, textPaint);
            }
            // The right axis here repeats the left axis's label values and formatted texts. In
            // MPAndroidChart the right axis works out its own range from the data sets bound to it
            // and formats with its own formatter.
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + 6 * dp, baseline, textPaint);
            }
        }

        // X axis: labels (and grid lines) at the label positions, under the bars.
        float pad = fitBars ? BAR_WIDTH / 2 : 0;
        float xFrom = xMin - pad;
        float xTo = xMax + pad;
        if (xAxis.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // X labels and grid lines are drawn only along the bottom of the content area, and no
            // position setting is read. MPAndroidChart's XAxis defaults to the top and draws
            // wherever its position says.
            for (float v : labels(xAxis, xMin, xMax)) {
                float x = xPixel(v, xFrom, xTo);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                canvas.drawText(xAxis.getFormattedLabel(v), x, content.bottom + textHeight, textPaint);
            }
        }
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);

        // Bars, each part of a stack on top of the one before, with its value inside.
        if (data != null) {
            IValueFormatter formatter = data.getValueFormatter();
            for (int s = 0; s < data.getDataSets().size(); s++) {
                IBarDataSet set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                    float x0 = xPixel(e.getX() - BAR_WIDTH / 2, xFrom, xTo);
                    float x1 = xPixel(e.getX() + BAR_WIDTH / 2, xFrom, xTo);
                    float base = Math.max(0, yMin);
                    for (int k = 0; k < vals.length; k++) {
                        float top = base + vals[k];
                        float py0 = yPixel(base, yMin, yMax);
                        float py1 = yPixel(top, yMin, yMax);
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(x0, Math.min(py0, py1), x1, Math.max(py0, py1), paint);
                        if (vals[k] != 0) {
                            String text = formatter != null
                                    ? formatter.getFormattedValue(vals[k], e, s, viewPortHandler)
                                    : String.valueOf(vals[k]);
                            textPaint.setColor(data.getValueTextColor());
                            textPaint.setTextAlign(Paint.Align.CENTER);
                            canvas.drawText(text, (x0 + x1) / 2, (py0 + py1) / 2 + textHeight / 3, textPaint);
                            textPaint.setColor(Color.DKGRAY);
                        }
                        base = top;
                    }
                }
            }
        }

        // Legend (stack labels, else the set's label) at the bottom left, description at the bottom right.
        float legendY = getHeight() - 8 * dp;
        float lx = content.left;
        float box = textHeight * 0.6f;
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                String[] names = set.getStackLabels().length > 0 ? set.getStackLabels() : new String[]{set.getLabel()};
                for (int k = 0; k < names.length; k++) {
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(lx, legendY - box, lx + box, legendY, paint);
                    lx += box + 4 * dp;
                    String name = names[k] == null ? "" : names[k];
                    canvas.drawText(name, lx, legendY, textPaint);
                    lx += textPaint.measureText(name) + 12 * dp;
                }
            }
        }
        if (description != null && description.getText() != null && description.getText().length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 8 * dp, legendY, textPaint);
        }
    }

    /** Label values from min to max: count of them when forced, else steps of a round size of at least the granularity. */
    private static List<Float> labels(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(axis.getLabelCount(), 2);
        float range = max - min;
        if (range <= 0) {
            values.add(min);
            return values;
        }
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + range * i / (count - 1));
            }
            return values;
        }
        double raw = range / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        step = Math.max(step, axis.getGranularity());
        double first = Math.ceil(min / step) * step;
        for (int i = 0; first + i * step <= max + step * 1e-6; i++) {
            values.add((float) (first + i * step));
        }
        return values;
    }

    private float xPixel(float x, float from, float to) {
        float span = to - from > 0 ? to - from : 1f;
        float offset = to - from > 0 ? 0 : content.width() / 2;
        return content.left + offset + (x - from) / span * content.width();
    }

    private float yPixel(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }
}
