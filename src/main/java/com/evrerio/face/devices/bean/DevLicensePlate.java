/*
 * Read-only holder for one license plate returned by the platform.
 */
package com.evrerio.face.devices.bean;

/**
 * 平台车牌
 */
public class DevLicensePlate {

    private String licensePlate;

    public String getLicensePlate() {
        return licensePlate;
    }
}
