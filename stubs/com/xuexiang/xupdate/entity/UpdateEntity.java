// Stands in for XUpdate's UpdateEntity (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls (util/AppUpdateUtils): the setters it chains, and
// the getters XUpdate reads.
package com.xuexiang.xupdate.entity;

/**
 * Unlike XUpdate's UpdateEntity, which has getters for all its fields, this stub reads back only
 * hasUpdate, isForce, versionName, updateContent, downloadUrl and md5; isIgnorable, versionCode
 * and size show up only in toString.
 */
public class UpdateEntity {
    private boolean hasUpdate;
    private boolean isIgnorable;
    private boolean isForce;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private String md5;
    /** Size in KB. */
    private long size;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        this.isIgnorable = isIgnorable;
        return this;
    }

    public UpdateEntity setForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        return "UpdateEntity{hasUpdate=" + hasUpdate + ", isIgnorable=" + isIgnorable + ", isForce=" + isForce
                + ", versionCode=" + versionCode + ", versionName='" + versionName + "', downloadUrl='"
                + downloadUrl + "', md5='" + md5 + "', size=" + size + "}";
    }
}
