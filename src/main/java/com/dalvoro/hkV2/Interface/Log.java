/*
 * Forwards info and error logs to android.util.Log only when the static showLog is true; it is
 * false by default, and otherwise the methods return -1.
 */
package com.dalvoro.hkV2.Interface;

/**
 * Log日志打印工具类
 */
public class Log {
    public static boolean showLog = false;

    public static int i(String tag, String msg) {
        if (showLog){
            return android.util.Log.i(tag, msg);
        }
        return -1;
    }

    public static int e(String tag, String msg) {
        if (showLog) {
            return android.util.Log.e(tag, msg);
        }
        return -1;
    }
}
