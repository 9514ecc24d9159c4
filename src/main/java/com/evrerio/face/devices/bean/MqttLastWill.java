/*
 * Payload of the MQTT last-will message, carrying the device serial number and version.
 */
package com.evrerio.face.devices.bean;

/**
 * mqtt 遗嘱消息
 */
public class MqttLastWill {

    private String sn;

    private String version;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
