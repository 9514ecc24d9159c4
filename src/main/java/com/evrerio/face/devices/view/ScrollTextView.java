/*
 * Paints its own single line of text and moves it by hand instead of using TextView's layout. Each
 * onDraw paints the text at offsetX. While running, it then shifts the text left by speed pixels
 * and schedules the next frame with postInvalidateOnAnimation, so the scroll keeps itself going
 * through repeated redraws. onPause only stops that loop, while stop also resets the position.
 */
package com.evrerio.face.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滚动公告: 文字从右向左循环滚动。onResume 开始滚动, onPause 暂停, stop 停止并回到起点。
 */
public class ScrollTextView extends TextView {

    /**
     * 每帧移动的像素
     */
    private int speed = 2;

    /**
     * 文字当前的横向位置, Float.NaN 表示从右边缘开始
     */
    private float offsetX = Float.NaN;

    private boolean running;

    public ScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * 滚动速度(每帧像素, 最小 1)
     */
    public void setSpeed(int speed) {
        // Values below 1 are raised to 1, so while running the text never stands still or moves to
        // the right.
        this.speed = Math.max(1, speed);
    }

    public void onResume() {
        running = true;
        // invalidate restarts the draw loop. Without it, nothing would move until something else
        // redrew the view.
        invalidate();
    }

    public void onPause() {
        running = false;
    }

    public void stop() {
        running = false;
        offsetX = Float.NaN;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text starts again from the right edge on the next draw.
        offsetX = Float.NaN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so TextView's own text drawing is skipped and only the
        // text painted here appears.
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String content = text.toString();
        float textWidth = paint.measureText(content);
        if (Float.isNaN(offsetX)) {
            // The start position is resolved here and not in a constructor, because the view's
            // width is only known after layout.
            offsetX = getWidth();
        }
        canvas.drawText(content, offsetX, getBaseline(), paint);
        if (running) {
            offsetX -= speed;
            // The text wraps once its right end has left the view. For example, text 300 px wide
            // wraps when offsetX drops below -300 and starts again at the view width.
            if (offsetX < -textWidth) {
                offsetX = getWidth();
            }
            postInvalidateOnAnimation();
        }
    }
}
