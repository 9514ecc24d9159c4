/*
 * A shift's start and end times as HH:mm strings.
 */
package com.evrerio.face.devices.bean;

/**
 * 考勤班次(HH:mm)
 */
public class WorkShift {

    private String startTime;

    private String endTime;

    public WorkShift() {
    }

    /**
     * Nothing here checks the format, or that the start comes before the end.
     */
    public WorkShift(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
