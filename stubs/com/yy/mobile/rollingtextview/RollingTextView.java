// Stands in for RollingText's RollingTextView (com.github.YvesCheung.RollingText, not served by the registries here).
// A small replacement written from the app's calls (main/LargeScreenTempModeActivity and its layout binding):
// a View that shows its text (size, colour, gravity, text and duration from the layout); with a Strategy
// set, the characters that change roll up into place.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yy.mobile.rollingtextview.strategy.Strategy;

public class RollingTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private CharSequence oldText = "";
    private int gravity = Gravity.START | Gravity.TOP;
    private long duration = 750;
    private Strategy strategy;
    private float progress = 1f;
    private ValueAnimator animator;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
        paint.setTextSize(a.getDimension(R.styleable.RollingTextView_android_textSize, paint.getTextSize()));
        paint.setColor(a.getColor(R.styleable.RollingTextView_android_textColor, paint.getColor()));
        gravity = a.getInt(R.styleable.RollingTextView_android_gravity, gravity);
        duration = a.getInt(R.styleable.RollingTextView_duration, (int) duration);
        CharSequence initial = a.getText(R.styleable.RollingTextView_android_text);
        a.recycle();
        if (initial != null) {
            text = initial;
            oldText = initial;
        }
    }

    public void setCharStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void setText(CharSequence value) {
        CharSequence next = value == null ? "" : value;
        if (next.toString().equals(text.toString())) {
            return;
        }
        oldText = text;
        text = next;
        if (animator != null) {
            animator.cancel();
        }
        if (oldText.length() != text.length()) {
            requestLayout();
        }
        // Unlike the library, whose view animates with its normal strategy by default, this stub
        // does not animate until setCharStrategy has been given a Strategy.
        if (strategy == null || duration <= 0) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator(Math.max(strategy.getFactor(), 0.1f) * 2));
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(paint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String now = text.toString();
        String before = oldText.toString();
        // Places line up from the right, so the digits of a number keep their columns.
        int n = Math.max(now.length(), before.length());
        now = pad(now, n);
        before = pad(before, n);
        float textWidth = paint.measureText(now);
        float lineHeight = paint.getFontSpacing();
        Paint.FontMetrics fm = paint.getFontMetrics();

        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = getPaddingLeft();
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += (room - textWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            left += room - textWidth;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (vertical == Gravity.CENTER_VERTICAL) {
            top += (height - lineHeight) / 2;
        } else if (vertical == Gravity.BOTTOM) {
            top += height - lineHeight;
        }
        float baseline = top - fm.ascent;

        canvas.save();
        canvas.clipRect(0, top, getWidth(), top + lineHeight);
        float x = left;
        for (int i = 0; i < n; i++) {
            String c = now.substring(i, i + 1);
            String old = before.substring(i, i + 1);
            // A changed character moves straight from the old one to the new one, whereas the
            // library rolls it through the characters of any char order added to the view.
            if (progress >= 1f || c.equals(old)) {
                canvas.drawText(c, x, baseline, paint);
            } else {
                canvas.drawText(old, x, baseline - progress * lineHeight, paint);
                canvas.drawText(c, x, baseline + (1 - progress) * lineHeight, paint);
            }
            x += paint.measureText(c);
        }
        canvas.restore();
    }

    private static String pad(String s, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = s.length(); i < length; i++) {
            b.append(' ');
        }
        return b.append(s).toString();
    }
}
