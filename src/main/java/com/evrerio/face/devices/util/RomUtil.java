/*
 * Static helpers that read device information and change system settings on an Android device.
 * Version strings come from a reflective read of a system property, from Build, and from the
 * kernel text in /proc/version. Network details come from the interface list and from MAC files
 * under /sys/class/net, read through loadFileAsString. Navigation bar visibility is requested by
 * broadcast, and the system locale is changed through reflective calls on the activity manager.
 * The methods share no state and can be called in any order; most of them catch failures and
 * return an empty string or null instead.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class RomUtil {

    public static String intToIp(int i){
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Reads the build display id through the hidden SystemProperties.get(String) by reflection; on
     * any failure it logs and returns the empty string.
     */
    public static String getRomVersion(){
        String romVersion = "";
        try{
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[] { String.class });
            // get is static, so the receiver passed to invoke is not used.
            romVersion = (String) get.invoke(c, "ro.build.display.id");
        }
        catch(Exception exception) {
            Log.e("rom", "\u83B7\u53D6\u56FA\u4EF6\u7248\u672C\u5F02\u5E38");
        }
        return romVersion;
    }

    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the token after the first "version " in /proc/version, so "Linux version 4.9.118
     * (build@host)" gives "4.9.118"; it returns the empty string when the file cannot be opened or
     * when parsing throws.
     */
    public static String getKernelVersion(){
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (Exception e) {
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                info = info +line;
            }
        } catch (Exception e) {
        }finally{
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
            }
        }


        if(info != ""){
            try{
                int firstIndex = info.indexOf("version ");
                String tempStr = info.substring(firstIndex+"version ".length());
                // If no space follows the version, endIndex is -1 and substring throws; the catch
                // below leaves kernelVersion empty.
                int endIndex = tempStr.indexOf(" ");
                kernelVersion = tempStr.substring(0,endIndex);
            }
            catch (Exception e)
            {

            }
        }
        return kernelVersion;
    }

    /**
     * 寻找/storage下第一个非emulated和self的文件夹
     */
    public static String findUsbRootPath() {
        // Entries are checked in the order listFiles returns them, and null comes back when every
        // entry is "emulated" or "self".
        File head = new File("/storage");
        for (File file : head.listFiles()) {
            if (!file.getName().equals("emulated") && !file.getName().equals("self")) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * 通过广播请求显示/隐藏导航栏
     */
    public static void showNavigationBar(Context context){
        // Both navigation methods broadcast the same action and differ only in the "type" extra, 1
        // to show and 0 to hide; a receiver elsewhere on the device has to act on it.
        Intent intent = new Intent();
        intent.setAction("LYD_SHOW_NAVIGATION_BAR");
        intent.putExtra("type",1);
        context.sendBroadcast(intent);
    }
    public static void hideNavigationBar(Context context){
        Intent intent = new Intent();
        intent.setAction("LYD_SHOW_NAVIGATION_BAR");
        intent.putExtra("type",0);
        context.sendBroadcast(intent);
    }

    /**
     * 获取有线网IP地址
     */
    public static String getEthernetIpAddress() {
        // Walks interfaces and their addresses in enumeration order and returns the first address
        // that is not loopback and whose text has no "::"; it does not check the interface name,
        // and it gives null when nothing matches or enumeration throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
                NetworkInterface na = en.nextElement();
                for (Enumeration<InetAddress> ed = na.getInetAddresses();ed.hasMoreElements();) {
                    InetAddress ia = ed.nextElement();
                    if(!ia.isLoopbackAddress() && !ia.getHostAddress().toString().contains("::")) {
                        String ipAddress = ia.getHostAddress().toString();
                        return  ipAddress;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 修改系统语言
     */
    public static void changeSystemLanguage(Locale locale) {
        // Takes the configuration from ActivityManagerNative.getDefault(), sets the locale and
        // saves it with updatePersistentConfiguration, all by reflection; any failure is only
        // logged at debug level.
        try {
            Class clz = Class.forName("android.app.ActivityManagerNative");
            Object activityManagerNative = clz.getDeclaredMethod("getDefault").invoke(clz);
            Class mIActivityManager = Class.forName("android.app.IActivityManager");

            Configuration currentConfig = (Configuration) mIActivityManager.getDeclaredMethod("getConfiguration").invoke(activityManagerNative);

            // From API 24 the locale goes in through setLocales, and earlier releases only have
            // the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentConfig.setLocales(new LocaleList(locale));
            } else {
                currentConfig.locale = locale;
            }
            mIActivityManager.getDeclaredMethod("updatePersistentConfiguration", Configuration.class).invoke(activityManagerNative, currentConfig);
        } catch (Exception e) {
            Log.d("locale" , "changeSystemLanguage: " +e.getLocalizedMessage());
        }
    }

    // 获取无线网的MAC
    public static String getWifiMacAddr() {
        try {
            // The address file text is trimmed and upper-cased, so "a0:b1:c2:d3:e4:f5" becomes
            // "A0:B1:C2:D3:E4:F5"; an IOException gives the empty string.
            return loadFileAsString("/sys/class/net/wlan0/address").toUpperCase();
        } catch (IOException e) {
            Log.e("mac","读取WIFI MAC异常", e);
            return  "";
        }
    }

    // 获取有线网的MAC
    public static String getEthernetMacAddr() {
        try {
            // Same as the wireless case but reads eth0.
            return loadFileAsString("/sys/class/net/eth0/address").toUpperCase();
        } catch (IOException e) {
            Log.e("mac","读取Ethernet MAC异常", e);
            return  "";
        }
    }

    /**
     * Reads the whole file in 1024-char chunks, then trims surrounding whitespace such as the
     * newline that sysfs files end with.
     */
    private static String loadFileAsString(String fileName) throws IOException {
        StringBuffer text = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead = 0;
        while((numRead=reader.read(buf)) != -1){
            text.append(String.valueOf(buf,0,numRead));
        }
        reader.close();
        return text.toString().trim();
    }
}
