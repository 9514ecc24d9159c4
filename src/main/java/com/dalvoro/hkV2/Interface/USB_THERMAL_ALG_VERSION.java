/*
 * Wraps the thermometry algorithm version string reported by the device.
 */
package com.dalvoro.hkV2.Interface;

public class USB_THERMAL_ALG_VERSION {
    /* 算法版本 */
    public String szThermometryAlgName;

}
