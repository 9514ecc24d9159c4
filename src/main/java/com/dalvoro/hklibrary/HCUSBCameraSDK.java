package com.dalvoro.hklibrary;

import com.sun.jna.Native;

public enum HCUSBCameraSDK {
    CLASS;
    private static HCUSBCameraSDKByJNA usbSdk = null;

    /**
     * Loads the native library HCUSBCamera through JNA on first call; later calls reuse it.
     */
    public static HCUSBCameraSDKByJNA getInstance() {
        if (usbSdk == null) {
            synchronized (HCUSBCameraSDKByJNA.class) {

                usbSdk = (HCUSBCameraSDKByJNA) Native.loadLibrary("HCUSBCamera", HCUSBCameraSDKByJNA.class);
            }
        }
        return usbSdk;
    }
}
