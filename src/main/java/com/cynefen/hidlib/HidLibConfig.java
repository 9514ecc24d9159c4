package com.cynefen.hidlib;

/**
 * Shared settings and state of the HID library.
 */
public class HidLibConfig {
    /** 0 after the last USB attach, 1 after the last detach; -1 before either. */
    public static int hidStatus = -1;
    /** Text format of received data: "GBK", "UTF-8" or "HexStr". */
    public static String format = "UTF-8";
    /** A packet ends when no report arrives for this many milliseconds (50 to 5000). */
    public static long timelone = 100;
}
