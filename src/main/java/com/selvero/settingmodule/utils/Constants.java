/*
 * Gathers sysfs and device paths for lamps, LEDs, USB mode, relay, backlight, RS485 and Wiegand,
 * plus the integer levels written to them. writeGpio and getGpioStatus open and close the file on
 * every call, and they report errors only as printed stack traces, never as exceptions.
 * getVersionName reads the app's version name from the package manager.
 */
package com.selvero.settingmodule.utils;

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

/**
 * 常量工具类
 */
public class Constants {

    /**
     * Writes the level as decimal text, for example LEVEL_HIG writes "1". A failure to open or
     * write is printed and swallowed, so callers cannot tell whether the write happened.
     */
    public static void writeGpio(String pathname, int level) {
        BufferedWriter fw = null;
        try {
            fw = new BufferedWriter(new FileWriter(pathname));
            fw.write(level + "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses only the first line as an int. It returns -1 when the file is missing, empty
     * (readLine gives null, which parseInt rejects) or not a number. The finally block still
     * closes the reader after a successful return.
     */
    public static int getGpioStatus(String pathname) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(pathname))));
            return Integer.parseInt(br.readLine());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns null if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        //得到包管理器
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            //得到包信息
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //包不存在异常
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Values passed to writeGpio as the level.
     */
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_HIG = 1;

    public static final int GPIO6 = 6;
    public static final String GPIO_BASE_PATH = "/sys/class/leds/led";
    public static final String GPIO_END_PATH = "/brightness";


    // 补光灯
    public static final int WHITE_LAMP = 3;
    /**
     * Built by concatenation, for example "/sys/class/leds/led6/brightness". GPIO7 to GPIO9 follow
     * the same pattern.
     */
    public static final String GPIO6_PATH = GPIO_BASE_PATH + GPIO6 + GPIO_END_PATH;

    public static final int GPIO7 = 7;
    public static final String GPIO7_PATH = GPIO_BASE_PATH + GPIO7 + GPIO_END_PATH;

    public static final int GPIO8 = 8;
    public static final String GPIO8_PATH = GPIO_BASE_PATH + GPIO8 + GPIO_END_PATH;

    public static final int GPIO9 = 9;
    public static final String GPIO9_PATH = GPIO_BASE_PATH + GPIO9 + GPIO_END_PATH;

    public static final int GPIO12 = 12;

    // USB 切换
    public static final String USB_CHANGE_PATH1 = "sys/kernel/debug/usb@fe800000/rk_usb_force_mode";
    /**
     * Resolves to "/sys/class/leds/led12/brightness".
     */
    public static final String USB_CHANGE_POWER = GPIO_BASE_PATH + GPIO12 + GPIO_END_PATH;
    public static final int USB_MODE_HOST = 1;
    public static final int USB_MODE_DEVICE = 2;


    // 继电器控制
    public static final String RELAY_CTL_PATH = "/sys/class/leds/relay_ctl/brightness";

    //    背光
    public static final String BRIGHTNESS_PATH = "/sys/class/backlight/backlight/brightness";

    // RS485
    public static final String RS485_PATH = "/dev/ttyS4";

    // 韦根
    public static final String WIEGAND_PATH = "/dev/ttyWG0";


    // 应用外部存储的路径
    public static final String EXTERNALPATHHEADER = "/storage";


    public static final String UUIDFILENAME = "yt_mac_uuid.xls";
    public static final String MACFILENAME = "yt_mac.xls";
    public static final String RECORDSNFILENAME = "mac.txt";
    public static final String RECORDSNUUIDFILENAME = "mac_uuid.txt";
    public static final String UUID_URL = "http://203.0.113.1:8787/auth";

    public static final String MACUSED = "used";

    // led摄像头灯控制
    public static final String CAMERA_WHITE_PATH = "/sys/class/leds/camera_white/brightness";
    public static final String CAMERA_RED_PATH = "/sys/class/leds/camera_red/brightness";

    /**
     * GREEN_LAMP_PATH resolves to the led5 brightness file, and RED_LAMP_PATH below to led4.
     */
    public static final int GREEN_LAMP = 5;
    public static final String GREEN_LAMP_PATH = GPIO_BASE_PATH + GREEN_LAMP + GPIO_END_PATH;

    public static final int RED_LAMP = 4;
    public static final String RED_LAMP_PATH = GPIO_BASE_PATH + RED_LAMP + GPIO_END_PATH;

}
