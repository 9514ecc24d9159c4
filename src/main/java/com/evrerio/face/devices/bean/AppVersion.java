/*
 * Holds the result of an update check: version code and name, whether the update is forced, the
 * change notes, and the download URL, local path, MD5 and size of the package.
 */
package com.evrerio.face.devices.bean;

/**
 * 应用版本信息(检查更新)
 */
public class AppVersion {

    /**
     * Numeric version; the checking code compares this against the installed version code.
     */
    private int versionCode;

    private String versionName;

    private String applicationId;

    private String remark;

    /**
     * 是否强制更新 1:是
     */
    private int forceUpdate;

    private String updateContent;

    private String downloadPlatformUrl;

    private String downloadLocalPath;

    /**
     * Expected MD5 of the downloaded package, kept next to fileSize for checking the file.
     */
    private String fileMd5;

    private long fileSize;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the raw int. Per the field comment only 1 means forced, so any other value,
     * including the default 0, does not.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadPlatformUrl() {
        return downloadPlatformUrl;
    }

    public String getDownloadLocalPath() {
        return downloadLocalPath;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }
}
