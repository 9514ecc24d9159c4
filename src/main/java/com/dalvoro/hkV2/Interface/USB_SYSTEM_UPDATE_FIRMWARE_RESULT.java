/*
 * Reports firmware upgrade progress as a status code, a failure reason code and a percentage byte.
 */
package com.dalvoro.hkV2.Interface;

public class USB_SYSTEM_UPDATE_FIRMWARE_RESULT {
    /* 升级状态，0-升级未开始，1-正在升级，2-升级成功，3-升级失败 */
    public byte byUpdateStatus;
    /* err信息，升级失败时，返回数字标识，0-无法获取数字标识，1-升级失败，升级包与当前固件版本一致，2-升级文件固件型号与当前型号不一致，3-升级文件固件与当前固件版本不匹配  */
    public byte byErrMsg;
    public byte byPercent;
}
