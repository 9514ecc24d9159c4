/*
 * Sets up an EditText so that gaining focus raises the soft keyboard and losing focus dismisses
 * it. An InputMethodManager is looked up once per call and captured by the listener.
 */
package com.evrerio.face.devices.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtil {

    /**
     * 让输入框可获得焦点: 获得焦点时弹出软键盘, 失去焦点时收起
     */
    public static void setEditTextFocus(final EditText editText, Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // This replaces any focus listener the view already had. Hiding uses the view's own window
        // token rather than the activity's.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // If the system gives no InputMethodManager, the listener does nothing on either
                // focus change.
                if (imm == null) {
                    return;
                }
                if (hasFocus) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }
}
