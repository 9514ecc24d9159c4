package com.dalvoro.hkV2.Interface;

//亮度参数
public class USB_IMAGE_BRIGHTNESS {
    /* 亮度值 */
    public int dwBrightness;
}
