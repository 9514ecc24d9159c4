package com.dalvoro.hkV2.Interface;

//温度校正参数
public class USB_TEMPERATURE_CORRECT {
    /* 通道编号 */
    public byte byChannelID;
    /* 是否开启温度校正，0-否，1-是 */
    public byte byEnabled;
    /* 校正温度，默认值25° */
    public int dwCorrectTemperature;
    /* 中心点温度，默认0 */
    public int dwTemperature;
    /* 中心点X坐标( 归一化坐标系 0-9999 映射到实际分辨率的宽）*/
    public int dwCentrePointX;
    /* 中心点Y坐标( 归一化坐标系 0-9999 映射到实际分辨率的高）*/
    public int dwCentrePointY;
    /* 发射率( 归一化坐标系 0-10000 映射到实际范围的 0.0000-1.0000） */
    public int dwEmissivity;
    /* 距离 单位mm ( 归一化坐标系 0-65535 映射到实际距离范围 0-655.35m） */
    public int dwDistance;
    /**
     * Fields above store scaled integers: emissivity 9500 means 0.95, and centre X 5000 means half
     * the width.
     */
    public byte byStreamOverlay;
    /* 启用温度矫正，0-否，1-是 */
    public byte byCorrectEnabled;

}
