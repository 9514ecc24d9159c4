/*
 * Calibration file for import: its byte length, its name and its contents in a fixed 1 MiB buffer.
 */
package com.dalvoro.hkV2.Interface;

public class USB_THERMOMETRY_CALIBRATION_FILE {
    //标定文件数据长度，byte，最大支持1M导入
    public int dwFileLenth;

    //标定文件名，256字节
    public String szFileName;
    //标定文件
    public byte pCalibrationFile[] = new byte[0X100000];
}
