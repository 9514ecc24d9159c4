/*
 * Robolectric tests that drive the attendance settings screen and the manual attendance screen
 * through their views and dialogs, then read back what DataSaveUtil stored. The helper latest()
 * fetches the newest support-library dialog, choose() opens a list dialog and taps an item, and
 * pickTime() opens a time dialog, sets the hour and minute, and confirms. Each helper idles the
 * main looper after clicking, so work that a click posts has run before the next step looks for
 * its result. Every test starts from ManageScreens.reset().
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.ManageScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAttendanceActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
    }

    /**
     * Idles the main looper first so a dialog that the click only posted is showing before
     * ShadowDialog is asked for it; the cast assumes a support-library AlertDialog.
     */
    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(Activity activity, int viewId, int item) {
        activity.findViewById(viewId).performClick();
        AlertDialog dialog = latest();
        // Passes the item as both the position and the id and gives no row view, which is enough
        // for the dialog's item listener to see the choice.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(Activity activity, int viewId, int hour, int minute) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time dialog is a framework android.app.AlertDialog, not the support-library one that
        // choose() expects, so casting it the other way would throw ClassCastException.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoShiftsAreSaved() {
        SettingsAttendanceActivity activity = Robolectric.buildActivity(SettingsAttendanceActivity.class).setup().get();
        // Choosing list item 1 and saving before shift two has any times must leave the stored
        // shift type at 0.
        choose(activity, R.id.workShift, 1);
        activity.findViewById(R.id.save).performClick();
        assertEquals(0, DataSaveUtil.getInstance().getAttendanceConfig().getWorkShiftType());

        // Once both times of the second shift are set, the save stores type 1 with two shifts, and
        // the first shift keeps its 09:00 start.
        pickTime(activity, R.id.startTime2, 13, 0);
        pickTime(activity, R.id.endTime2, 17, 30);
        activity.findViewById(R.id.save).performClick();
        AttendanceConfig config = DataSaveUtil.getInstance().getAttendanceConfig();
        assertEquals(1, config.getWorkShiftType());
        assertEquals(2, config.getWorkShifts().size());
        assertEquals("09:00", config.getWorkShifts().get(0).getStartTime());
        assertEquals("13:00", config.getWorkShifts().get(1).getStartTime());
        assertEquals("17:30", config.getWorkShifts().get(1).getEndTime());
        // A successful save also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstShiftIsSetWhenNoneIsStored() {
        // Stores a config whose shift list is empty, so the first-shift pickers have to create
        // shift one; 8 and 30 come back zero-padded as "08:30".
        AttendanceConfig empty = AttendanceConfig.getDefaultAttendanceConfig();
        empty.getWorkShifts().clear();
        DataSaveUtil.getInstance().saveAttendanceConfig(empty);
        SettingsAttendanceActivity activity = Robolectric.buildActivity(SettingsAttendanceActivity.class).setup().get();
        pickTime(activity, R.id.startTime1, 8, 30);
        pickTime(activity, R.id.endTime1, 17, 0);
        activity.findViewById(R.id.save).performClick();
        assertEquals("08:30", DataSaveUtil.getInstance().getAttendanceConfig().getWorkShifts().get(0).getStartTime());
    }

    @Test
    public void manualAttendanceGroupAndNextDayAreSaved() {
        SettingsManualAttendanceActivity activity =
                Robolectric.buildActivity(SettingsManualAttendanceActivity.class).setup().get();
        // The list position chosen (2) is the group number that gets stored.
        choose(activity, R.id.attendanceGroup, 2);
        ((CompoundButton) activity.findViewById(R.id.nextDay)).setChecked(true);
        activity.findViewById(R.id.save).performClick();
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        assertEquals(2, config.getAttendanceGroup());
        assertTrue(config.isNextDay());
        assertTrue(activity.isFinishing());
    }
}
