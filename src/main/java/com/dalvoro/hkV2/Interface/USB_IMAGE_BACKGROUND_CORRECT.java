package com.dalvoro.hkV2.Interface;

//背景校正参数
public class USB_IMAGE_BACKGROUND_CORRECT {
    /* 通道编号 */
    public byte byChannelID;

}
