/*
 * Stores one programme as a Room row and carries its materials in memory only. materialList is
 * @Ignore, so a programme loaded from the table has a null list until one is set. toString prints
 * id, title, startTime, endTime, updateTime and the list, whose elements print through
 * InfoMaterial.toString. Edits to deptId, createTime or remark therefore do not change the text.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * One ad programme (tab_ProgramMaterial) played between startTime and endTime. Its materials
 * arrive with it from the platform and are stored in tab_InfoMaterial. toString covers the
 * programme and its materials: the view model compares it to tell a changed programme.
 */
@Entity(tableName = "tab_ProgramMaterial")
public class ProgramMaterial {

    /**
     * Primitive long, unlike the boxed ids elsewhere: an unset id is 0 and, with no autoGenerate,
     * is stored as key 0.
     */
    @PrimaryKey
    private long id;

    private Long deptId;

    private String title;

    private Date startTime;

    private Date endTime;

    private Date createTime;

    private Date updateTime;

    private String remark;

    //节目素材(不入库)
    @Ignore
    private List<InfoMaterial> materialList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<InfoMaterial> getMaterialList() {
        return materialList;
    }

    /**
     * The list is held by reference, not copied, so later edits to it show in this programme and
     * in toString.
     */
    public void setMaterialList(List<InfoMaterial> materialList) {
        this.materialList = materialList;
    }

    @Override
    public String toString() {
        // A null list prints as "null", so a programme without materials yields a different text
        // than one with an empty list.
        return "ProgramMaterial{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", updateTime=" + updateTime +
                ", materialList=" + materialList +
                '}';
    }
}
