/*
 * What device login returns: an auth token, the device id, and the MQTT server address and
 * credentials, all readable only through getters.
 */
package com.evrerio.face.devices.bean;

/**
 * 设备登录返回信息
 */
public class LoginReponse {

    /**
     * 登录令牌
     */
    private String token;

    /**
     * 设备id
     */
    private Long devicesId;

    /**
     * mqtt 服务地址
     */
    private String mqttUrl;

    /**
     * mqtt 用户名
     */
    private String mqttUserName;

    /**
     * mqtt 密码
     */
    private String mqttPassowrd;

    public String getToken() {
        return token;
    }

    /**
     * devicesId is a boxed Long, so it is null when the response leaves it out.
     */
    public Long getDevicesId() {
        return devicesId;
    }

    public String getMqttUrl() {
        return mqttUrl;
    }

    public String getMqttUserName() {
        return mqttUserName;
    }

    public String getMqttPassowrd() {
        return mqttPassowrd;
    }
}
