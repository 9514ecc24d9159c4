package com.google.zxing.client.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one still showing instead of queueing behind it.
 */
public class MyToast {
    private static Toast toast;

    public static void showToast(Context context, String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
