package com.evrerio.face.devices.util;

import static org.junit.Assert.assertEquals;

import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.bean.WorkShift;
import com.evrerio.face.devices.room.entity.Attendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportAttendanceUtilTest {

    private static Attendance at(int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, hour, minute, 0);
        Attendance a = new Attendance();
        a.setCreateTime(day.getTime());
        return a;
    }

    /** Three shifts a day (type 2, as the settings screen stores it) keep one punch per slot. */
    @Test
    public void threeShiftDayShowsOnePunchPerSlot() {
        AttendanceConfig config = new AttendanceConfig();
        config.setWorkShiftType(2);
        config.setWorkShifts(Arrays.asList(new WorkShift("08:00", "12:00"),
                new WorkShift("13:00", "17:00"), new WorkShift("18:00", "21:00")));
        List<Attendance> punches = new ArrayList<>(Arrays.asList(at(7, 58), at(8, 1), at(12, 1),
                at(12, 59), at(17, 1), at(17, 59), at(21, 5)));
        assertEquals("07:58:00\n12:01:00\n12:59:00\n17:01:00\n17:59:00\n21:05:00",
                ExportAttendanceUtil.filterAndFormat(punches, config));
    }
}
