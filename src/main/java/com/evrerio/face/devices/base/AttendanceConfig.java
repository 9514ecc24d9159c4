/*
 * Holds attendance settings as a mutable bean: an integer shift type and a list of work shifts.
 * The static factory returns type 0 with one 09:00 to 18:00 shift, while the no-argument
 * constructor leaves the list null.
 */
package com.evrerio.face.devices.base;

import com.evrerio.face.devices.bean.WorkShift;

import java.util.ArrayList;
import java.util.List;

public class AttendanceConfig {
    private int workShiftType;
    private List<WorkShift> workShifts;

    public AttendanceConfig() {
    }

    /**
     * Each call builds a new config and a new single-element list, so callers can modify the
     * result without affecting later defaults.
     */
    public static AttendanceConfig getDefaultAttendanceConfig(){
        AttendanceConfig config = new AttendanceConfig();
        config.setWorkShiftType(0);
        List<WorkShift> workShifts = new ArrayList<>();
        WorkShift workShift = new WorkShift("09:00", "18:00");
        workShifts.add(workShift);
        config.setWorkShifts(workShifts);

        return config;
    }

    public int getWorkShiftType() {
        return workShiftType;
    }

    public void setWorkShiftType(int workShiftType) {
        this.workShiftType = workShiftType;
    }

    public List<WorkShift> getWorkShifts() {
        return workShifts;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getWorkShifts.
     */
    public void setWorkShifts(List<WorkShift> workShifts) {
        this.workShifts = workShifts;
    }

    @Override
    public String toString() {
        return "AttendanceConfig{" +
                "workShiftType=" + workShiftType +
                ", workShifts=" + workShifts +
                '}';
    }
}
