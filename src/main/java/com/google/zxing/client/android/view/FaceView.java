package com.google.zxing.client.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;

/**
 * Overlay of the camera preview: a box round each face and, when temperatures are shown, the
 * reading of the face above its box (readings are keyed by the face's index).
 */
public class FaceView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * For the temperature unit; the screen is rebuilt after the settings change.
     */
    private final DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
    private RectF[] faces;
    private SparseArray<String> tempArray;
    private boolean showTemp = true;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3 * density);
        boxPaint.setColor(Color.GREEN);
        textPaint.setColor(Color.GREEN);
        textPaint.setTextSize(22 * density);
    }

    protected void setBoxColor(int color) {
        boxPaint.setColor(color);
        textPaint.setColor(color);
    }

    /**
     * The face boxes in this view's coordinates; null clears them. May be called from any thread.
     */
    public void setFaces(RectF[] faces) {
        this.faces = faces;
        postInvalidate();
    }

    /**
     * Temperature readings by face index. May be called from any thread.
     */
    public void setTempArray(SparseArray<String> tempArray) {
        this.tempArray = tempArray;
        postInvalidate();
    }

    public void setShowTemp(boolean showTemp) {
        this.showTemp = showTemp;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF[] rects = faces;
        if (rects == null) {
            return;
        }
        SparseArray<String> temps = tempArray;
        for (int i = 0; i < rects.length; i++) {
            RectF rect = rects[i];
            if (rect == null) {
                continue;
            }
            canvas.drawRect(rect, boxPaint);
            String temp = temps == null ? null : temps.get(i);
            if (showTemp && temp != null) {
                String text = TempUtils.format(temp, config);
                canvas.drawText(text, rect.left, rect.top - textPaint.descent(), textPaint);
            }
        }
    }
}
