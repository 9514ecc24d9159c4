/*
 * One clock-in record mapped by Room; the three indices speed lookups by devUserId, userCode and
 * createTime, while the @Ignore fields travel only with the object and are never read from or
 * written to the table.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One clock-in (tab_Attendance). Also the request body of the attendance queries and exports of
 * the web API (startTime, endTime as "yyyy-MM-dd", exportType 0/1/2).
 */
@Entity(tableName = "tab_Attendance", indices = {@Index(value = {"devUserId"}), @Index(value = {"userCode"}),
        @Index(value = {"createTime"})})
public class Attendance {

    // With autoGenerate, a null id on insert lets SQLite assign the next id.
    @PrimaryKey(autoGenerate = true)
    private Long id;

    // Indexed, so lookups by this user id avoid a full table scan.
    private Long devUserId;

    private String userName;

    // Indexed as well, for lookups by this code.
    private String userCode;

    //打卡时间
    private Date createTime;

    private String devSn;

    // Boxed types here and in operationType let a missing value be stored as NULL instead of 0.
    private Long deptId;

    //打卡类型
    private Integer operationType;

    //查询条件 yyyy-MM-dd(不入库)
    @Ignore
    private String startTime;

    @Ignore
    private String endTime;

    //导出类型(不入库)
    @Ignore
    private int exportType;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    // A primitive int, so it reads 0 when it was never set.
    public int getExportType() {
        return exportType;
    }
}
