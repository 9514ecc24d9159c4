package com.dalvoro.hkV2.Interface;

//视频调节参数
public class USB_IMAGE_VIDEO_ADJUST {
    /* 通道编号*/
    public byte byChannelID;

    /* 走廊模式配置
    0x0-关闭
    0x1-开启顺时针90度模式
    0x2-开启逆时针90度模式
     */
    public byte byCorridor;

    /* 图像翻转
    0x0-正常
    0x1-镜像
    0x2-翻转
    0x3-中心镜像
     */
    public byte byImageFlipStyle;

    /* 终端供电频率  0-50Hz，1-60Hz*/
    public byte byPowerLineFrequencyMode;

}
