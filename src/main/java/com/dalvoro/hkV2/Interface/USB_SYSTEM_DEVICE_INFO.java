package com.dalvoro.hkV2.Interface;

//设备信息
public class USB_SYSTEM_DEVICE_INFO {
    //设备类型

    public String byDeviceType;
    //固件版本号
    public String byFirmwareVersion;
    //Buildno版本
    public String byEncoderVersion;
    //序列号
    public String bySerialNumber;
    //硬件版本号
    public String byHardwareVersion;
    //协议版本号
    public String byProtocolVersion;
}
