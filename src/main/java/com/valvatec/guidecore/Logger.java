package com.valvatec.guidecore;

import android.util.Log;

/**
 * Debug log of the Guide USB core link.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
