package com.dalvoro.hkV2.Interface;

//回调函数参数
public class USB_STREAM_CALLBACK_PARAM {
    /* 取流(视频、音频、数据流)回调函数
    参数：lDeviceHandle --设备句柄
    dwPlayHandle --播放句柄
    dwStreamType--流类型
     */
    public FStreamCallBack fnStreamCallBack;

    /**
     * Stream type selector, matching the dwStreamType argument listed for the callback.
     */
    public int dwStreamType;
}
