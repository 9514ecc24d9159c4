package com.cynefen.hidlib.util;

import android.util.Log;

/**
 * Log of the HID library, printed only while isPrint is set (HIDManager.enableLog).
 */
public class BleLog {
    private static final String TAG = "HidLib";
    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isPrint) {
            Log.e(TAG, msg);
        }
    }
}
