/*
 * Holds one user both as a Room row and as the exchange object for the platform and web API.
 * devSn, faceFeature, haveFeature and faceStatus are @Ignore, so they never reach the table and
 * are null or false on every object Room loads. The unique indexes allow only one row per userCode
 * and one per faceToken, while icCard is indexed without that rule. toString prints id, name,
 * code, card, token and faceStatus, leaving out phone, face URL and feature.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One user of the offline face library (tab_DevUser). Also the user object exchanged with the
 * platform (MQTT, REST) and the web API, which carries the extra, not stored fields below.
 */
@Entity(tableName = "tab_DevUser", indices = {@Index(value = {"userCode"}, unique = true),
        @Index(value = {"faceToken"}, unique = true), @Index(value = {"icCard"})})
public class DevUser {

    // Server-assigned key, not generated; the object must carry it before insert.
    @PrimaryKey
    private Long id;

    private Long deptId;

    private String userName;

    //工号
    private String userCode;

    // Indexed but not unique, so two users can hold the same card and a lookup by card can return
    // several rows.
    private String icCard;

    private String wiegandNum;

    private String userPhone;

    private String faceUrl;

    private Integer sex;

    //1 禁用
    private Integer status;

    private Date createTime;

    private Date updateTime;

    private String remark;

    // Unique index: SQLite treats NULLs as distinct, so any number of users without a token can be
    // stored, but two with the same token cannot.
    private String faceToken;

    private Integer faceEnable;

    //设备sn(不入库)
    @Ignore
    private String devSn;

    //人脸特征 Base64(不入库)
    @Ignore
    private String faceFeature;

    //导入时是否带特征(不入库)
    @Ignore
    private boolean haveFeature;

    //建底库状态 1成功 2失败(不入库)
    @Ignore
    private Integer faceStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    // Setting a code that another row already holds breaks the unique index when this row is
    // written, even though the ids differ.
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getIcCard() {
        return icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    public String getWiegandNum() {
        return wiegandNum;
    }

    public void setWiegandNum(String wiegandNum) {
        this.wiegandNum = wiegandNum;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public Integer getFaceEnable() {
        return faceEnable;
    }

    public void setFaceEnable(Integer faceEnable) {
        this.faceEnable = faceEnable;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getFaceFeature() {
        return faceFeature;
    }

    public void setFaceFeature(String faceFeature) {
        this.faceFeature = faceFeature;
    }

    // Primitive, so it reads false unless set; not a column.
    public boolean isHaveFeature() {
        return haveFeature;
    }

    public void setHaveFeature(boolean haveFeature) {
        this.haveFeature = haveFeature;
    }

    // Not a column here, unlike the stored faceStatus of VisVisitor, so the build result is lost
    // once the object is discarded.
    public Integer getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(Integer faceStatus) {
        this.faceStatus = faceStatus;
    }

    @Override
    public String toString() {
        return "DevUser{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", userCode='" + userCode + '\'' +
                ", icCard='" + icCard + '\'' +
                ", faceToken='" + faceToken + '\'' +
                ", faceStatus=" + faceStatus +
                '}';
    }
}
