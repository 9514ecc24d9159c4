// Stands in for Toasty (com.github.GrenderG:Toasty, not served by the registries here).
// A small replacement written from the app's calls: success/error/warning make a real android.widget.Toast
// with the text on a coloured background; Config holds what devices/base/MyApplication sets.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int ERROR_COLOR = Color.parseColor("#D32F2F");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");

    private static boolean allowQueue = true;
    private static int textSize = -1;
    private static Toast lastToast;

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return success(context, message, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, SUCCESS_COLOR, withIcon ? "\u2714 " : "");
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, ERROR_COLOR, withIcon ? "\u2716 " : "");
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, WARNING_COLOR, withIcon ? "\u26A0 " : "");
    }

    /** The icon is a sign put before the text; the toast's own view gets the colour and text size. */
    private static Toast make(Context context, CharSequence message, int duration, int color, String icon) {
        Toast toast = Toast.makeText(context, icon + (message == null ? "" : message), duration);
        View view = toast.getView();
        if (view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(24);
            view.setBackgroundDrawable(background);
            TextView text = (TextView) view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(Color.WHITE);
                if (textSize > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
        }
        // Without a queue a new toast replaces the one still showing.
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private boolean allowQueue = Toasty.allowQueue;
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        /** Text size in sp. */
        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = allowQueue;
            Toasty.textSize = textSize;
        }
    }
}
