/*
 * Base for health code lookups, either by scanned QR text or by ID card, with the outcome sent to
 * a HealthCodeCallback. Subclasses read settings through getConfig, which prefers the config given
 * to initConfig and otherwise reads the saved one again on each call.
 */
package com.evrerio.face.devices.health;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.galrotia.library_card.IDCard;

/**
 * 健康码查询接口; 结果在后台线程通过 HealthCodeCallback 返回
 */
public abstract class HealthCodeApi {

    private DevicesConfig config;

    /**
     * Passing null goes back to reading the saved config.
     */
    public void initConfig(DevicesConfig config) {
        this.config = config;
    }

    /**
     * 当前设置; 未调用 initConfig 时读取保存的设置
     */
    protected DevicesConfig getConfig() {
        // Without initConfig, each call rereads the saved settings, so later changes are picked
        // up.
        return config != null ? config : DataSaveUtil.getInstance().getDevicesConfig();
    }

    /**
     * 按扫到的二维码内容查询
     */
    public abstract void httpPostFromCode(String code, HealthCodeCallback callback);

    /**
     * 按身份证查询
     */
    public abstract void httpPostFromIdCard(IDCard idCard, HealthCodeCallback callback);
}
