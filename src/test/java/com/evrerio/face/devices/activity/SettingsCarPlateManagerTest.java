/*
 * Tests the confirmer list screen and the licence plate list screen against the app's Room
 * database. The keyword field serves both as the input for a new name, which the save button adds,
 * and as the search filter. Because Robolectric does not lay out views by itself, list() forces a
 * layout so that rows exist as child views. deleteFirstRow() ticks the first visible row and
 * confirms the deletion. The assertions read the DAOs directly rather than the screen.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.CarManageItemTouchHelper;
import com.evrerio.face.devices.adapter.CarManagerAdapter;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Confirmers (SettingsCarManagerActivity) and licence plates (SettingsLicensePlateManagerActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsCarPlateManagerTest {
    /**
     * The app database, fetched again after each reset.
     */
    private MyDatabase db;

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
        db = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
    }

    private static void add(Activity activity, String name) {
        ((TextView) activity.findViewById(R.id.keyword)).setText(name);
        activity.findViewById(R.id.save).performClick();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without a measure and a layout at 800x1200 the RecyclerView binds no rows, so
        // getChildAt(0) and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        return list;
    }

    /** Ticks the first row's box and deletes the selection. */
    private static void deleteFirstRow(Activity activity) {
        list(activity).getChildAt(0).findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.deleteSelect).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<CarManager> rows) {
        List<String> names = new ArrayList<>();
        for (CarManager row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    @Test
    public void confirmersAreAddedOnceSearchedReorderedAndDeleted() {
        Activity activity = Robolectric.buildActivity(SettingsCarManagerActivity.class).setup().get();
        add(activity, "Zhang Wei");
        add(activity, "Li Na");
        // Adding "Zhang Wei" a second time must not create a duplicate row, which leaves two rows.
        add(activity, "Zhang Wei");
        assertEquals(2, db.carManagerDao().selectAll().size());

        ((TextView) activity.findViewById(R.id.keyword)).setText("Li");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        ((TextView) activity.findViewById(R.id.keyword)).setText("");

        RecyclerView list = list(activity);
        // Calls onMove directly, moving the row at position 1 onto position 0 without a drag
        // gesture; the new order must be written to the database.
        new CarManageItemTouchHelper(activity, (CarManagerAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        assertEquals(java.util.Arrays.asList("Li Na", "Zhang Wei"), names(db.carManagerDao().selectAll()));

        // After the move the first row is "Li Na", so deleting it leaves only "Zhang Wei".
        deleteFirstRow(activity);
        assertEquals(java.util.Collections.singletonList("Zhang Wei"), names(db.carManagerDao().selectAll()));
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aTickedConfirmerKeepsItsTickWhenDragged() {
        Activity activity = Robolectric.buildActivity(SettingsCarManagerActivity.class).setup().get();
        add(activity, "Zhang Wei");
        add(activity, "Li Na");
        RecyclerView list = list(activity);
        // Ticks row 0, which is "Zhang Wei" because rows start in insertion order.
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();

        new CarManageItemTouchHelper(activity, (CarManagerAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // After a rebind and a fresh layout, the tick must have moved with "Zhang Wei" to row 1,
        // so the checked state follows the item and not the position.
        list.getAdapter().notifyDataSetChanged();
        list = list(activity);
        assertEquals("Zhang Wei", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(Arrays.asList(false, true), Arrays.asList(
                ((CompoundButton) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked(),
                ((CompoundButton) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked()));
    }

    @Test
    public void platesAreAddedOnceSearchedAndDeleted() {
        Activity activity = Robolectric.buildActivity(SettingsLicensePlateManagerActivity.class).setup().get();
        add(activity, "AB123");
        add(activity, "CD456");
        add(activity, "AB123");
        assertEquals(2, db.licensePlateDao().selectAll().size());

        ((TextView) activity.findViewById(R.id.keyword)).setText("CD");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        deleteFirstRow(activity);
        List<LicensePlate> left = db.licensePlateDao().selectAll();
        assertEquals(1, left.size());
        assertEquals("AB123", left.get(0).getName());
    }
}
