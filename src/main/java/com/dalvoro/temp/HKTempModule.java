/*
 * Drives a USB thermal camera module through the JavaInterface SDK and reports per-region maximum
 * temperatures, along with a decoded JPEG frame, to a TempModuleCallback. init(Context, Bundle)
 * initialises the SDK, enumerates devices and logs in to entry 0 of the device list. One second
 * later, on the main looper, it writes fixed thermometry settings and reports device versions.
 * start() then launches a ReadThread that repeatedly sends the current region list, set through
 * updateRegion under rectLock, to the device and passes each result to onCallback. A USB broadcast
 * receiver closes the SDK on detach, and on attach it runs the whole initialisation again and
 * restarts reading.
 */
package com.dalvoro.temp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.dalvoro.hkV2.Interface.JavaInterface;
import com.dalvoro.hkV2.Interface.THERMAL_ROI_REGION_INFO;
import com.dalvoro.hkV2.Interface.USB_BODYTEMP_COMPENSATION;
import com.dalvoro.hkV2.Interface.USB_DEVICE_INFO;
import com.dalvoro.hkV2.Interface.USB_DEVICE_REG_RES;
import com.dalvoro.hkV2.Interface.USB_ROI_MAX_TEMPERATURE_SEARCH;
import com.dalvoro.hkV2.Interface.USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT;
import com.dalvoro.hkV2.Interface.USB_SYSTEM_DEVICE_INFO;
import com.dalvoro.hkV2.Interface.USB_SYSTEM_LOCALTIME;
import com.dalvoro.hkV2.Interface.USB_THERMOMETRY_BASIC_PARAM;
import com.dalvoro.hkV2.Interface.USB_THERMOMETRY_MODE;
import com.dalvoro.hkV2.Interface.USB_USER_LOGIN_INFO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Two threads touch this object: the main looper runs the delayed configuration, startReadThread,
 * reconnectRunnable and the USB receiver, while ReadThread polls the device; rects is shared under
 * rectLock, isReadThread is volatile, and the remaining flags are plain fields.
 */
public class HKTempModule implements TempModule {
    public static final int MODULE_1_0 = 1;
    public static final int MODULE_2_0 = 2;

    /**
     * Keys read by init(Context, Bundle); a missing key, or a null bundle, keeps MODULE_1_0 and
     * false.
     */
    public static final String BUNDLE_KEY_MODULE_VERSION = "moduleVersion";
    public static final String BUNDLE_KEY_HAVE_ROOT = "haveRoot";
    private Context context;
    private TempModuleCallback tempModuleCallback;

    @Override
    public void onTemperature(SparseArray<String> region, Bitmap bitmap) {

    }

    private int moduleVersion = MODULE_1_0;
    /**
     * Selects the login route: true runs chmod through su and logs in by index, VID and PID, false
     * logs in with the file descriptor stored by enumeration.
     */
    private boolean haveRoot = false;
    /**
     * Regions to measure, replaced whole by updateRegion and copied by roiQuery, both under
     * rectLock; an empty list makes roiQuery add defRect and measure that instead.
     */
    private List<Rect> rects = new ArrayList<>();
    private Object rectLock = new Object();

    private ReadThread readThread;

    /**
     * Preallocated because USB_EnumDevices writes into the array it is given; only the first
     * m_dwDevCount entries describe enumerated devices, and the login methods read the entry at
     * m_dwLoginDevIndex, which is 0 throughout this class.
     */
    private USB_DEVICE_INFO[] m_struDevInfoList = new USB_DEVICE_INFO[128];

    //This variable determines whether the SDK has been initialized.
    private boolean m_bInit = false;

    //The number of devices currently traversed
    private int m_dwDevCount = 0;
    //Index into the device list of the device used for login
    private int m_dwLoginDevIndex = 0;

    //Current selected login device ID
    private int m_dwCurUserID = -1;
    /**
     * Everything posted here runs on the main thread; onDestroy drops all pending work at once
     * with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stage reached by setup: 1 after USB_Init, 2 once a device is counted, 3 after a successful
     * login; ReadThread only queries at 3 and otherwise waits a second per pass.
     */
    private int moduleStatus = 0;
    private USBReceiver mUsbReceiver;

    /**
     * Filled by USB_GetSysTemDeviceInfo on each configuration pass and then copied field by field
     * into versionJson.
     */
    private USB_SYSTEM_DEVICE_INFO struSysDevInfo = new USB_SYSTEM_DEVICE_INFO();

    /**
     * Reused across configuration passes, so each pass overwrites the same keys before the JSON
     * string is sent to onReadInfo.
     */
    private JSONObject versionJson = new JSONObject();

    /**
     * Starts whichever ReadThread the field holds when this runs, which is why startPreview
     * cancels any pending post before replacing the field.
     */
    private Runnable startReadThread = new Runnable() {
        @Override
        public void run() {
            readThread.start();
        }
    };

