/*
 * Keeps at most one floating back-button window in the static floatWindowView field. showButton
 * creates it and adds it to the window manager only when none is present. hideButton removes it
 * and clears the field, so a later showButton builds a fresh view. Both methods are synchronized
 * on the class, so the check and the update of the shared field happen together.
 */
package com.evrerio.face.devices.view.backButton;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

public class PointManager {

    private static FloatWindowView floatWindowView;

    public synchronized static void showButton(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Repeated showButton calls are no-ops while a view is already attached.
        if (floatWindowView == null) {
            floatWindowView = new FloatWindowView(context);
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            // TYPE_SYSTEM_ALERT puts the button in an overlay window above other apps' windows.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            mLayoutParams.format = 1;
            // Not focusable, so key input stays with the window underneath; not touch-modal, so
            // touches outside the button pass to windows behind it.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Anchors the wrap-content window to the top-left corner of the screen.
            mLayoutParams.gravity = Gravity.START | Gravity.TOP;
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.addView(floatWindowView, mLayoutParams);
        }
    }

    public synchronized static void hideButton(Context context) {
        if (floatWindowView != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatWindowView);
            // Clearing the field lets the next showButton recreate and re-add the view.
            floatWindowView = null;
        }
    }
}
