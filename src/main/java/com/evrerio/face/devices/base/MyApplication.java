/*
 * Sets up process-wide state for the app. In attachBaseContext it installs MultiDex, publishes the
 * instance through a static field and parses MyConfig from an XML resource. In onCreate it sets up
 * the crash handler, the toast style, screen-size adaptation and the BLE manager. Other code
 * reaches this state through getMyApplication and getMyConfig, which return null until
 * attachBaseContext has run. The remaining helpers read package info, network state and the
 * debuggable flag, and resetOTGUsb writes a timed sequence of values to two device nodes.
 */
package com.evrerio.face.devices.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.evrerio.face.devices.language.LocalManageUtil;
import com.clj.fastble.BleManager;
import com.selvero.settingmodule.utils.Constants;

import es.dmoral.toasty.Toasty;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {

    /**
     * Set in attachBaseContext and again in onCreate, and null until the framework attaches the
     * base context.
     */
    private static MyApplication myApplication;
    private MyConfig myConfig;

    public static MyApplication getMyApplication(){
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first, because MyConfig and the locale call below use getResources and
        // getSharedPreferences, which delegate to the base context attached here.
        super.attachBaseContext(base);
        // Installed before the rest of setup, so classes in secondary dex files can load.
        MultiDex.install(base);
        myApplication = this;
        // Built here rather than in onCreate, so getMyConfig already returns a parsed config when
        // onCreate runs.
        myConfig = new MyConfig(this);
        //初始化语言参数
        LocalManageUtil.setLocal(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //全局异常捕获
        initCrachLog();
        myApplication = this;
        //init toast
        Toasty.Config.getInstance().allowQueue(false).setTextSize(18).apply();
        //初始化屏幕适配
        initAutoSize();
        BleManager.getInstance().init(this);
    }

    /**
     * Writes one pair of values to the two nodes, blocks the calling thread for 150 ms, then
     * writes a second pair to the same nodes. Any exception is logged under the tag boot and
     * swallowed, so callers get no failure signal.
     */
    public static void resetOTGUsb(){
        try {
            Constants.writeGpio("/sys/class/leds/led12/brightness", 0);
            Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 2);
            SystemClock.sleep(150);
            Constants.writeGpio("/sys/class/leds/led12/brightness", 1);
            Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 1);
            Log.i("boot", "OTG RESET SUCCESS");
        } catch (Exception e) {
            Log.i("boot", "OTG RESET FAIL", e);
        }
    }


    /**
     * Picks the design size from the real display size, which includes system bars. When width is
     * greater than height, such as 1920x1080, it selects 1280x720 dp, while portrait or a square
     * screen selects 480x800 dp. It relies on myApplication having been set in attachBaseContext.
     */
    private void initAutoSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        if (displayMetrics.widthPixels > displayMetrics.heightPixels){
            AutoSize.checkAndInit(myApplication);
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(720).restart();
        } else {
            AutoSize.checkAndInit(myApplication);
            AutoSizeConfig.getInstance().setDesignWidthInDp(480).setDesignHeightInDp(800).restart();
        }
    }

    /**
     * 配置语言
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the locale setting again on every configuration change, such as rotation or a
        // system language switch.
        LocalManageUtil.setLocal(this);
    }

    private void initCrachLog() {
        // Runs first in onCreate, so the handler is initialised before the toast, screen and BLE
        // setup.
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(getApplicationContext());
    }

    /**
     * Returns true only when there is an active network that reports both available and connected;
     * no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo, and any exception, including the
     * static instance not yet being set, yields false.
     */
    public static boolean isApkDebugable() {
        try {
            MyApplication myApplication = getMyApplication();
            ApplicationInfo info = myApplication.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取系统版本号
     */
    public int getSystemVersionCode() {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }

    /**
     * 获取版本名
     */
    public String getSystemVersionName() {
        // Stays an empty string if the lookup throws, after the stack trace is printed.
        String pkName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            pkName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pkName;
    }

    public MyConfig getMyConfig() {
        return myConfig;
    }
}
