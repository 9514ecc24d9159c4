/*
 * Holds one pass event both as a Room row and as an in-memory or request object. Every field not
 * marked @Ignore becomes a column of tab_CurrentRecord, while normal, allowPassage, startTime,
 * endTime and immunizationInfo exist only on the object. The five indexes serve lookups by
 * faceToken, userCode and createTime. The two composite indexes serve filters that pair pushStatus
 * or uploadStatus with a range on nextPushTime. Push and upload bookkeeping lives in pushStatus,
 * pushCount, uploadStatus and nextPushTime, which start as 0, 0, null and the construction time.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.evrerio.face.devices.health.ImmunizationInfo;

import java.util.Date;

/**
 * One pass record (tab_CurrentRecord): who passed, when, temperature or alcohol result, and its
 * upload/push state. Also the request body of the record queries of the web API (startTime,
 * endTime as "yyyy-MM-dd").
 */
@Entity(tableName = "tab_CurrentRecord", indices = {@Index(value = {"faceToken"}), @Index(value = {"userCode"}),
        @Index(value = {"createTime"}), @Index(value = {"pushStatus", "nextPushTime"}),
        @Index(value = {"uploadStatus", "nextPushTime"})})
public class CurrentRecord {

    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long devUserId;

    private String userName;

    private String userCode;

    private Integer userType;

    private String faceImageBase64;

    // Indexed but not unique, unlike in DevUser and VisVisitor, so any number of records may share
    // one face token.
    private String faceToken;

    // Kept as text, so the reading is stored exactly as the caller formatted it.
    private String temp;

    private String devSn;

    // Indexed column holding a full Date, whereas the query bounds startTime and endTime are
    // day-level strings.
    private Date createTime;

    //上传状态 0未上传 1成功 2失败
    private Long uploadStatus;

    private Integer passType;

    private Integer attendanceOperationType;

    private Integer alcoholDecide;

    private String alcoholResult;

    private Integer scenes;

    private String licensePlate;

    private String confirmBy;

    // Primitive, so a new record starts at 0. It leads the (pushStatus, nextPushTime) index, which
    // SQLite can use for an equality test on this column plus a range on nextPushTime.
    private int pushStatus;

    // Primitive counter that starts at 0 on a new object.
    private int pushCount;

    // A new record is due for push and upload at once (the queries need a time to compare).
    private Date nextPushTime = new Date();

    //体温是否正常(不入库)
    @Ignore
    private boolean normal;

    //是否放行(不入库)
    @Ignore
    private boolean allowPassage;

    //查询条件 yyyy-MM-dd(不入库)
    @Ignore
    private String startTime;

    // Upper bound of the record query, in the same yyyy-MM-dd form as startTime; not a column.
    @Ignore
    private String endTime;

    //健康卡接种信息(不入库)
    @Ignore
    private ImmunizationInfo immunizationInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDevUserId() {
        return devUserId;
    }

    public void setDevUserId(Long devUserId) {
        this.devUserId = devUserId;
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

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getFaceImageBase64() {
        return faceImageBase64;
    }

    public void setFaceImageBase64(String faceImageBase64) {
        this.faceImageBase64 = faceImageBase64;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Long uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Integer getPassType() {
        return passType;
    }

    public void setPassType(Integer passType) {
        this.passType = passType;
    }

    public Integer getAttendanceOperationType() {
        return attendanceOperationType;
    }

    public void setAttendanceOperationType(Integer attendanceOperationType) {
        this.attendanceOperationType = attendanceOperationType;
    }

    public Integer getAlcoholDecide() {
        return alcoholDecide;
    }

    public void setAlcoholDecide(Integer alcoholDecide) {
        this.alcoholDecide = alcoholDecide;
    }

    public String getAlcoholResult() {
        return alcoholResult;
    }

    public void setAlcoholResult(String alcoholResult) {
        this.alcoholResult = alcoholResult;
    }

    public Integer getScenes() {
        return scenes;
    }

    public void setScenes(Integer scenes) {
        this.scenes = scenes;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getConfirmBy() {
        return confirmBy;
    }

    public void setConfirmBy(String confirmBy) {
        this.confirmBy = confirmBy;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    public Date getNextPushTime() {
        return nextPushTime;
    }

    // Passing null stores NULL, and a SQL comparison against NULL is never true, so such a row
    // drops out of any filter on this time.
    public void setNextPushTime(Date nextPushTime) {
        this.nextPushTime = nextPushTime;
    }

    // Not a column: an object read back from the database always has normal false, and likewise
    // allowPassage, until set again.
    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public void setAllowPassage(boolean allowPassage) {
        this.allowPassage = allowPassage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ImmunizationInfo getImmunizationInfo() {
        return immunizationInfo;
    }

    public void setImmunizationInfo(ImmunizationInfo immunizationInfo) {
        this.immunizationInfo = immunizationInfo;
    }
}
