/*
 * Tests the settings menu. The list mirrors getMenuList, and a row opens its screen for result.
 * Back returns to IndexActivity, or, after a sub-screen reports needRestart, to StartActivity in a
 * cleared task. The last test checks which entries appear for each run mode, admin state and app
 * type; setUp resets run mode to 0 first. Because targets reads getMenuList afresh, an activity
 * built earlier reflects settings saved later.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.SettingsMenu;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.ManageScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        runMode(0);
    }

    /**
     * Collects each menu entry's target class; calling it again after a settings change returns
     * the updated list.
     */
    private static List<Class<?>> targets(SettingsActivity activity) {
        List<Class<?>> classes = new ArrayList<>();
        for (SettingsMenu menu : activity.getMenuList()) {
            classes.add(menu.getClassName());
        }
        return classes;
    }

    /**
     * Reads, changes and saves the whole config; only the run mode changes.
     */
    private static void runMode(int mode) {
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setRunMode(mode);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
    }

    @Test
    public void menuOpensItsScreenAndBackReturnsToIndex() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter must show exactly the entries getMenuList reports.
        assertEquals(activity.getMenuList().size(), list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A manual layout in a 4000-pixel-high box gives the rows holders; without it,
        // findViewHolderForAdapterPosition finds none to click.
        list.layout(0, 0, 1280, 4000);
        // In run mode 0, position 0 opens the user manager, and it opens for result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserManagerActivity.class.getName(), started.intent.getComponent().getClassName());

        // With no restart requested, back opens IndexActivity and finishes the settings screen.
        activity.onBackPressed();
        assertEquals(IndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRestartsWhenASubScreenAsksForIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1280, 4000);
        // Position 3 opens the temperature settings screen in this run mode.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent temp = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsTempActivity.class.getName(), temp.getComponent().getClassName());
        // A result carrying needRestart set to true turns the next back press into a restart
        // through StartActivity in a cleared task.
        shadowOf(activity).receiveResult(temp, Activity.RESULT_OK, new Intent().putExtra("needRestart", true));
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void platesOnlyInAlcoholModesStandaloneAndAdminItemsOnlyForAdmin() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<Class<?>> plain = targets(activity);
        // In run mode 0 with no admin unlock, the plate, attendance, exit and register entries are
        // all absent.
        assertFalse(plain.contains(SettingsLicensePlateManagerActivity.class));
        assertFalse(plain.contains(SettingsAttendanceActivity.class));
        assertFalse(plain.contains(ExitActivity.class));
        assertFalse(plain.contains(RegisterActivity.class));

        runMode(7);
        // The parent of the version name is the clickable row. Fifteen clicks on it come before
        // the admin-only entries appear in the menu.
        View row = (View) Robolectric.buildActivity(AboutDeviceActivity.class).setup().get()
                .findViewById(R.id.appVersionName).getParent();
        for (int i = 0; i < 15; i++) {
            row.performClick();
        }
        List<Class<?>> full = targets(activity);
        assertTrue(full.contains(SettingsLicensePlateManagerActivity.class));
        assertTrue(full.contains(SettingsCarManagerActivity.class));
        assertTrue(full.contains(SettingsAttendanceActivity.class));
        assertTrue(full.contains(SettingsCameraActivity.class));
        assertTrue(full.contains(ExitActivity.class));
        for (Class<?> screen : full) {
            // Every target must be declared in the manifest; otherwise resolveActivity returns
            // null and the failing class name is the message.
            assertNotNull(screen.getName(), activity.getPackageManager().resolveActivity(new Intent(activity, screen), 0));
        }

        // With app type 2 saved, the asserts expect the Register entry and no plate manager, even
        // in run mode 7 with admin unlocked.
        DataSaveUtil.getInstance().saveAppInitType(2);
        List<Class<?>> networked = targets(activity);
        assertTrue(networked.contains(RegisterActivity.class));
        assertFalse(networked.contains(SettingsLicensePlateManagerActivity.class));
    }
}
