/*
 * Holds the single device-type selector byte used when enumerating USB devices.
 */
package com.dalvoro.hkV2.Interface;

public class USB_ENUM_DEV_PARAM {
    //类型，1-V2.X版本（分体），2-V2.X版本，3-V3.0版本
    public byte byType;
}
