package com.dalvoro.hkV2.Interface;

//对比度参数
public class USB_IMAGE_CONTRAST {
    /* 对比度值 */
    public int dwContrast;

}
