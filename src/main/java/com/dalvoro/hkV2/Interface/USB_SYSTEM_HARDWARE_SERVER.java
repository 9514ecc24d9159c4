/*
 * Single-field parameter block that selects the device's USB working mode.
 */
package com.dalvoro.hkV2.Interface;

public class USB_SYSTEM_HARDWARE_SERVER {
    /* USB模式  0-手机模式，1-双目模式  */
    public byte byUsbMode;
}
