// Stand-in for the closed USB SDK of the HK thermal camera module
// (com.dalvoro.hkV2.Interface.JavaInterface); the SDK and the device are not available here.
// It plays one attached module that accepts every setting and measures the temperature given by
// the system property stub.hk.temperature (degrees Celsius, default 36.5) in every region.
package com.dalvoro.hkV2.Interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * One shared instance holds the device state: USB_Init raises the flag that USB_Login checks, so a
 * login before USB_Init, or after USB_Cleanup, gives -1. The body-temperature compensation lives
 * in one object, and the get and set calls copy it field by field under the instance lock.
 * USB_GetROITemperatureSearch blocks for 100 ms, then writes one value to each region, up to the
 * smaller of the requested count and the result's 10 slots; a reading of 36.5 gives 365 for every
 * region.
 */
public class JavaInterface {

    public static final String PROP_TEMPERATURE = "stub.hk.temperature";
    private static final int VID = 11231;
    private static final int PID = 257;

    private static final JavaInterface INSTANCE = new JavaInterface();

    private final USB_BODYTEMP_COMPENSATION compensation = new USB_BODYTEMP_COMPENSATION();
    private boolean init;
    private int lastError;

    public static JavaInterface getInstance() {
        return INSTANCE;
    }

    public synchronized boolean USB_Init() {
        init = true;
        lastError = 0;
        return true;
    }

    public synchronized boolean USB_Cleanup() {
        init = false;
        return true;
    }

    public int USB_GetSDKVersion() {
        return 0x01000000;
    }

    public boolean USB_SetLogToFile(int level, String path, int autoDelete) {
        return true;
    }

    public synchronized int USB_GetLastError() {
        return lastError;
    }

    public int USB_GetDeviceCount(Context context) {
        return 1;
    }

    public boolean USB_EnumDevices(int count, USB_DEVICE_INFO[] list) {
        if (count < 1 || list == null || list.length < 1 || list[0] == null) {
            return false;
        }
        list[0].dwIndex = 0;
        list[0].dwVID = VID;
        list[0].dwPID = PID;
        list[0].szDeviceName = "thermal module (stand-in)";
        list[0].szManufacturer = "stand-in";
        list[0].szSerialNumber = "STUB0001";
        list[0].dwFd = 0;
        list[0].byHaveAudio = 0;
        return true;
    }

    /** Returns the user id 0, or -1 while the SDK is not initialised. */
    public synchronized int USB_Login(USB_USER_LOGIN_INFO loginInfo, USB_DEVICE_REG_RES deviceReg) {
        return init ? 0 : -1;
    }

    public boolean USB_Logout(int userId) {
        return true;
    }

    public boolean USB_SetSystemLocalTime(int userId, USB_SYSTEM_LOCALTIME time) {
        return true;
    }

    public boolean USB_SetThermometryMode(int userId, USB_THERMOMETRY_MODE mode) {
        return true;
    }

    public boolean USB_SetThermometryBasicParam(int userId, USB_THERMOMETRY_BASIC_PARAM param) {
        return true;
    }

    public synchronized boolean USB_GetBodyTemperatureCompensation(int userId, USB_BODYTEMP_COMPENSATION out) {
        copy(compensation, out);
        return true;
    }

    public synchronized boolean USB_SetBodyTemperatureCompensation(int userId, USB_BODYTEMP_COMPENSATION in) {
        copy(in, compensation);
        return true;
    }

    public boolean USB_GetSysTemDeviceInfo(int userId, USB_SYSTEM_DEVICE_INFO info) {
        info.byDeviceType = "stand-in";
        info.byFirmwareVersion = "1.0";
        info.byEncoderVersion = "1.0";
        info.bySerialNumber = "STUB0001";
        info.byHardwareVersion = "1.0";
        info.byProtocolVersion = "1.0";
        return true;
    }

    /**
     * Measures each requested region: the maximum is the stub.hk.temperature reading in tenths of
     * a degree. A small grey picture comes with it. Takes about 100 ms, like a device frame.
     */
    public boolean USB_GetROITemperatureSearch(int userId, USB_ROI_MAX_TEMPERATURE_SEARCH search,
                                               USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT result) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        int tenths = (int) Math.round(reading() * 10);
        int count = Math.min(search.byROIRegionNum, result.struThermalROIRegionInfo.length);
        result.byROIRegionNum = (byte) count;
        for (int i = 0; i < count; i++) {
            result.struThermalROIRegionInfo[i].byROIRegionID = search.struThermalROIRegion[i].byROIRegionID;
            result.struThermalROIRegionInfo[i].dwMaxROIRegionTemperature = tenths;
        }
        result.byJpegPic = search.byJpegPicEnabled == 1 ? picture() : new byte[0];
        result.dwJpegPicLen = result.byJpegPic.length;
        return true;
    }

    private static double reading() {
        try {
            return Double.parseDouble(System.getProperty(PROP_TEMPERATURE, "36.5").trim());
        } catch (NumberFormatException e) {
            return 36.5;
        }
    }

    private static byte[] picture() {
        try {
            Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        } catch (RuntimeException e) {
            return new byte[0];
        }
    }

    private static void copy(USB_BODYTEMP_COMPENSATION from, USB_BODYTEMP_COMPENSATION to) {
        to.iCompensationValue = from.iCompensationValue;
        to.byEnabled = from.byEnabled;
        to.byChannelID = from.byChannelID;
        to.dwEnvironmentalTemperature = from.dwEnvironmentalTemperature;
        to.byEnvironmentCompensationenabled = from.byEnvironmentCompensationenabled;
        to.byType = from.byType;
        to.dwSmartCorrection = from.dwSmartCorrection;
        to.byTemperatureCurveSensitivityLevel = from.byTemperatureCurveSensitivityLevel;
        to.byEnvironmentalTemperatureMode = from.byEnvironmentalTemperatureMode;
    }
}
