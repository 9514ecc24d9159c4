/*
 * Stores one QR code's pass quota and scan count as a Room row. Rows get a generated id, while the
 * unique index on uid blocks a second row for the same code.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One pass QR code seen by the device (tab_ScanQRCode), one row per code uid: how many passes it
 * allows, how often it was scanned and its validity window.
 */
@Entity(tableName = "tab_ScanQRCode", indices = {@Index(value = {"uid"}, unique = true)})
public class ScanQRCode {

    @PrimaryKey(autoGenerate = true)
    private Long id;

    //二维码uid
    private long uid;

    // Primitive int that defaults to 0 when unset.
    private int type;

    //允许通行次数
    private int passCount;

    //已扫描次数
    private int scanCount;

    private Date startTime;

    private Date endTime;

    private Date createTime;

    //最后扫描时间
    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    // Setting a uid that another row holds breaks the unique index when this row is written.
    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // passCount and scanCount are primitives starting at 0; nothing in this class compares them or
    // raises scanCount.
    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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
}
