package com.dalvoro.hkV2.Interface;

/**
 * dwIndex, dwVID and dwPID choose which USB device to open.
 */
public class USB_DEVICE_INFO {

    // Device index to open
    public int dwIndex;
    // Device ID to open
    public int dwVID;
    // Product ID to open
    public int dwPID;
    public String szDeviceName;
    public String szManufacturer;
    public int dwFd;
    public byte byHaveAudio;
    public String szSerialNumber;
}
