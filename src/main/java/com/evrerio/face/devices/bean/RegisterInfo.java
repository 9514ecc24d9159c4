/*
 * What the user enters to register the device with the platform: device name, login account,
 * language and server address.
 */
package com.evrerio.face.devices.bean;

/**
 * 注册到平台时填写的信息
 */
public class RegisterInfo {

    /**
     * 设备名称
     */
    private String devicesName;

    /**
     * 登录账号
     */
    private String loginName;

    /**
     * 语言
     */
    private String lang;

    /**
     * 服务器地址
     */
    private String serverUrl;

    public String getDevicesName() {
        return devicesName;
    }

    public void setDevicesName(String devicesName) {
        this.devicesName = devicesName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * lang has a setter but no getter in this class.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The server address the device registers against.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
