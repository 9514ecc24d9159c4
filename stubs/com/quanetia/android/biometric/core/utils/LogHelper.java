// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// Logs through android.util.Log at or above the set level (android.util.Log priorities).
package com.quanetia.android.biometric.core.utils;

import android.util.Log;

public class LogHelper {

    private static final String TAG = "ZKIDReader";
    private static volatile int level = Log.INFO;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    /** Level of the native part; the stand-in has none. */
    public static void setNDKLogLevel(int newLevel) {
    }

    public static void e(String message) {
        if (Log.ERROR >= level) {
            Log.e(TAG, message);
        }
    }

    public static void i(String message) {
        if (Log.INFO >= level) {
            Log.i(TAG, message);
        }
    }
}
