/*
 * Status report for one device, sending its serial number, version and a DevDevices with the full
 * details. It has setters only.
 */
package com.evrerio.face.devices.bean;

/**
 * 设备状态上报
 */
public class DevicesState {

    private String sn;

    private String version;

    private DevDevices details;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDetails(DevDevices details) {
        this.details = details;
    }
}
