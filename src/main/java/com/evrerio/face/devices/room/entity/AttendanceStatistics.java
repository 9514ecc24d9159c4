package com.evrerio.face.devices.room.entity;

/**
 * Clock-in count per operation type, as AttendanceDao.selectAttendanceGroupBy returns it. Not a
 * table.
 */
public class AttendanceStatistics {

    private int operationType;

    private int clickCount;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
