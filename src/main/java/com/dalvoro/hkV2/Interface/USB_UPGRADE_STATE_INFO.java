package com.dalvoro.hkV2.Interface;

/**
 * State codes differ from USB_SYSTEM_UPDATE_FIRMWARE_RESULT: here 0 means success.
 */
public class USB_UPGRADE_STATE_INFO {
    //升级状态 0-升级成功 1-升级失败 2-正在升级 3-无法找到设备 4-升级准备就绪
    public byte byState;
    //升级进度 0-100
    public byte byProgress;

}
