/*
 * Checks the attendance record screen against a database of punches. The screen's count label is
 * checked, then each of its three export menu items, which are confirmed in a dialog. Each export
 * writes an .xls file into the folder of a SettingsScreens.Stick, and the file is read back with
 * jxl. The second test fills one sheet past its row limit.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class AttendanceBillActivityTest {
    private MyDatabase db;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the database is the app's instance obtained from the Robolectric
        // application.
        ManageScreens.reset();
        db = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * A punch today at hour:minute:00 under the name Ann and the given code; the operation is
     * stored as given, and the first test passes 1 for the morning punch and 2 for the evening
     * one.
     */
    private void punch(String code, int hour, int minute, int operation) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, minute);
        today.set(Calendar.SECOND, 0);
        Attendance a = new Attendance();
        a.setUserName("Ann");
        a.setUserCode(code);
        a.setCreateTime(today.getTime());
        a.setOperationType(operation);
        db.attendanceDao().insertObj(a);
    }

    private static Sheet sheet(File file) throws Exception {
        // The first sheet of the workbook; jxl's getCell takes the column first, then the row.
        return Workbook.getWorkbook(file).getSheet(0);
    }

    private static void export(AttendanceBillActivity activity, int menuId) throws Exception {
        // The export runs behind a confirmation dialog; the file is read only once
        // waitDialogClosed returns.
        shadowOf(activity).clickMenuItem(menuId);
        ManageScreens.confirmDialog();
        ManageScreens.waitDialogClosed();
    }

    @Test
    public void recordsAreListedAndTheThreeExportsHoldThePunches() throws Exception {
        DevUser ann = new DevUser();
        ann.setUserName("Ann");
        ann.setUserCode("A01");
        db.devUserDao().insertObj(ann);
        // Two punches today: one at 08:58 and one at 18:02.
        punch("A01", 8, 58, 1);
        punch("A01", 18, 2, 2);
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        // Saved before the activity is built, so the screen uses group 0.
        config.setAttendanceGroup(0);
        DataSaveUtil.getInstance().saveDevicesConfig(config);

        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("attendance")) {
            AttendanceBillActivity activity = Robolectric.buildActivity(AttendanceBillActivity.class).setup().get();
            // Lets work posted to the main looper finish before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("总记录 2", ((TextView) activity.findViewById(R.id.count)).getText().toString());

            export(activity, R.id.exportAll);
            Sheet list1 = sheet(stick.file("list1.xls"));
            // A header row plus the two punches.
            assertEquals(3, list1.getRows());
            // Row 1 is the first row under the header; column 2 holds the user code.
            assertEquals("A01", list1.getCell(2, 1).getContents());
            assertEquals("2", list1.getCell(5, 1).getContents());

            export(activity, R.id.exportData);
            Sheet list2 = sheet(stick.file("list2.xls"));
            // Yesterday and today: today's column holds the day's first and last punch.
            assertEquals("A01", list2.getCell(1, 1).getContents());
            assertEquals("08:58:00\n18:02:00", list2.getCell(4, 1).getContents());

            export(activity, R.id.exportManualData);
            Sheet list3 = sheet(stick.file("list3.xls"));
            // Group 0 (on/off duty): one row a user and day, first check-in and last check-out.
            assertEquals(3, list3.getRows());
            // Row 2 is the data row, after the two rows at the top of this sheet.
            assertEquals("08:58:00", list3.getCell(4, 2).getContents());
            assertEquals("18:02:00", list3.getCell(5, 2).getContents());
        }
    }

    /** An .xls sheet holds 65536 rows: the flow export stops at 65535 punches under its header. */
    @Test
    public void flowExportIsCappedToOneSheet() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        List<Attendance> punches = new ArrayList<>();
        // 65536 punches, one more than fit under the header.
        for (int i = 0; i < 65_536; i++) {
            Attendance a = new Attendance();
            a.setUserCode("A01");
            a.setCreateTime(today.getTime());
            punches.add(a);
        }
        db.attendanceDao().insertObj(punches);
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("attendance-cap")) {
            AttendanceBillActivity activity = Robolectric.buildActivity(AttendanceBillActivity.class).setup().get();
            export(activity, R.id.exportAll);
            // The row count equals the sheet's limit, so one of the 65536 punches is left out.
            assertEquals(65_536, sheet(stick.file("list1.xls")).getRows());
        }
    }
}
