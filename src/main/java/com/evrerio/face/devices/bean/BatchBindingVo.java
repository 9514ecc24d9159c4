/*
 * Request body that binds a batch of users to one device by serial number. The ids are appended
 * one at a time through addUserId.
 */
package com.evrerio.face.devices.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量绑定人员到设备
 */
public class BatchBindingVo {

    private String devSn;

    /**
     * Starts empty so addUserId works without a setter; duplicate ids are kept.
     */
    private List<Long> userIds = new ArrayList<>();

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void addUserId(Long userId) {
        userIds.add(userId);
    }
}
