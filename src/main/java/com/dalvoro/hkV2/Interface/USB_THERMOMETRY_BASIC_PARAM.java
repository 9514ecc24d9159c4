/*
 * Groups one channel's basic thermometry settings: the measurement switch, on-screen display
 * switches and position, temperature and distance units, and integer-scaled measurement factors
 * such as emissivity, reflective temperature, window correction and calibration coefficient.
 */
package com.dalvoro.hkV2.Interface;

/**
 * The integer fields carry scaled values, so with the 0-10000 emissivity range, 9500 stands for
 * 0.95; the 0-150 temperature range byte is shifted right one bit, so 150 gives 75.
 */
public class USB_THERMOMETRY_BASIC_PARAM {
    /* 通道编号 */
    public byte byChannelID;
    /* 测温开关，0-否，1-是 */
    public byte byEnabled;
    /* 显示最低温度，0-否，1-是   */
    public byte byDisplayMinTemperatureEnabled;
    /* 显示最高温度，0-否，1-是   */
    public byte byDisplayMaxTemperatureEnabled;
    /* 显示平均温度，0-否，1-是   */
    public byte byDisplayAverageTemperatureEnabled;
    /* 测温信息显示位置，0-底部，1-顶部 */
    public byte byThermomrtryInfoDisplayPosition;
    /* 温度单位， 0-摄氏度（℃）、1-华氏度（℉）  */
    public byte byTemperatureUnit;
    /* 距离单位，0-米（m）、1-英尺（ft）  */
    public byte byDistanceUnit;
    /* 发射率，0-10000，f(0-1) */
    public int dwEmissivity;
    /* 距离单位，0-m,1-cm,2-mm, 3-ft*/
    public int dwDistance;
    /* 反射温度，f(0-100) */
    public int dwReflectiveTemperature;
    /* 窗口补偿，f(0-0.2) */
    public int dwExternalOpticsWindowCorrection;
    public byte byCalibrationCoefficientEnabled;
    /* 标定系数，f(0-2.2) */
    public int dwCalibrationCoefficient;
    /* 测温范围 0-150(右移1位得到实际最大值)  */
    public byte byTemperatureRange;
    /* 启用反射温度，0-关闭，1-开启，*/
    public byte byReflectiveEnable;
    public byte byThermometryStreamOverlay;

}
