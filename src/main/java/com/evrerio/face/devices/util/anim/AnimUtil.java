/*
 * Animates a view's height open and closed over 350 ms. Each method measures the view with
 * unspecified bounds to get its natural height. It then starts an Animation whose
 * applyTransformation rewrites the layout-params height on every frame and calls requestLayout.
 * expand finishes at WRAP_CONTENT; collapse finishes by setting the view to GONE.
 */
package com.evrerio.face.devices.util.anim;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimUtil {
    /**
     * 显示动画
     */
    public static void expand(final View view) {
        // Unspecified specs give the content's natural height, not its current height, so a view
        // that is GONE or sized 0 still yields its full target height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int viewHeight = view.getMeasuredHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Needs the view to have layout params already. Height is forced to 0 before the view
        // becomes VISIBLE, so the first frame does not flash at full size.
        params.height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // On the last frame the height goes back to WRAP_CONTENT, so the view can
                    // still resize when its content changes later.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The height grows with interpolated time; for a natural height of 200, a time
                    // of 0.5 gives 100 px.
                    params.height = (int) (viewHeight * interpolatedTime);
                }
                view.requestLayout();
            }

        };
        animation.setDuration(350);
        animation.setInterpolator(new FastOutLinearInInterpolator());
        view.startAnimation(animation);
    }


    /**
     * 隐藏动画
     */
    public static void collapse(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int viewHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The last frame only hides the view and leaves the height at its last value.
                    view.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The height shrinks from the natural height; for 200 at a time of 0.25 it
                    // gives 200 - 50 = 150 px.
                    params.height = viewHeight - (int) (viewHeight * (interpolatedTime));
                    view.requestLayout();
                }
            }
        };
        animation.setDuration(350);
        animation.setInterpolator(new FastOutLinearInInterpolator());
        view.startAnimation(animation);
    }
}
