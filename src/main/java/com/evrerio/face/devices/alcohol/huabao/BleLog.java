/*
 * Forwards info and error messages to android.util.Log only when the debug flag is set.
 */
package com.evrerio.face.devices.alcohol.huabao;

import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;

public class BleLog {

    private static boolean isDebug = false;

    static {
        // The flag is read once, when the class is first loaded, so later changes are never seen.
        isDebug = MyApplication.isApkDebugable();
    }

    public static void i(String tag, String msg) {
        if(isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if(isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if(isDebug) {
            Log.e(tag, msg, tr);
        }
    }
}
