package com.dalvoro.hkV2.Interface;

/**
 * byLoginMode picks the identifying field: serial, index, VID/PID or fd. The timeout is in
 * milliseconds.
 */
public class USB_USER_LOGIN_INFO {
    //登录模式 0-序列号登录 1设备索引登录 2-VID PID登录 3登录时需确认系统文件fd
    public byte byLoginMode;
    //登录模式序列号
    public String szSerialNumber;
    //登录模式设备索引
    public int dwDevIndex;
    //登录模式VID
    public int dwVID;
    //登录模式PID
    public int dwPID;
    //系统文件fd
    public int dwFd;
    //用户名
    public String szUserName;
    //密码
    public String szPassword;
    //登录超时时间，ms
    public int dwTimeout;
}
