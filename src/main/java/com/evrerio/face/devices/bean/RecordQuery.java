/*
 * Search criteria for records: a name or number text and a time range given in milliseconds.
 */
package com.evrerio.face.devices.bean;

/**
 * 记录查询条件
 */
public class RecordQuery {

    /**
     * 姓名/编号
     */
    private String name;

    /**
     * 开始时间(毫秒)
     */
    private long startTime;

    /**
     * 结束时间(毫秒)
     */
    private long endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both bounds are primitive longs, so an unset bound reads 0, not null.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
