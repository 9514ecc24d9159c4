package com.dalvoro.hkV2.Interface;

//图像增强参数
public class USB_IMAGE_ENHANCEMENT {
    /* 通道编号 */
    public byte byChannelID;

    /* 增强等级，范围：0-100 */
    public int dwGeneralLevel;

    /* 噪声消除模式
    0x0-关闭
    0x1-一般模式
    0x2-专家模式
     */
    public byte byNoiseReduceMode;
    /* 帧降噪等级，范围0-100  */
    public int dwFrameNoiseReduceLevel;
    /* 帧间降噪等级，范围0-100 */
    public int dwInterFrameNoiseReduceLevel;
    /*
    调色板模式
    0x0-白热
    0x1-黑热
    0x2-红热
    0x3-极光
    0x4-铁红
    0x5-北极
    0x6-热铁
    0x7-医疗
    0x8-彩虹
     */
    public byte byPaletteMode;
    /* 是否开启细节增强  */
    public byte byLSEDetailEnabled;
    /* 细节增强等级，范围0-100  */
    public int dwLSEDetailLevel;
}
