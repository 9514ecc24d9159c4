/*
 * Stores one platform notice as a Room row whose id is assigned from outside, never generated.
 * equals and hashCode use the same thirteen fields. Equal notices therefore always hash alike, and
 * any edit, even one to colour, size, speed or gravity alone, makes a different notice. toString
 * prints only id, title, content and the three times, so two unequal notices can print the same
 * text.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;

/**
 * One scrolling notice (tab_DevNotice) sent by the platform; ids come from the server. Two
 * notices are equal when every column is, so the view model posts a notice only when it changed.
 */
@Entity(tableName = "tab_DevNotice")
public class DevNotice {

    /**
     * No autoGenerate: the id must be set before insert, and a second row with the same id clashes
     * with the first.
     */
    @PrimaryKey
    private Long id;

    private String noticeTitle;

    private String noticeContent;

    /**
     * startTime and endTime are plain columns; nothing in this class checks that start comes
     * before end.
     */
    private Date startTime;

    private Date endTime;

    //显示位置
    private int layoutGravity;

    private String backgroundColor;

    private String textColor;

    /**
     * Primitive, so an unset size or speed reads as 0, which equals compares like any other value.
     */
    private int textSize;

    //滚动速度
    private int playSpeed;

    private Date createTime;

    private Date updateTime;

    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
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

    public int getLayoutGravity() {
        return layoutGravity;
    }

    public void setLayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a DevNotice;
        // null gives false.
        if (o == null || getClass() != o.getClass()) return false;
        DevNotice that = (DevNotice) o;
        // Primitives are compared first as the cheap test. Objects.equals counts two nulls as
        // equal, and Dates match when their millisecond times match.
        return layoutGravity == that.layoutGravity &&
                textSize == that.textSize &&
                playSpeed == that.playSpeed &&
                Objects.equals(id, that.id) &&
                Objects.equals(noticeTitle, that.noticeTitle) &&
                Objects.equals(noticeContent, that.noticeContent) &&
                Objects.equals(startTime, that.startTime) &&
                Objects.equals(endTime, that.endTime) &&
                Objects.equals(backgroundColor, that.backgroundColor) &&
                Objects.equals(textColor, that.textColor) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(updateTime, that.updateTime) &&
                Objects.equals(remark, that.remark);
    }

    @Override
    public int hashCode() {
        // Uses the same field set as equals, which keeps equal notices at equal hash codes;
        // Objects.hash boxes the ints.
        return Objects.hash(id, noticeTitle, noticeContent, startTime, endTime, layoutGravity,
                backgroundColor, textColor, textSize, playSpeed, createTime, updateTime, remark);
    }

    @Override
    public String toString() {
        // Leaves out colours, sizes, speed, gravity, createTime and remark.
        return "DevNotice{" +
                "id=" + id +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
