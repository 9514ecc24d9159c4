/*
 * Describes the device to the platform: serial number, app and firmware versions, login account,
 * name, department, model, language and network state. A DevicesState carries one of these as its
 * details. Most fields have only setters; only loginName and devName can be read back.
 */
package com.evrerio.face.devices.bean;

/**
 * 设备信息(登录/状态上报)
 */
public class DevDevices {

    /**
     * 设备序列号
     */
    private String devSn;

    /**
     * 应用版本名
     */
    private String appVersionName;

    /**
     * 应用版本号
     */
    private Long appVersionCode;

    /**
     * 固件版本
     */
    private String romVersion;

    /**
     * 登录账号
     */
    private String loginName;

    /**
     * 设备名称
     */
    private String devName;

    /**
     * 部门id
     */
    private Long deptId;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 设备语言
     */
    private String devLanguage;

    /**
     * 网络IP
     */
    private String networkIp;

    /**
     * 网络类型 0:wifi 1:以太网
     */
    private Integer networkType;

    /**
     * 在线状态
     */
    private Long onlineStatus;

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * The version code is a boxed Long, so it can be left null rather than reading 0.
     */
    public void setAppVersionCode(Long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDevLanguage(String devLanguage) {
        this.devLanguage = devLanguage;
    }

    public void setNetworkIp(String networkIp) {
        this.networkIp = networkIp;
    }

    /**
     * networkType is a boxed Integer, so it can be left null; a set value should be 0 or 1 as the
     * field comment lists.
     */
    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    /**
     * onlineStatus is also boxed and can stay null when it is not set.
     */
    public void setOnlineStatus(Long onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