    /**
     * Posted one second after an attach broadcast, after init() has been queued, and restarts
     * reading through startPreview.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            startPreview();
        }
    };

    /**
     * Run inline by the detach broadcast; removing reconnectRunnable before close() keeps a
     * restart queued by an attach less than a second earlier from firing after the SDK has been
     * cleaned up.
     */
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first, so a ReadThread still in its loop idles instead of querying while
            // close() tears the SDK down.
            usbConnect = false;
            handler.removeCallbacks(reconnectRunnable);
            close();
        }
    };

    /**
     * Set true when GetDeviceInfo counts a device or an attach broadcast matches, false on detach;
     * ReadThread sleeps one second per pass while it is false.
     */
    private boolean usbConnect = false;
    private long initTime = 0;

    //默认测温区域
    private Rect defRect = new Rect(500, 500, 501, 501);

    /**
     * Must run before start(): it keeps the context that device counting and receiver registration
     * use, applies the bundle options, initialises and logs in, then registers for attach and
     * detach broadcasts.
     */
    @Override
    public void init(Context context, Bundle bundle) {
        this.context = context;
        if (bundle != null) {
            moduleVersion = bundle.getInt(BUNDLE_KEY_MODULE_VERSION, MODULE_1_0);
            haveRoot = bundle.getBoolean(BUNDLE_KEY_HAVE_ROOT, false);
            if (haveRoot) {
                // Runs before init(), and ExecShell reads the command's output to its end, so the
                // mode change is in place before the SDK enumerates and logs in.
                ExecShell("chmod -R 777 /dev/bus/usb");
            }
        }
        init();
        registerReceiver();
    }

    /**
     * Also called again from the attach broadcast after close(). Each step logs its own failure
     * and the sequence carries on; ReadThread only queries once login has set moduleStatus to 3.
     */
    private void init() {
        // Fresh structs on each call, so entries beyond the new device count hold no data left
        // over from an earlier enumeration.
        for (int i = 0; i < 128; i++) {
            m_struDevInfoList[i] = new USB_DEVICE_INFO();
        }
        // Expected time of the delayed configuration below; it sets the actual time when it runs.
        initTime = System.currentTimeMillis() + 1000;
        InitUsbSdk();

        GetDeviceInfo();

        if (haveRoot) {
            LoginDevice();
        } else {
            LoginDeviceWithFd();
        }

        //Configure the thermometry parameters after login
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setThermometryMode();
                USB_SetBodyTemperatureCompensation();
                USB_SetThermometryBasicParam();
                setSystemLocalTime();
                USB_GetSysTemDeviceInfo();
                // Marks the end of configuration, so startPreview holds reading back until one
                // second after this point.
                initTime = System.currentTimeMillis();
            }
        }, 1000);
    }

    /**
     * Replaces the whole list under rectLock. One rect with zero width or height discards the
     * entire list, not just that rect, and null clears it too; either way roiQuery falls back to
     * defRect. Example: (10,10,50,50) and (20,20,20,40) clears, since the second is 0 wide.
     */
    @Override
    public void updateRegion(List<Rect> rect) {
        synchronized (rectLock) {
            if (rect != null) {
                for (Rect rect1 : rect) {
                    if (rect1.width() == 0 || rect1.height() == 0) {
                        Log.e("[USBDemo]", "updateRegion " + "无效的测温区域 " + rect1.toString());
                        rects.clear();
                        return;
                    }
                }
                // The caller's list is copied, so a later clear() here, or roiQuery adding
                // defRect to an empty list, does not change the caller's list.
                rects = new ArrayList<>(rect);
            } else {
                rects.clear();
            }
        }
    }

    /**
     * Stores the listener that roiQuery and USB_GetSysTemDeviceInfo report to, then starts
     * reading. A second call swaps the listener and restarts the thread.
     */
    @Override
    public void start(TempModuleCallback listener) {
        tempModuleCallback = listener;
        startPreview();
    }

    /**
     * Only lowers the loop flag. The thread finishes its current pass, a one-second sleep or one
     * ROI query, and exits, while the SDK stays logged in, so start() can resume reading.
     */
    @Override
    public void stop() {
        if (readThread != null) {
            readThread.isReadThread = false;
        }
    }

    /**
     * Unregisters first so no attach broadcast can re-run init during teardown. It then drops
     * every pending post (configuration, thread start, reconnect), stops the thread, logs out and
     * cleans up the SDK.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver();
        handler.removeCallbacksAndMessages(null);
        close();
    }

    /**
     * moduleStatus becomes 1 as soon as USB_Init succeeds, but m_bInit turns true only when
     * USB_SetLogToFile also succeeds. A log-setup failure therefore returns false with status 1
     * and m_bInit false, and the attach handler will then skip close().
     */
    private boolean InitUsbSdk() {
        //Init the SDK environment
        if (!JavaInterface.getInstance().USB_Init()) {
            Log.e("[USBDemo]", "USB_Init Failed!");
            return false;
        } else {
            Log.i("[USBDemo]", "USB_Init Success!");
            moduleStatus = 1;
        }

        //get SDK version information
        int number = JavaInterface.getInstance().USB_GetSDKVersion();
        // %08x renders the version int as eight lowercase hex digits with leading zeros, e.g.
        // 0x1020304 becomes "01020304".
        String sdkVersion = String.format("%08x", number);
        Log.i("[USBDemo]", "USB_GetSDKVersion :" + sdkVersion);
        Log.i("[USBDemo]", "SDK Version: " + sdkVersion);

        //Set log file saving path and log level
        String sLogPath = "/mnt/sdcard/sdklog/";

        if (JavaInterface.getInstance().USB_SetLogToFile(3, sLogPath, 1)) {
            Log.i("[USBDemo]", "USB_SetLogToFile Success!");
        } else {
            Log.e("[USBDemo]", "USB_SetLogToFile failed! error:" + JavaInterface.getInstance().USB_GetLastError());
            return false;
        }

        m_bInit = true;
        return true;
    }

    /**
     * Counts devices through the context, then enumerates them into m_struDevInfoList. A count
     * above 0 sets moduleStatus 2 and usbConnect; 0 means nothing is attached, and a negative
     * count is an SDK error. Both of those return false without enumerating, so login then uses
     * entry 0 of the freshly created structs.
     */
    private boolean GetDeviceInfo() {
        int dwCurDeviceCount = 0;

        //Get device number
        m_dwDevCount = JavaInterface.getInstance().USB_GetDeviceCount(context);
        dwCurDeviceCount = JavaInterface.getInstance().USB_GetDeviceCount(context);

        m_dwDevCount = dwCurDeviceCount;
        if (dwCurDeviceCount > 0) {
            Log.i("[USBDemo]", "USB_GetDeviceCount Device count is :" + m_dwDevCount);
            moduleStatus = 2;
            usbConnect = true;
        } else if (dwCurDeviceCount == 0) {
            //如果设备未插入或者设备已断开
            Log.i("[USBDemo]", "USB_GetDeviceCount Device count is :" + m_dwDevCount);
            return false;
        } else {
            Log.e("[USBDemo]", "USB_GetDeviceCount failed! error:" + JavaInterface.getInstance().USB_GetLastError());
            return false;
        }

        //enumerate all device information
        if (!JavaInterface.getInstance().USB_EnumDevices(m_dwDevCount, m_struDevInfoList)) {
            Log.e("[USBDemo]", "USB_EnumDevices failed! error:" + JavaInterface.getInstance().USB_GetLastError());
            return false;
        } else {
            for (int i = 0; i < m_dwDevCount; i++) {
                Log.i("[USBDemo]", "USB_EnumDevices Device info is dwIndex:" + m_struDevInfoList[i].dwIndex +
                        " dwVID:" + m_struDevInfoList[i].dwVID + " dwPID:" + m_struDevInfoList[i].dwPID + " szManufacturer:" +
                        m_struDevInfoList[i].szManufacturer + " szDeviceName:" + m_struDevInfoList[i].szDeviceName + " szSerialNumber:" +
                        m_struDevInfoList[i].szSerialNumber + " byHaveAudio:" + m_struDevInfoList[i].byHaveAudio);
            }
        }

        return true;
    }

    /**
     * Root path: identifies the device by the enumerated index, VID and PID, with single-space
     * strings for the name, password and serial fields. The SDK's -1 marks failure and stays in
     * m_dwCurUserID; success sets moduleStatus 3, which ReadThread waits for.
     */
    private boolean LoginDevice() {
        //Login to the device, get the user ID, and perform the operation based on the user ID
        USB_USER_LOGIN_INFO struLoginInfo = new USB_USER_LOGIN_INFO();
        //Overtime time parameter
        struLoginInfo.dwTimeout = 5000;
        //Select the index of the device to log in according to the Index value in the device list
        struLoginInfo.dwDevIndex = m_struDevInfoList[m_dwLoginDevIndex].dwIndex;
        //According to the devices vendor ID in the device list
        struLoginInfo.dwVID = m_struDevInfoList[m_dwLoginDevIndex].dwVID;
        //According to the device list, the product ID of the device
        struLoginInfo.dwPID = m_struDevInfoList[m_dwLoginDevIndex].dwPID;

        struLoginInfo.szUserName = new String(" ");
        struLoginInfo.szPassword = new String(" ");
        //USB device serial number
        struLoginInfo.szSerialNumber = new String(" ");
        //login mode
        struLoginInfo.byLoginMode = 0;

        USB_DEVICE_REG_RES pDeviceReg = new USB_DEVICE_REG_RES();

        // Open device
        m_dwCurUserID = JavaInterface.getInstance().USB_Login(struLoginInfo, pDeviceReg);
        if (m_dwCurUserID == -1) {  // Open failed
            Log.e("[USBDemo]", "USB_Login failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " dwDevIndex:" + struLoginInfo.dwDevIndex +
                    " dwVID:" + struLoginInfo.dwVID +
                    " dwPID:" + struLoginInfo.dwPID
            );
            return false;
        } else {
            Log.i("[USBDemo]", "USB_Login Success! iUserID:" + m_dwCurUserID + " dwDevIndex:" + struLoginInfo.dwDevIndex +
                    " dwVID:" + struLoginInfo.dwVID +
                    " dwPID:" + struLoginInfo.dwPID);
            moduleStatus = 3;
        }
        return true;
    }

    /**
     * Non-root path: the same device selection as LoginDevice, plus the dwFd that enumeration
     * stored for that entry. The name, password and serial fields are not set here. Failure leaves
     * m_dwCurUserID at -1, and success sets moduleStatus 3.
     */
    private boolean LoginDeviceWithFd() {
        //Login to the device, get the user ID, and perform the operation based on the user ID
        USB_USER_LOGIN_INFO struLoginInfo = new USB_USER_LOGIN_INFO();
        //Overtime time parameter
        struLoginInfo.dwTimeout = 5000;
        //Select the index of the device to log in according to the Index value in the device list
        struLoginInfo.dwDevIndex = m_struDevInfoList[m_dwLoginDevIndex].dwIndex;
        //According to the devices vendor ID in the device list
        struLoginInfo.dwVID = m_struDevInfoList[m_dwLoginDevIndex].dwVID;
        //According to the device list, the product ID of the device
        struLoginInfo.dwPID = m_struDevInfoList[m_dwLoginDevIndex].dwPID;
        //login mode
        struLoginInfo.byLoginMode = 0;
        struLoginInfo.dwFd = m_struDevInfoList[m_dwLoginDevIndex].dwFd;

        USB_DEVICE_REG_RES pDeviceReg = new USB_DEVICE_REG_RES();

        // Open device
        m_dwCurUserID = JavaInterface.getInstance().USB_Login(struLoginInfo, pDeviceReg);
        if (m_dwCurUserID == -1) {  // Open failed
            Log.e("[USBDemo]", "LoginDeviceWithFd failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " dwDevIndex:" + struLoginInfo.dwDevIndex +
                    " dwVID:" + struLoginInfo.dwVID +
                    " dwPID:" + struLoginInfo.dwPID +
                    " dwFd:" + struLoginInfo.dwFd);
            return false;
        } else {
            Log.i("[USBDemo]", "LoginDeviceWithFd Success! iUserID:" + m_dwCurUserID + " dwDevIndex:" + struLoginInfo.dwDevIndex +
                    " dwVID:" + struLoginInfo.dwVID +
                    " dwPID:" + struLoginInfo.dwPID + " dwFd:" + struLoginInfo.dwFd);
            moduleStatus = 3;
        }
        return true;
    }

    /**
     * Sends the phone's current local time to the device. Calendar months start at 0, hence the
     * +1: March gives MONTH 2 and is sent as 3. Every field fits its cast: hours 0–23, minutes and
     * seconds 0–59, milliseconds 0–999 in a short.
     */
    private boolean setSystemLocalTime() {
        USB_SYSTEM_LOCALTIME struSysLocalTime = new USB_SYSTEM_LOCALTIME();

        Calendar c = Calendar.getInstance();
        struSysLocalTime.wYear = (short) c.get(Calendar.YEAR);
        struSysLocalTime.byMonth = (byte) (c.get(Calendar.MONTH) + 1);
        struSysLocalTime.byDay = (byte) c.get(Calendar.DAY_OF_MONTH);

        struSysLocalTime.byHour = (byte) c.get(Calendar.HOUR_OF_DAY);
        struSysLocalTime.byMinute = (byte) c.get(Calendar.MINUTE);
        struSysLocalTime.bySecond = (byte) c.get(Calendar.SECOND);
        struSysLocalTime.wMillisecond = (short) c.get(Calendar.MILLISECOND);

        if (!JavaInterface.getInstance().USB_SetSystemLocalTime(m_dwCurUserID, struSysLocalTime)) {
            Log.e("[USBDemo]", "USB_SetSystemLocalTime failed! error:" + JavaInterface.getInstance().USB_GetLastError());
            return false;
        }
        Log.i("[USBDemo]", "USB_SetSystemLocalTime Success! iUserID:" + m_dwCurUserID);
        return true;
    }

    /**
     * Writes a fixed mode value of 2 with ROI thermometry switched on; roiQuery's region search is
     * issued only after this configuration pass has run. Both values are echoed in the log either
     * way.
     */
    private boolean setThermometryMode() {
        USB_THERMOMETRY_MODE struThermometryMode = new USB_THERMOMETRY_MODE();

        struThermometryMode.byThermometryMode = 2;
        struThermometryMode.byThermometryROIEnabled = 1;

        if (!JavaInterface.getInstance().USB_SetThermometryMode(m_dwCurUserID, struThermometryMode)) {
            Log.e("[USBDemo]", "USB_SetThermometryMode failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " byThermometryMode:" + struThermometryMode.byThermometryMode +
                    " byThermometryROIEnabled:" + struThermometryMode.byThermometryROIEnabled);
            return false;
        }

        Log.i("[USBDemo]", "USB_SetThermometryMode Success!  byThermometryMode:" + struThermometryMode.byThermometryMode +
                " byThermometryROIEnabled:" + struThermometryMode.byThermometryROIEnabled);
        return true;
    }

    /**
     * Read-modify-write: reads the current settings and writes only when byEnabled or the
     * sensitivity level differs from 1. The compensation value, smart correction and environmental
     * temperature are carried over from the read, and the other fields are fixed. A failed read
     * returns false without writing. Example: a device reporting byEnabled 0 receives byEnabled 1
     * and byType 2.
     */
    private boolean USB_SetBodyTemperatureCompensation() {
        USB_BODYTEMP_COMPENSATION struBodyTempCompensation = USB_GetBodyTemperatureCompensation();
        if (struBodyTempCompensation == null) {
            Log.e("[USBDemo]", "USB_GetBodyTemperatureCompensation failed!");
            return false;
        }

        if (struBodyTempCompensation.byEnabled != 1 || struBodyTempCompensation.byTemperatureCurveSensitivityLevel != 1) {
            USB_BODYTEMP_COMPENSATION struBodyCompensation = new USB_BODYTEMP_COMPENSATION();

            struBodyCompensation.byEnabled = 1;
            struBodyCompensation.byType = 2;
            struBodyCompensation.iCompensationValue = struBodyTempCompensation.iCompensationValue;
            struBodyCompensation.dwSmartCorrection = struBodyTempCompensation.dwSmartCorrection;
            struBodyCompensation.dwEnvironmentalTemperature = struBodyTempCompensation.dwEnvironmentalTemperature;

            struBodyCompensation.byEnvironmentalTemperatureMode = 1;
            struBodyCompensation.byTemperatureCurveSensitivityLevel = 1;
            struBodyCompensation.byEnvironmentCompensationenabled = 2;

            if (!JavaInterface.getInstance().USB_SetBodyTemperatureCompensation(m_dwCurUserID, struBodyCompensation)) {
                Log.e("[USBDemo]", "USB_SetBodyTemperatureCompensation failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                        " byEnabled:" + struBodyCompensation.byEnabled +
                        " byType:" + struBodyCompensation.byType +
                        " iCompensationValue:" + struBodyCompensation.iCompensationValue +
                        " dwSmartCorrection:" + struBodyCompensation.dwSmartCorrection +
                        " dwEnvironmentalTemperature:" + struBodyCompensation.dwEnvironmentalTemperature +
                        " byEnvironmentalTemperatureMode:" + struBodyCompensation.byEnvironmentalTemperatureMode +
                        " byTemperatureCurveSensitivityLevel:" + struBodyCompensation.byTemperatureCurveSensitivityLevel +
                        " byEnvironmentCompensationenabled:" + struBodyCompensation.byEnvironmentCompensationenabled);
                return false;
            }
            Log.i("[USBDemo]", "USB_SetBodyTemperatureCompensation Success!  byEnabled:" + struBodyCompensation.byEnabled +
                    " byType:" + struBodyCompensation.byType +
                    " iCompensationValue:" + struBodyCompensation.iCompensationValue +
                    " dwSmartCorrection:" + struBodyCompensation.dwSmartCorrection +
                    " dwEnvironmentalTemperature:" + struBodyCompensation.dwEnvironmentalTemperature +
                    " byEnvironmentalTemperatureMode:" + struBodyCompensation.byEnvironmentalTemperatureMode +
                    " byTemperatureCurveSensitivityLevel:" + struBodyCompensation.byTemperatureCurveSensitivityLevel +
                    " byEnvironmentCompensationenabled:" + struBodyCompensation.byEnvironmentCompensationenabled);
        } else {
            Log.i("[USBDemo]", "USB_SetBodyTemperatureCompensation auto Compensation and low sensitivity");
        }
        return true;
    }

    /**
     * Returns the struct the SDK filled, or null when the read fails;
     * USB_SetBodyTemperatureCompensation treats null as failure and writes nothing.
     */
    private USB_BODYTEMP_COMPENSATION USB_GetBodyTemperatureCompensation() {
        USB_BODYTEMP_COMPENSATION struBodyTempCompensation = new USB_BODYTEMP_COMPENSATION();
        if (!JavaInterface.getInstance().USB_GetBodyTemperatureCompensation(m_dwCurUserID, struBodyTempCompensation)) {
            Log.e("[USBDemo]", "USB_GetBodyTemperatureCompensation failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " byEnabled:" + struBodyTempCompensation.byEnabled +
                    " byType:" + struBodyTempCompensation.byType +
                    " iCompensationValue:" + struBodyTempCompensation.iCompensationValue +
                    " dwSmartCorrection:" + struBodyTempCompensation.dwSmartCorrection +
                    " dwEnvironmentalTemperature:" + struBodyTempCompensation.dwEnvironmentalTemperature +
                    " byEnvironmentalTemperatureMode:" + struBodyTempCompensation.byEnvironmentalTemperatureMode +
                    " byTemperatureCurveSensitivityLevel:" + struBodyTempCompensation.byTemperatureCurveSensitivityLevel +
                    " byEnvironmentCompensationenabled:" + struBodyTempCompensation.byEnvironmentCompensationenabled);
            return null;
        }
        Log.i("[USBDemo]", "USB_GetBodyTemperatureCompensation Success!  byEnabled:" + struBodyTempCompensation.byEnabled +
                " byType:" + struBodyTempCompensation.byType +
                " iCompensationValue:" + struBodyTempCompensation.iCompensationValue +
                " dwSmartCorrection:" + struBodyTempCompensation.dwSmartCorrection +
                " dwEnvironmentalTemperature:" + struBodyTempCompensation.dwEnvironmentalTemperature +
                " byEnvironmentalTemperatureMode:" + struBodyTempCompensation.byEnvironmentalTemperatureMode +
                " byTemperatureCurveSensitivityLevel:" + struBodyTempCompensation.byTemperatureCurveSensitivityLevel +
                " byEnvironmentCompensationenabled:" + struBodyTempCompensation.byEnvironmentCompensationenabled);
        return struBodyTempCompensation;
    }

    /**
     * Fills the shared struSysDevInfo, copies each field into versionJson as a trimmed string
     * along with the SDK version, and sends the JSON to onReadInfo. It runs inside the delayed
     * configuration, so the listener only receives it if start() was called within a second of
     * init().
     */
    private boolean USB_GetSysTemDeviceInfo() {
        if (!JavaInterface.getInstance().USB_GetSysTemDeviceInfo(m_dwCurUserID, struSysDevInfo)) {
            Log.e("[USBDemo]", "USB_GetSysTemDeviceInfo failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " byFirmwareVersion:" + struSysDevInfo.byFirmwareVersion +
                    " byEncoderVersion:" + struSysDevInfo.byEncoderVersion +
                    " byHardwareVersion:" + struSysDevInfo.byHardwareVersion +
                    " byDeviceType:" + struSysDevInfo.byDeviceType +
                    " byProtocolVersion:" + struSysDevInfo.byProtocolVersion +
                    " bySerialNumber:" + struSysDevInfo.bySerialNumber);
            return false;
        }
        Log.i("[USBDemo]", "USB_GetSysTemDeviceInfo Success!  byFirmwareVersion:" + struSysDevInfo.byFirmwareVersion +
                " byEncoderVersion:" + struSysDevInfo.byEncoderVersion +
                " byHardwareVersion:" + struSysDevInfo.byHardwareVersion +
                " byDeviceType:" + struSysDevInfo.byDeviceType +
                " byProtocolVersion:" + struSysDevInfo.byProtocolVersion +
                " bySerialNumber:" + struSysDevInfo.bySerialNumber);
        try {
            // trim() removes leading and trailing chars up to U+0020, so NUL characters at either
            // end are stripped along with spaces.
            versionJson.putOpt("byFirmwareVersion", new String(struSysDevInfo.byFirmwareVersion).trim());
            versionJson.putOpt("byEncoderVersion", new String(struSysDevInfo.byEncoderVersion).trim());
            versionJson.putOpt("byHardwareVersion", new String(struSysDevInfo.byHardwareVersion).trim());
            versionJson.putOpt("byDeviceType", new String(struSysDevInfo.byDeviceType).trim());
            versionJson.putOpt("byProtocolVersion", new String(struSysDevInfo.byProtocolVersion).trim());
            versionJson.putOpt("bySerialNumber", new String(struSysDevInfo.bySerialNumber).trim());
            versionJson.putOpt("sdkVersion", String.format("%08x", JavaInterface.getInstance().USB_GetSDKVersion()));
        } catch (Exception ignore) {
        }
        if (tempModuleCallback != null) {
            tempModuleCallback.onReadInfo(versionJson.toString());
        }
        return true;
    }

    /**
     * Sends a fixed parameter set built here; nothing is read from the device first, so each call
     * overwrites all of these settings.
     */
    private boolean USB_SetThermometryBasicParam() {
        USB_THERMOMETRY_BASIC_PARAM struThermometryBasicParam = new USB_THERMOMETRY_BASIC_PARAM();

        struThermometryBasicParam.byEnabled = 1;
        struThermometryBasicParam.byDisplayMaxTemperatureEnabled = 1;
        struThermometryBasicParam.byDisplayMinTemperatureEnabled = 0;
        struThermometryBasicParam.byDisplayAverageTemperatureEnabled = 0;
        struThermometryBasicParam.byTemperatureUnit = 1;
        struThermometryBasicParam.byTemperatureRange = 1;
        struThermometryBasicParam.byCalibrationCoefficientEnabled = 0;
        struThermometryBasicParam.dwCalibrationCoefficient = 2;
        struThermometryBasicParam.dwExternalOpticsWindowCorrection = 1100;
        struThermometryBasicParam.dwEmissivity = 98;
        struThermometryBasicParam.byDistanceUnit = 2;
        struThermometryBasicParam.dwDistance = 50;
        struThermometryBasicParam.byReflectiveEnable = 0;
        struThermometryBasicParam.dwReflectiveTemperature = 1100;
        struThermometryBasicParam.byThermomrtryInfoDisplayPosition = 1;
        struThermometryBasicParam.byThermometryStreamOverlay = 2;
        if (!JavaInterface.getInstance().USB_SetThermometryBasicParam(m_dwCurUserID, struThermometryBasicParam)) {
            Log.e("[USBDemo]", "USB_SetThermometryBasicParam failed! error:" + JavaInterface.getInstance().USB_GetLastError() +
                    " byEnabled:" + struThermometryBasicParam.byEnabled +
                    " byDisplayMaxTemperatureEnabled:" + struThermometryBasicParam.byDisplayMaxTemperatureEnabled +
                    " byDisplayMinTemperatureEnabled:" + struThermometryBasicParam.byDisplayMinTemperatureEnabled +
                    " byDisplayAverageTemperatureEnabled:" + struThermometryBasicParam.byDisplayAverageTemperatureEnabled +
                    " byTemperatureUnit:" + struThermometryBasicParam.byTemperatureUnit +
                    " byTemperatureRange:" + struThermometryBasicParam.byTemperatureRange +
                    " byCalibrationCoefficientEnabled:" + struThermometryBasicParam.byCalibrationCoefficientEnabled +
                    " dwCalibrationCoefficient:" + struThermometryBasicParam.dwCalibrationCoefficient +
                    " dwExternalOpticsWindowCorrection:" + struThermometryBasicParam.dwExternalOpticsWindowCorrection +
                    " dwEmissivity:" + struThermometryBasicParam.dwEmissivity +
                    " byDistanceUnit:" + struThermometryBasicParam.byDistanceUnit +
                    " dwDistance:" + struThermometryBasicParam.dwDistance +
                    " byReflectiveEnable:" + struThermometryBasicParam.byReflectiveEnable +
                    " dwReflectiveTemperature:" + struThermometryBasicParam.dwReflectiveTemperature +
                    " byThermomrtryInfoDisplayPosition:" + struThermometryBasicParam.byThermomrtryInfoDisplayPosition +
                    " byThermometryStreamOverlay:" + struThermometryBasicParam.byThermometryStreamOverlay);
            return false;
        }
        Log.i("[USBDemo]", "USB_SetThermometryBasicParam Success!  byEnabled:" + struThermometryBasicParam.byEnabled +
                " byDisplayMaxTemperatureEnabled:" + struThermometryBasicParam.byDisplayMaxTemperatureEnabled +
                " byDisplayMinTemperatureEnabled:" + struThermometryBasicParam.byDisplayMinTemperatureEnabled +
                " byDisplayAverageTemperatureEnabled:" + struThermometryBasicParam.byDisplayAverageTemperatureEnabled +
                " byTemperatureUnit:" + struThermometryBasicParam.byTemperatureUnit +
                " byTemperatureRange:" + struThermometryBasicParam.byTemperatureRange +
                " byCalibrationCoefficientEnabled:" + struThermometryBasicParam.byCalibrationCoefficientEnabled +
                " dwCalibrationCoefficient:" + struThermometryBasicParam.dwCalibrationCoefficient +
                " dwExternalOpticsWindowCorrection:" + struThermometryBasicParam.dwExternalOpticsWindowCorrection +
                " dwEmissivity:" + struThermometryBasicParam.dwEmissivity +
                " byDistanceUnit:" + struThermometryBasicParam.byDistanceUnit +
                " dwDistance:" + struThermometryBasicParam.dwDistance +
                " byReflectiveEnable:" + struThermometryBasicParam.byReflectiveEnable +
                " dwReflectiveTemperature:" + struThermometryBasicParam.dwReflectiveTemperature +
                " byThermomrtryInfoDisplayPosition:" + struThermometryBasicParam.byThermomrtryInfoDisplayPosition +
                " byThermometryStreamOverlay:" + struThermometryBasicParam.byThermometryStreamOverlay);
        return true;
    }

    /**
     * Stops any current thread by clearing its flag, cancelling its pending start and sleeping 100
     * ms, then schedules a new thread with delay max(0, 1000 − (now − initTime)). Called right
     * after init(), initTime is now+1000, so the delay is 2000 ms, one second after configuration
     * runs. Called 300 ms after configuration it is 700 ms, and 5 s after, 0.
     */
    private synchronized boolean startPreview() {
        if (readThread != null) {
            readThread.isReadThread = false;
            handler.removeCallbacks(startReadThread);
            SystemClock.sleep(100);
        }

        // A new Thread each time, because a Thread that has been started cannot be started again.
        readThread = new ReadThread();
        // Start reading no earlier than one second after the parameters were set
        long time = System.currentTimeMillis() - initTime;
        handler.postDelayed(startReadThread, Math.max(0, 1000 - time));
        return true;
    }

    /**
     * Polling loop: each pass either idles one second (not connected, not logged in, or a nonzero
     * SDK last error) or runs one roiQuery with no pause, so the query rate follows the SDK call's
     * duration. An exception from a query is logged and the loop carries on.
     */
    private class ReadThread extends Thread {
        /**
         * volatile so the loop sees a false written from the main thread. The constructor sets it
         * to true, so the thread is meant to run from creation until something clears the flag.
         */
        volatile boolean isReadThread = false;

        public ReadThread() {
            isReadThread = true;
        }

        @Override
        public void run() {
            Log.i("[USBDemo]", "ReadThread Start ！");
            while (isReadThread) {
                if (!usbConnect) {
                    Log.i("[USBDemo]", "海康模组未连接");
                    SystemClock.sleep(1000);
                    continue;
                }

                if (moduleStatus != 3) {
                    Log.i("[USBDemo]", "海康模组已经连接, 但未枚举或登录");
                    SystemClock.sleep(1000);
                    continue;
                }

                // A nonzero last error pauses querying; the loop checks again every second and
                // resumes only when the SDK reports 0.
                int errCode = JavaInterface.getInstance().USB_GetLastError();
                if (errCode != 0) {
                    Log.i("[USBDemo]", "USB_GetLastError 异常 CODE: " + errCode);
                    SystemClock.sleep(1000);
                    continue;
                }

                try {
                    roiQuery();
                } catch (Exception e) {
                    Log.i("[USBDemo]", "ORI查询异常", e);
                }
            }
            Log.i("[USBDemo]", "ReadThread Stop ！!");
        }
    }


    /**
     * Called from init(Context, Bundle); the receiver is kept in mUsbReceiver so
     * unregisterReceiver can remove it.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mUsbReceiver = new USBReceiver();
        context.registerReceiver(mUsbReceiver, filter);
    }

    public void unregisterReceiver() {
        if (mUsbReceiver != null) context.unregisterReceiver(mUsbReceiver);
    }

    /**
     * Handles only devices with product ID 257 and vendor ID 11231. Attach marks the device
     * connected, closes a finished SDK session, reruns init() and posts reconnectRunnable one
     * second later. Since init() set initTime a second ahead, startPreview then computes about
     * 1000 ms, so reading resumes about 2 s after attach.
     */
    private class USBReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            UsbDevice dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            String action = intent.getAction();
            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED: //接入USB设备
                    if (dev.getProductId() == 257 && dev.getVendorId() == 11231) {
                        Log.i("[USBDemo]", "USB广播海康模组插入");
                        usbConnect = true;
                        // m_bInit guards close(), so logout and cleanup only run for an SDK whose
                        // initialisation completed.
                        if (m_bInit) {
                            close();
                        }
                        init();
                        handler.postDelayed(reconnectRunnable, 1000);
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED: //USB设备断开
                    if (dev.getProductId() == 257 && dev.getVendorId() == 11231) {
                        Log.i("[USBDemo]", "USB广播海康模组拔出");
                        // Run inline rather than posted, so the SDK is closed before onReceive
                        // returns.
                        disconnectRunnable.run();
                    }
                    break;
            }
        }
    }

    /**
     * Lowers the read flag and waits 100 ms so the loop can notice it, then logs out and cleans
     * up. The sleep blocks the calling thread, which is the main thread on the detach path.
     */
    private void close() {
        if (readThread != null) {
            readThread.isReadThread = false;
        }
        SystemClock.sleep(100);
        LogoutDevice();
        CleanupUsbSdk();
    }

    /**
     * m_dwCurUserID returns to -1 only when USB_Logout succeeds; on failure the old ID is kept.
     */
    private boolean LogoutDevice() {
        //Log out of the device
        if (!JavaInterface.getInstance().USB_Logout(m_dwCurUserID)) {
            Log.e("[USBDemo]", "USB_Logout failed! error:" + JavaInterface.getInstance().USB_GetLastError());
            return false;
        }
        Log.i("[USBDemo]", "USB_Logout Success! iUserID:" + m_dwCurUserID);
        m_dwCurUserID = -1;
        return true;
    }

    /**
     * m_bInit is cleared whatever USB_Cleanup returns, so the attach handler will not call close()
     * again for this session.
     */
    private void CleanupUsbSdk() {
        //Clear the SDK environment
        if (!JavaInterface.getInstance().USB_Cleanup()) {
            Log.e("[USBDemo]", "USB_Cleanup Failed!");
        } else {
            Log.i("[USBDemo]", "USB_Cleanup Success!");
        }
        m_bInit = false;

    }

    /**
     * Copies rects under rectLock so updateRegion can run during the SDK call. An empty list gets
     * defRect, a 1×1 region at (500,500), added to rects itself, where it stays until updateRegion
     * replaces the list. At most 10 regions are sent, and any extra rects are logged and left out
     * of the request.
     */
    private void roiQuery() {
        List<Rect> rects1;
        synchronized (rectLock) {
            if (rects == null) {
                rects = new ArrayList<>();
            }
            if(rects.size() == 0) {
                rects.add(defRect);
            }
            rects1 = new ArrayList<>(rects);
        }

        int size = rects1.size();
        if (size > 10) {
            //最多10个ROI区域
            Log.e("[USBDemo]", "ROI 测温区域最大为 10");
            size = 10;
        }

        USB_ROI_MAX_TEMPERATURE_SEARCH ROITempSearch = new USB_ROI_MAX_TEMPERATURE_SEARCH();
        ROITempSearch.byChannelID = 1;
        ROITempSearch.byJpegPicEnabled = 1;
        ROITempSearch.byMaxTemperatureOverlay = 0;
        ROITempSearch.byRegionsOverlay = 1;
        // The cast to byte holds because size is capped at 10 just above.
        ROITempSearch.byROIRegionNum = (byte) size;

        for (int i = 0; i < size; i++) {
            Rect rect = rects1.get(i);
            // Region IDs are 1-based while the result map below is keyed from 0. Each rect sends
            // left and top as X and Y, plus its width and height: Rect(100,80,140,120) gives X
            // 100, Y 80, W 40, H 40, with a fixed distance of 100.
            ROITempSearch.struThermalROIRegion[i].byROIRegionID = (byte) (i + 1);
            ROITempSearch.struThermalROIRegion[i].byROIRegionEnabled = 1;
            ROITempSearch.struThermalROIRegion[i].dwROIRegionX = rect.left;
            ROITempSearch.struThermalROIRegion[i].dwROIRegionY = rect.top;
            ROITempSearch.struThermalROIRegion[i].dwROIRegionWidth = rect.width();
            ROITempSearch.struThermalROIRegion[i].dwROIRegionHeight = rect.height();
            ROITempSearch.struThermalROIRegion[i].dwDistance = 100;
        }

        //SDK returns data
        USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT ROISearchResult = new USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT();
        // Presets the JPEG length field to 200 × 1024 = 204800 before the call.
        ROISearchResult.dwJpegPicLen = 200 * 1024; //200K

        boolean bResult = JavaInterface.getInstance().USB_GetROITemperatureSearch(m_dwCurUserID, ROITempSearch, ROISearchResult);

        if (bResult) {
            SparseArray<String> region = new SparseArray<>();
            THERMAL_ROI_REGION_INFO tempInfo;
            // Keys are the result's 0-based indexes, and each maximum is divided by 10 before
            // formatting, so 365 becomes 36.5.
            for (int i = 0; i < ROISearchResult.byROIRegionNum; i++) {
                tempInfo = ROISearchResult.struThermalROIRegionInfo[i];
                region.append(i, format.format(tempInfo.dwMaxROIRegionTemperature / 10.));
            }

            byte[] byJpegPic = ROISearchResult.byJpegPic;
            // decodeByteArray returns null when the bytes do not form a decodable image, so the
            // callback can receive a null bitmap alongside valid temperatures.
            Bitmap bitmap = BitmapFactory.decodeByteArray(byJpegPic, 0, byJpegPic.length);
            if (tempModuleCallback != null)
                tempModuleCallback.onCallback(region, bitmap);

        } else {
            // A failed search only logs; the next loop pass checks USB_GetLastError and waits a
            // second if it is nonzero.
            Log.e("[USBDemo]", "GET ROI " + "失败");
        }
    }

    /** 运行一句命令 **/
    private void ExecShell(String cmd) {
        // Runs the command through su -c and echoes its stdout to System.out until the stream
        // ends, then destroys the process. An IOException, such as su not being found, is only
        // logged.
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            BufferedReader stdin = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = stdin.readLine()) != null) {
                System.out.println(line);
            }
            stdin.close();
            process.destroy();
        } catch (IOException e) {
            Log.e("su", "命令执行失败", e);
        }
    }


}
