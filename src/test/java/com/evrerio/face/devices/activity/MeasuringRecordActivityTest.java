/*
 * Exercises the measuring record list against the app's Room database: counting, the name filter,
 * opening a record's detail and deleting it there, clearing the table, and exporting to a zip on a
 * simulated stick. Records are inserted through the DAO before the activity is built, so its first
 * query already sees them. The count label and the adapter size both report the current result.
 * The detail screen opens for result, and its outcome is handed back by hand with receiveResult.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class MeasuringRecordActivityTest {
    /**
     * Milliseconds in one day, used to place a record 30 days back.
     */
    private static final long DAY = 86_400_000L;
    /** The export copies the decoded base64 into the zip entry as it is. */
    private static final String FACE = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAP8=";
    /**
     * Taken afresh in each setUp from the database for the application.
     */
    private CurrentRecordDao dao;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        dao = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao();
    }

    /**
     * Inserts one record and writes the generated id back onto the entity, so a later updateObj
     * targets the same row. The user code is the name plus "-code".
     */
    private CurrentRecord record(String name, long time) {
        CurrentRecord r = new CurrentRecord();
        r.setUserName(name);
        r.setUserCode(name + "-code");
        r.setTemp("36.5");
        r.setCreateTime(new Date(time));
        r.setFaceImageBase64(FACE);
        // insertObj returns a list of ids; with one entity, the first is its id.
        r.setId(dao.insertObj(r).get(0));
        return r;
    }

    private static String count(Activity activity) {
        return ((TextView) activity.findViewById(R.id.count)).getText().toString();
    }

    /**
     * A manual measure and a layout 1280 by 100000 pixels gives every row room to bind a holder,
     * so findViewHolderForAdapterPosition can return it; the idle then runs posted adapter work.
     */
    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1280, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void rangeNameFilterPagingDetailAndDelete() {
        long now = System.currentTimeMillis() - 60_000;
        // Ann's 33 records step one second further back each, starting a minute before now.
        for (int i = 0; i < 33; i++) {
            record("Ann", now - i * 1000);
        }
        record("Bob", now);
        // That makes 35 records. The count of 34 shows that this 30-day-old one lies outside the
        // range the screen opens with.
        record("Bob", now - 30 * DAY);

        MeasuringRecordActivity activity = Robolectric.buildActivity(MeasuringRecordActivity.class).setup().get();
        assertEquals("总记录 34", count(activity));
        RecyclerView list = laidOut(activity);
        assertEquals(34, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.userName)).setText("bo");
        shadowOf(activity).clickMenuItem(R.id.query);
        assertEquals("总记录 1", count(activity));
        list = laidOut(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail was opened for result, so its intent comes from the for-result queue.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;

        MeasuringDetailedActivity detailed = Robolectric.buildActivity(MeasuringDetailedActivity.class, detail).setup().get();
        assertEquals("Bob", ((TextView) detailed.findViewById(R.id.userName)).getText().toString());
        assertEquals("Bob-code", ((TextView) detailed.findViewById(R.id.userCode)).getText().toString());
        detailed.findViewById(R.id.delete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detailed).getResultCode());
        // Passes the detail screen's result to the list by hand; the list then re-queries and
        // shows a count of 0 for the filtered view.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals("总记录 0", count(activity));
        // Counting over all time gives 35 inserted minus the one deleted, which includes the
        // 30-day-old record the screen hid.
        assertEquals(34, dao.selectListCountNew(0, Long.MAX_VALUE));
    }

    @Test
    public void clearAllEmptiesTheTable() throws Exception {
        record("Ann", System.currentTimeMillis() - 60_000);
        MeasuringRecordActivity activity = Robolectric.buildActivity(MeasuringRecordActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.clean);
        ManageScreens.confirmDialog();
        // The clear is awaited by polling the count label rather than assumed to be done once the
        // dialog is confirmed.
        SettingsScreens.waitFor(() -> count(activity).equals("总记录 0"));
        assertEquals(0, dao.selectListCountNew(0, Long.MAX_VALUE));
    }

    @Test
    public void exportWritesListZipWithSheetAndFaces() throws Exception {
        long now = System.currentTimeMillis() - 60_000;
        record("Ann", now);
        CurrentRecord bob = record("Bob", now - 1000);
        bob.setFaceImageBase64(null); // as a card, QR or password pass, or with "save no pictures"
        // Saved back so the export reads the missing image from the database rather than from the
        // local object.
        dao.updateObj(bob);
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("records")) {
            MeasuringRecordActivity activity = Robolectric.buildActivity(MeasuringRecordActivity.class).setup().get();
            laidOut(activity);
            shadowOf(activity).clickMenuItem(R.id.exportData);
            ManageScreens.confirmDialog();
            ManageScreens.waitDialogClosed();
            try (ZipFile zip = new ZipFile(stick.file("list.zip"))) {
                // The entry name joins an index, the name and the code. Only two entries exist,
                // the sheet and Ann's photo, because Bob's record has no image.
                assertNotNull(zip.getFileHeader("1-Ann-Ann-code.jpg"));
                assertEquals(2, zip.getFileHeaders().size());
                try (InputStream in = zip.getInputStream(zip.getFileHeader("list.xls"))) {
                    Sheet sheet = Workbook.getWorkbook(in).getSheet(0);
                    // One header row plus one row per record. Ann, the newer record, is in row 1
                    // with her name in column 2; Bob's code is in row 2, column 1.
                    assertEquals(3, sheet.getRows());
                    assertEquals("Ann", sheet.getCell(2, 1).getContents());
                    assertEquals("Bob-code", sheet.getCell(1, 2).getContents());
                }
            }
        }
    }
}
