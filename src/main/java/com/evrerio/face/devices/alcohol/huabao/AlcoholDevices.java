/*
 * A plain mutable holder for device properties: model, serial number, test count, a version
 * string, a check-time string and three integer settings. Nothing here parses or validates values.
 * Callers set fields, for example from parsed device replies, and read them back through the
 * matching getters and setters.
 */
package com.evrerio.face.devices.alcohol.huabao;

public class AlcoholDevices {

    protected String deviceModel;
    protected String deviceSn;
    /**
     * This is boxed, so unlike the int settings it stays null until set, and auto-unboxing it
     * before then throws NullPointerException.
     */
    protected Integer testCount;
    protected String deviceVersion;
    protected String checkTime;
    /**
     * Int codes that default to 0. YTBleUtil.dwFormat, modeFormat and languageFormat turn such
     * codes into labels.
     */
    protected int unit;
    protected int runMode;
    protected int language;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public void setTestCount(Integer testCount) {
        this.testCount = testCount;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
