/*
 * Holds the fixed hardware locations used by the device: sysfs LED brightness files that act as
 * GPIO switches, serial device nodes, the backlight file and matching numeric ids and levels. It
 * also offers three static helpers. writeGpio writes a level to one of those files as decimal
 * text, and getGpioStatus reads the first line back as an int. getVersionName asks the package
 * manager for the running app's version name. The helpers keep no state between calls, so they can
 * be called in any order.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class Constants {
    public final static String UUID_URL = "http://203.0.113.10:8787/auth";
    public static final String RECORDSNUUIDFILENAME = "mac_uuid.txt";
    public static final String UUIDFILENAME = "yt_mac_uuid.xls";
    public static final String RECORDSNFILENAME = "mac.txt";
    public static final String MACFILENAME = "yt_mac.xls";
    public static final String MACUSED = "used";
    //    红色灯GPIO 4  绿色灯gpio 5 白色灯gpio 3
    public static final int RED_LAMP=4;
    /**
     * Each numbered lamp id equals the N in its /sys/class/leds/ledN path (4 with led4, 5 with
     * led5); WHITE_LAMP has no path constant here.
     */
    public static final String RED_LAMP_PATH = "/sys/class/leds/led4/brightness";
    public static final int GREEN_LAMP=5;
    public static final String GREEN_LAMP_PATH = "/sys/class/leds/led5/brightness";
    public static final int WHITE_LAMP=3;

    //    U盘模式切换路径
    public static final String USB_CHANGE_PATH1 = "sys/kernel/debug/usb@fe800000/rk_usb_force_mode";
    public static final int USB_MODE_DEVICE = 2;
    public static final int USB_MODE_HOST = 1;

    //    摄像头白灯路径
    public static final String CAMERA_WHITE_PATH = "/sys/class/leds/camera_white/brightness";
    public static final String CAMERA_RED_PATH = "/sys/class/leds/camera_red/brightness";

    public static final String RELAY_CTL_PATH = "/sys/class/leds/relay_ctl/brightness";

    /**
     * The two levels GPIOUtil writes to the relay path: openDoor writes LEVEL_HIG and the delayed
     * closeDoor writes LEVEL_LOW.
     */
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_HIG = 1;

    public static final String EXTERNALPATHHEADER = "/storage";


    public static final int GPIO6 = 6;
    public static final String GPIO6_PATH = "/sys/class/leds/led6/brightness";


    public static final int GPIO7 = 7;
    public static final String GPIO7_PATH = "/sys/class/leds/led7/brightness";

    public static final int GPIO8 = 8;
    public static final String GPIO8_PATH = "/sys/class/leds/led8/brightness";

    public static final int GPIO9 = 9;
    public static final String GPIO9_PATH = "/sys/class/leds/led9/brightness";

    /**
     * GPIO_BASE_PATH + number + GPIO_END_PATH gives the same form as the fixed paths, e.g. 6
     * yields "/sys/class/leds/led6/brightness", which equals GPIO6_PATH.
     */
    public static final String GPIO_BASE_PATH = "/sys/class/leds/led";

    public static final String GPIO_END_PATH = "/brightness";


//    韦根
    public static final String WIEGAND_PATH="/dev/ttyWG0";

//    485
    public static final String RS485_PATH = "/dev/ttyS4";

//    背光路径
    public static final String BRIGHTNESS_PATH = "/sys/class/backlight/backlight/brightness";

    /**
     * Single-character keys for vendor storage; DataSaveUtil.readHmRatio passes RATIO to
     * WriteVendorStorage.read.
     */
    public static final char RATIO = '\u2710';
    public static final char HK_DoubleLight = '\u2711';
    public static final char HK_CALIBRATION = '\u2712';

    public static final int GPIO12 = 12;
    /**
     * Uses the led12 file, matching the GPIO12 id above.
     */
    public static final String USB_CHANGE_POWER = "/sys/class/leds/led12/brightness";

    /**
     * FileWriter truncates the file and the level goes out as decimal text, so 1 becomes "1";
     * closing the BufferedWriter in finally flushes it, and any exception is only printed, so
     * callers cannot tell whether the write happened.
     */
    public static void writeGpio(String path, int level) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(level + "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first line is parsed; readLine drops the line terminator, so "1\n" yields 1, while
     * a missing file, an empty file (readLine returns null) or non-numeric text all end in the
     * catch.
     */
    public static int getGpioStatus(String path) {
        BufferedReader rd = null;
        try {
            rd = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            String res = rd.readLine();
            int re = Integer.parseInt(res);
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so -1 marks a failed read apart from the 0 and 1
        // levels.
        return -1;
    }


    /**
     * Returns null when getPackageInfo throws NameNotFoundException, so callers must allow for a
     * null version name.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 按当前应用的包名读取版本名
        String versionName = null;
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
