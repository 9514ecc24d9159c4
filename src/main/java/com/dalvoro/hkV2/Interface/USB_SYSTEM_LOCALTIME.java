package com.dalvoro.hkV2.Interface;

/**
 * Year and millisecond are shorts, the rest signed bytes; all listed ranges fit.
 */
public class USB_SYSTEM_LOCALTIME {
    //年份
    public short wYear;
    //月份
    public byte byMonth;
    //日期
    public byte byDay;
    //小时
    public byte byHour;
    //分
    public byte byMinute;
    //秒
    public byte bySecond;

    public short wMillisecond;
    //是否外部时间源同步校时
    public byte byExternalTimeSourceEnabled;
}
