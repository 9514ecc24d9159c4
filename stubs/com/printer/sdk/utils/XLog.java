// Stand-in for the log switch of the closed receipt-printer SDK (com.printer.sdk), which is not
// available here.
package com.printer.sdk.utils;

public class XLog {

    public static final int INFO = 4;
    private static int level = INFO;

    public static void setLEVEL(int newLevel) {
        level = newLevel;
    }
}
