/*
 * A control command sent to the device: an action code, a package URL used for upgrades, and a
 * time string. It is Serializable, so it can be written out and read back as a whole.
 */
package com.evrerio.face.devices.bean;

import java.io.Serializable;

/**
 * 设备控制指令
 */
public class DevicesControl implements Serializable {

    /**
     * A fixed id keeps serialized forms readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 控制动作
     */
    private int devAction;

    /**
     * 升级包地址
     */
    private String apkUrl;

    /**
     * 时间(yyyy-MM-dd HH:mm:ss)
     */
    private String time;

    public int getDevAction() {
        return devAction;
    }

    public void setDevAction(int devAction) {
        this.devAction = devAction;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * The time is returned as the raw string; nothing here parses or checks its format.
     */
    public String getTime() {
        return time;
    }
}
