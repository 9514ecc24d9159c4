/*
 * Loads the native HCUSBCamera library through JNA on first use and gives every caller the same
 * binding. It uses a volatile field with double-checked locking, so concurrent first calls load
 * the library only once.
 */
package com.dalvoro.hklibrary;

import com.sun.jna.Native;

public enum HCUSBCameraSDK {
    CLASS;
    private static volatile HCUSBCameraSDKByJNA usbSdk = null;

    public static HCUSBCameraSDKByJNA getInstance() {
        if (usbSdk == null) {
            synchronized (HCUSBCameraSDKByJNA.class) {

                if (usbSdk == null) {
                    usbSdk = Native.loadLibrary("HCUSBCamera", HCUSBCameraSDKByJNA.class);
                }
            }
        }
        return usbSdk;
    }
}
