package com.dalvoro.hkV2.Interface;

public class USB_DEVICE_REG_RES {
    public short wYear;
    // SN code
    public String szSerialNumber;
    // The upper software version number (if the software version number is V5.5.2, it will be expressed as 0x05050002)
    public int dwSoftwareVersion;
    public String szDeviceName;
    /**
     * Java bytes are signed, so read values above 127 with & 0xFF.
     */
    public byte byMonth;
    public byte byDay;
    // Remaining registration locking time (in seconds); the device will lock for a period of time after the registration error times are exceeded
    public int dwSurplusLockTime;
    // Remaining retry times
    public byte byRetryLoginTimes;
}
