package com.dalvoro.hkV2.Interface;

//手动校正参数
public class USB_IMAGE_MANUAL_CORRECT {
    /* 通道编号 */
    public byte byChannelID;

}
