package com.dalvoro.hkV2.Interface;

//JPGE图片抓拍配置参数
public class USB_P2P_PARAM {
    /* 通道编号 */
    public byte byChannelID;
    /* 是否开启JPGE图片抓拍 */
    public byte byJpegPicEnabled;

}
