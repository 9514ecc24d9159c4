/*
 * Single-flag block that grants or clears firmware upgrade permission on the device.
 */
package com.dalvoro.hkV2.Interface;

public class USB_SYSTEM_UPDATE_FIRMWARE_PERMIT {
    /* 是否允许升级，默认0
      0x01-允许，在已经开启升级通道的情况下，可以进行固件升级功能
      0x00-不允许，清除更新初始化
     */
    public byte byUpdatePermission;
}
