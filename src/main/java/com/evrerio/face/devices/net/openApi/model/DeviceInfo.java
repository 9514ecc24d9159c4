/*
 * Holds a device's identity and version details as plain string fields, each with its own getter
 * and setter, so callers can fill and read them as one object.
 */
package com.evrerio.face.devices.net.openApi.model;

/**
 * It has no constructor of its own, so it is built with the default constructor. Every field
 * starts as null, and no setter checks or changes its input.
 */
public class DeviceInfo {

    private String devicesSn;
    private String appVersionName;
    private String romVersionName;
    private String wifiMac;
    private String ethernetMac;
    private String faceSdkVersion;
    private String usbMode;

    public String getUsbMode() {
        return usbMode;
    }

    public void setUsbMode(String usbMode) {
        this.usbMode = usbMode;
    }

    public String getFaceSdkVersion() {
        return faceSdkVersion;
    }

    public void setFaceSdkVersion(String faceSdkVersion) {
        this.faceSdkVersion = faceSdkVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getRomVersionName() {
        return romVersionName;
    }

    public void setRomVersionName(String romVersionName) {
        this.romVersionName = romVersionName;
    }

    public String getDevicesSn() {
        return devicesSn;
    }

    public void setDevicesSn(String devicesSn) {
        this.devicesSn = devicesSn;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getEthernetMac() {
        return ethernetMac;
    }

    public void setEthernetMac(String ethernetMac) {
        this.ethernetMac = ethernetMac;
    }
}
