/*
 * Stores one visitor as a Room row keyed by the server id, with every field stored, including
 * faceStatus, which DevUser keeps only in memory. The unique index on faceToken allows one visitor
 * per token. visPhone and visEndTime are indexed without that rule, so phones may repeat and a
 * filter or sort on end time can use the index. toString prints id, name, phone, the visit window,
 * token and faceStatus, leaving out ID number, ID card and face images, reason and audit fields.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One visitor sent by the platform (tab_VisVisitor), recognised by faceToken while the visit
 * lasts; ids come from the server.
 */
@Entity(tableName = "tab_VisVisitor", indices = {@Index(value = {"visPhone"}),
        @Index(value = {"faceToken"}, unique = true), @Index(value = {"visEndTime"})})
public class VisVisitor {

    // No autoGenerate: the id must be set before insert, and an id already stored clashes.
    @PrimaryKey
    private Long id;

    //访客姓名
    private String visName;

    // Boxed Long here, where DevUser uses Integer for sex.
    private Long visSex;

    // Indexed but not unique, so one phone can belong to several visitors.
    private String visPhone;

    private String visIdNo;

    private String visIdcardFront;

    private String visIdcardBack;

    private String visFaceUrl;

    //来访开始时间
    private Date visStartTime;

    //来访结束时间
    private Date visEndTime;

    private Long visCompanyId;

    private String visReason;

    private String auditor;

    //审核状态
    private Long auditorStatus;

    private String auditorRemark;

    private Date auditorTime;

    //建底库状态 1成功 2失败
    private Integer faceStatus;

    private Date createTime;

    private Date updateTime;

    private String remark;

    // Unique index: NULLs count as distinct in SQLite, so visitors without a token coexist, but
    // reusing a token held by another visitor fails on write.
    private String faceToken;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVisName() {
        return visName;
    }

    public void setVisName(String visName) {
        this.visName = visName;
    }

    public Long getVisSex() {
        return visSex;
    }

    public void setVisSex(Long visSex) {
        this.visSex = visSex;
    }

    public String getVisPhone() {
        return visPhone;
    }

    public void setVisPhone(String visPhone) {
        this.visPhone = visPhone;
    }

    public String getVisIdNo() {
        return visIdNo;
    }

    public void setVisIdNo(String visIdNo) {
        this.visIdNo = visIdNo;
    }

    public String getVisIdcardFront() {
        return visIdcardFront;
    }

    public void setVisIdcardFront(String visIdcardFront) {
        this.visIdcardFront = visIdcardFront;
    }

    public String getVisIdcardBack() {
        return visIdcardBack;
    }

    public void setVisIdcardBack(String visIdcardBack) {
        this.visIdcardBack = visIdcardBack;
    }

    public String getVisFaceUrl() {
        return visFaceUrl;
    }

    public void setVisFaceUrl(String visFaceUrl) {
        this.visFaceUrl = visFaceUrl;
    }

    public Date getVisStartTime() {
        return visStartTime;
    }

    public void setVisStartTime(Date visStartTime) {
        this.visStartTime = visStartTime;
    }

    // visEndTime is indexed. With visStartTime it bounds the visit, and nothing here checks that
    // start precedes end.
    public Date getVisEndTime() {
        return visEndTime;
    }

    public void setVisEndTime(Date visEndTime) {
        this.visEndTime = visEndTime;
    }

    public Long getVisCompanyId() {
        return visCompanyId;
    }

    public void setVisCompanyId(Long visCompanyId) {
        this.visCompanyId = visCompanyId;
    }

    public String getVisReason() {
        return visReason;
    }

    public void setVisReason(String visReason) {
        this.visReason = visReason;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Long getAuditorStatus() {
        return auditorStatus;
    }

    // Boxed Long, so the status may be null.
    public void setAuditorStatus(Long auditorStatus) {
        this.auditorStatus = auditorStatus;
    }

    public String getAuditorRemark() {
        return auditorRemark;
    }

    public void setAuditorRemark(String auditorRemark) {
        this.auditorRemark = auditorRemark;
    }

    public Date getAuditorTime() {
        return auditorTime;
    }

    public void setAuditorTime(Date auditorTime) {
        this.auditorTime = auditorTime;
    }

    public Integer getFaceStatus() {
        return faceStatus;
    }

    // The setter accepts any Integer, null included, beyond the 1 and 2 named on the field.
    public void setFaceStatus(Integer faceStatus) {
        this.faceStatus = faceStatus;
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

    // Dates print through Date.toString in the default time zone.
    @Override
    public String toString() {
        return "VisVisitor{" +
                "id=" + id +
                ", visName='" + visName + '\'' +
                ", visPhone='" + visPhone + '\'' +
                ", visStartTime=" + visStartTime +
                ", visEndTime=" + visEndTime +
                ", faceToken='" + faceToken + '\'' +
                ", faceStatus=" + faceStatus +
                '}';
    }
}
