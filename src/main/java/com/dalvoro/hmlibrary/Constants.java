/*
 * Collects hardware helpers for an Android board: sysfs and device-node paths for lamps, relay,
 * Wiegand and RS485, GPIO numbers and levels, face-recognition thresholds, and static utilities.
 * GPIO state is text in sysfs files: writeGpio writes a level, or delegates to getGpio when coreId
 * is "get", and closeAllLight uses it to drive four outputs low. The other helpers probe a camera,
 * read Ethernet settings through reflection, delete file trees and compare firmware version
 * strings. The synchronized static methods all lock on the Constants class, so GPIO reads and
 * writes never interleave.
 */
package com.dalvoro.hmlibrary;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * The prefix and suffix go around an LED number: led plus 5 gives
     * /sys/class/leds/led5/brightness, the same node as GREEN_LAMP_PATH.
     */
    public static final String GPIO_BASE_PATH = "/sys/class/leds/led";
    public static final String GPIO_END_PATH = "/brightness";
    public static final String BRIGHTNESS_PATH = "/sys/class/backlight/backlight/brightness";

    /**
     * These sysfs nodes are switched by writing a level as text; closeAllLight writes LEVEL_LOW to
     * four of them.
     */
    public static final String RELAY_CTL_PATH = "/sys/class/leds/relay_ctl/brightness";  //继电器(门锁)
    public static final String GREEN_LAMP_PATH = "/sys/class/leds/led5/brightness";      //绿灯(门锁)
    public static final String RED_LAMP_PATH = "/sys/class/leds/led4/brightness";        //红灯(门锁)
    public static final String WHITE_LAMP_PATH = "/sys/class/leds/led7/brightness";      //白光灯(门锁)
    public static final String D1_PATH = "/sys/class/leds/led10/brightness";             //韦根输出D1(门锁)
    public static final String DO_PATH = "/sys/class/leds/led11/brightness";             //韦根输出D0(门锁)
    public static final String PWM_IO = "/sys/class/leds/camera_white/brightness";           //红外灯
    public static final String  CAMERA_RED_PATH   = "/sys/class/leds/camera_red/brightness";   //红色指示灯
    public static final String TEMPERATURE_RESET_PATH = "/sys/class/leds/led13/brightness";  //体温模块复位引脚
    public static final String WIEGAND_PATH = "/dev/ttyWG0";                             //韦根输出地址(门锁)
    public static final String RS485_PATH = "/dev/ttyS4";                                //RS485地址(门锁)
    public static final String EXTERNALPATHHEADER = "/storage";                          //外部存储路径
    public static final String UUIDFILENAME = "激活码.xls";                                //激活码名称

    //gpio数字表示
    public static final int GPIO6 = 6;  //输入 红外键盘553
    /**
     * GPIO7 and WHITE_LAMP share the value 7.
     */
    public static final int GPIO7 = 7;  //输入
    public static final int RED_LAMP = 4;  //输出 红灯(门锁)
    public static final int GREEN_LAMP = 5;  //输出 绿灯(门锁)
    public static final int WHITE_LAMP = 7;  //输出 白光(门锁)
    public static final int GPIO8 = 8;  //输入 红外键盘90a
    public static final int GPIO9 = 9;  //输入 红外键盘90b


    //gpio高低电平
    public static final int LEVEL_LOW = 0;
    /**
     * Levels written by writeGpio. getGpio returns whatever integer the file holds, or -1 on
     * failure.
     */
    public static final int LEVEL_HIG = 1;

    public static final char RATIO = '\u2710';

    /**
     * 人脸识别阈值
     */
    public interface Threshold {
        /**
         * Interface fields are implicitly public static final; the three search accuracies run
         * from strictest to loosest.
         */
        final float SEARCH_ACCURACY_HIGH = 0.90f;
        final float SEARCH_ACCURACY_MIDDLE = 0.85f;
        final float SEARCH_ACCURACY_LOW = 0.80f;

        final float LIVENESS = 0.90f;
        final float BLUR = 0.65f;
        final float OCCLUSION = 0.50f;
    }
    /**
     * Declared without static or final, so unlike the other values this is a package-visible
     * per-instance field.
     */
    int DEFAULT_MIN_DETECT_FACE_SIZE = 80;

    /**
     * Writes level as decimal text to path and returns -1 whether or not the write works; errors
     * are only printed. When coreId is "get" it ignores level and returns the value read by
     * getGpio instead.
     */
    public static synchronized int writeGpio(String path, int level, String coreId) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        // Calling equals on the literal lets a null coreId fall through to the write path.
        if ("get".equals(coreId)) {
            return getGpio(path);
        }
        try {
            fw = new FileWriter(path);
            bw = new BufferedWriter(fw);
            // String concatenation turns the int into text, so 1 becomes "1".
            bw.write(level + "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing bw flushes its buffered text into fw; without it the level would never
                // reach the file.
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after both a successful and a failed write.
        return -1;
    }
    /**
     * Parses the file's first line as an int, so "1" gives 1. It returns -1 when the file cannot
     * be opened, is empty (a null line makes Integer.valueOf throw) or holds non-numeric text.
     */
    private static synchronized int getGpio( String path) {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            int level = Integer.valueOf(br.readLine());
            return level;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Package-visible holder for the test and production activation endpoints.
     */
    interface Url {
        String TEST_ENV_ACTIVATION_URL = "http://test.cloud.activation.example/open-serialno-front/1.0/sn_activation";
        String PRODUCT_ENV_ACTIVATION_URL = "https://open-device.activation.example/open-serialno-front/1.0/sn_activation";
    }

    /**
     * An empty coreId makes every call write rather than read. Because the lock on the class is
     * reentrant, the nested writeGpio calls do not block.
     */
    public static synchronized void closeAllLight() {
        writeGpio(PWM_IO, LEVEL_LOW, "");
        writeGpio(WHITE_LAMP_PATH, LEVEL_LOW, "");
        writeGpio(GREEN_LAMP_PATH, LEVEL_LOW, "");
        writeGpio(RED_LAMP_PATH, LEVEL_LOW, "");
    }

    /**
     * 验证ｃｚａｍｅｒａ
     */
    public static boolean isCameraCanUse(int index) {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(index);
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            // Releasing is what keeps the probe from holding the camera open against later users.
            mCamera.release();
            mCamera = null;
        }
        return canUse;
    }

    /**
     * Uses reflection to read Context.ETHERNET_SERVICE, fetches the EthernetManager's mService
     * field, then invokes IEthernetManager's getGateway, getNetmask, getIpAddress and getDns on it
     * without arguments. The results go under gateway, subnetMask, ip, dns1 and dns2. Any failure
     * is logged and returns what was collected so far, which may be an empty map.
     */
    public static Map<String, String> getIps(Context context) {
        HashMap ips = new HashMap();
        try {
            // The field is static, so Field.get ignores its argument here.
            String serviceName = (String) Class.forName("android.content.Context").getField("ETHERNET_SERVICE").get(Context.class);
            Class managerClass = Class.forName("android.net.EthernetManager");
            Object manager = context.getSystemService(serviceName);
            Field serviceField = managerClass.getDeclaredField("mService");
            // setAccessible lets the read succeed even when the field is not public.
            serviceField.setAccessible(true);
            Object service = serviceField.get(manager);
            Method[] ms = Class.forName("android.net.IEthernetManager").getDeclaredMethods();
            for (Method m : ms) {
                String method = m.getName();
                if ("getGateway".equals(method)) {
                    String gateway = (String) m.invoke(service);
                    ips.put("gateway", gateway);
                }
                if ("getNetmask".equals(method)) {
                    String s = (String) m.invoke(service);
                    ips.put("subnetMask", s);
                }
                if ("getIpAddress".equals(method)) {
                    String str = (String) m.invoke(service);
                    ips.put("ip", str);
                }
                if ("getDns".equals(method)) {
                    String d = (String) m.invoke(service);
                    String[] result = d.split("\\,");
                    if (result != null && result.length > 0) {
                        ips.put("dns1", result[0]);
                        if (result.length > 1)
                            ips.put("dns2", result[1]);
                    }

                }
            }
        } catch (Exception e) {
            Log.d("ERROR", "Exception : ", e);
        }

        return ips;
    }
    //删除文件（递归）
    public static boolean delFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null when the directory cannot be read.
            if (listFiles == null) {
                return false;
            }
            for (File f : listFiles) {
                delFile(f);
            }
        }
        return file.delete();
    }

    /**
     * 判断第一个固件版本高于第二个版本
     * @param first 第一个版本号，如21.4.2.14_211029
     * @param second 第二个版本号，如21.4.2.14_211029
     * @return 1表示first大于second，0表示first等于second，-1表示first小于second
     */
    public static int compareVersion(String first, String second) {
        // Identical strings return 0 without parsing, even when they hold non-numeric parts.
        if (first.equals(second)) {
            return 0;
        }

        //以节点区分
        String[] firstArray = first.split("[._]");
        String[] secondArray = second.split("[._]");
        long diff = 0L;

        int minLength = Math.min(firstArray.length, secondArray.length);
        int position;
        //从前往后判断谁的版本号更大
        for (position = 0; position < minLength; position++) {
            // After a break, position marks the first differing part; otherwise it ends at
            // minLength, and the tail loops start there.
            diff = Long.parseLong(firstArray[position]) - Long.parseLong(secondArray[position]);
            if (diff != 0) {
                break;
            }
        }

        if (diff == 0) {
            for (int i = position; i < firstArray.length; i++) {
                if (Long.parseLong(firstArray[i]) > 0) {
                    return 1;
                }
            }
            for (int i = position; i < secondArray.length; i++) {
                if (Long.parseLong(secondArray[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // The sign of the first nonzero difference gives the result.
            return diff > 0 ? 1 : -1;
        }
    }
}
