package com.dalvoro.hkV2.Interface;

/**
 * Per-channel stream codec choice; only 0x1 and 0x2 are defined.
 */
public class USB_THERMAL_STREAM_PARAM {
    /* 通道编号 */
    public byte byChannelID;
    /* 编码类型
    0x1-H.264
    0x2-H.265
     */
    public byte byVideoCodingType;

}
