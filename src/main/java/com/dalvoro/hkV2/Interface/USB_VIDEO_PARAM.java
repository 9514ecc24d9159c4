package com.dalvoro.hkV2.Interface;

/**
 * dwBitrate carries the stream type, 0 main or 1 sub, per its comment.
 */
public class USB_VIDEO_PARAM {
    //参数类型 1码流类型 2帧率 3分辨率
    public int dwParamType;
    //配置返回值  0：成功  其它：错误码
    public int dwValue;
    //视频格式 0x0-自动 0x1-MJPEG 0x2-YUY2
    public int dwVideoFormat;
    //宽度 16的倍数
    public int dwWidth;
    //高度 16的倍数
    public int dwHeight;
    //码流类型  0-主码流 1-子码流
    public int dwBitrate;
    //帧率
    public int dwFramerate;
}
