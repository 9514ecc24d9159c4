/*
 * Diagnostic data buffer: a fixed 0x100000-byte array plus the count of valid bytes.
 */
package com.dalvoro.hkV2.Interface;

public class USB_SYSTEM_DIAGNOSED_DATA {
    //数据长度
    public int dwDataLenth;
    //诊断数据
    public byte pDiagnosedData[] = new byte[0X100000];
}
