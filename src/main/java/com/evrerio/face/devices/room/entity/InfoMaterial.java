/*
 * Stores one material of a programme as a Room row keyed by the server id. The link to its
 * programme is only the programId column. No foreign key is declared, so Room neither checks that
 * the programme exists nor deletes materials with it. toString prints programId, id, title,
 * filePath, duration, materialType and sort, and ProgramMaterial.toString embeds it.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One material (picture or video) of an ad programme (tab_InfoMaterial), shown in sort order.
 */
@Entity(tableName = "tab_InfoMaterial")
public class InfoMaterial {

    //所属节目id
    private Long programId;

    @PrimaryKey
    private Long id;

    private String title;

    //素材地址
    private String filePath;

    /**
     * thumbnail, fileSize, deptId and remark are missing from toString, so a change to them alone
     * does not alter the programme text that ProgramMaterial.toString builds.
     */
    private String thumbnail;

    private Long fileSize;

    //播放时长
    private Long duration;

    //素材类型 mp4 为视频
    private String materialType;

    private Long deptId;

    private String remark;

    //播放顺序
    private int sort;

    public Long getProgramId() {
        return programId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Boxed, so a material may carry no duration at all (null).
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Primitive, so an unset sort is 0; materials with equal sort get no order among them from
     * this class.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "InfoMaterial{" +
                "programId=" + programId +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", filePath='" + filePath + '\'' +
                ", duration=" + duration +
                ", materialType='" + materialType + '\'' +
                ", sort=" + sort +
                '}';
    }
}
