/*
 * Read-only holder for one confirmer name returned by the platform.
 */
package com.evrerio.face.devices.bean;

/**
 * 平台车辆确认者
 */
public class DevConfirmBy {

    private String confirmBy;

    public String getConfirmBy() {
        return confirmBy;
    }
}
