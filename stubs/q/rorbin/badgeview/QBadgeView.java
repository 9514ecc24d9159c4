// Stands in for BadgeView's QBadgeView (q.rorbin:badgeview, not served by the registries here).
// A small replacement written from the app's calls (main/AttendanceModeActivity): bound to a target view,
// it draws a red circle with the number at the target's top right corner; 0 shows nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int number;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Shadow layers on shapes need a software layer; above the target, even a raised button.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setElevation(16 * dp);
    }

    /**
     * Puts the target and this badge together in a FrameLayout that takes the target's place (and layout
     * params) in its parent, so the badge covers the target without taking its clicks; the target fills
     * the container and sets its size.
     */
    public QBadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        BadgeContainer container = new BadgeContainer(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    /** 1 to 99 as is, more as "99+", 0 or less hides the badge. */
    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    /**
     * The badge asks for no room of its own: its container takes the size that the layout gives the
     * target, and then lays the badge over all of it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(exactOrNothing(widthMeasureSpec), exactOrNothing(heightMeasureSpec));
    }

    private static int exactOrNothing(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(measureSpec) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number <= 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        float height = textPaint.getFontSpacing() + 4 * dp;
        float width = Math.max(height, textPaint.measureText(text) + 10 * dp);
        float right = getWidth() - 2 * dp;
        float top = 2 * dp;
        if (showShadow) {
            circlePaint.setShadowLayer(2 * dp, dp, dp, Color.argb(100, 0, 0, 0));
        } else {
            circlePaint.clearShadowLayer();
        }
        canvas.drawRoundRect(right - width, top, right, top + height, height / 2, height / 2, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, right - width / 2, top + height / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /** The FrameLayout that holds a target and its badge. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
