/*
 * Tests the temperature settings screen. Switching the unit to Fahrenheit converts the shown
 * values while the saved config stays in Celsius, and changing the measuring module makes the
 * screen ask its caller to restart. setUp stores a Celsius config with module 1, a range of 30 to
 * 37.3 and a compensation of 0.3, and every expected number below derives from these. The first
 * test then runs a registered face on the temperature screen to show that a compensated reading
 * within the range still opens the door.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.main.TempModeActivity;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTempActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setTemperatureMeasuringModule(1);
        // Unit 0 is the starting unit; the Fahrenheit choice below saves as unit 1.
        config.setTempUnit(0);
        config.setTempStart(30);
        config.setTempEnd(37.3);
        config.setTemperatureCompensation(0.3);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row of the latest list dialog. The main looper is drained before the click so the
     * dialog is shown, and after it so the click's handler has run.
     */
    private static void choose(int item) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fahrenheitConvertsTheShownValuesAndSavesCelsius() throws Exception {
        SettingsTempActivity activity = Robolectric.buildActivity(SettingsTempActivity.class).setup().get();
        assertEquals("37.3", text(activity, R.id.tempEnd));
        activity.findViewById(R.id.tempUnit).performClick();
        choose(1);
        // 37.3 × 1.8 + 32 = 99.14, and the start value 30 gives 30 × 1.8 + 32 = 86.
        assertEquals("99.14", text(activity, R.id.tempEnd));
        assertEquals("86", text(activity, R.id.tempStart));
        assertEquals("0.54", text(activity, R.id.temperatureCompensation)); // a difference: x 1.8, no 32

        activity.findViewById(R.id.save).performClick();
        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertEquals(1, saved.getTempUnit());
        // Values are stored in Celsius whatever the unit; only the unit field changes to 1.
        assertEquals(37.3, saved.getTempEnd(), 0.001);
        assertEquals(30, saved.getTempStart(), 0.001);
        assertEquals(0.3, saved.getTemperatureCompensation(), 0.001);
        // A unit change alone needs no restart; the default of true makes a missing extra fail the
        // check.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", true));
        // A new screen built from the saved config shows Fahrenheit values again, which proves the
        // unit itself was stored.
        assertEquals("0.54", text(Robolectric.buildActivity(SettingsTempActivity.class).setup().get(), R.id.temperatureCompensation));

        // A reading (HK stand-in: 36.5) then passes as in Celsius, 36.8 on the temperature screen.
        ManageScreens.startFaceSdk();
        // The temperature screen runs on a camera-feed config, with user Ann registered for the
        // frame fed below.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(1, 1));
        CameraFeed.register("Ann", 1, 0);
        ActivityController<TempModeActivity> screen = CameraFeed.launch(TempModeActivity.class);
        // The HK module reads from a second after its parameters are set, 1 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // currentTemp is polled by reflection until slot 0 reads 36.8, which is the module's 36.5
        // plus the 0.3 compensation.
        SettingsScreens.waitFor(() -> {
            SparseArray<String> temps = ReflectionHelpers.getField(screen.get(), "currentTemp");
            return temps != null && "36.8".equals(temps.get(0));
        });
        // Feeding Ann's face must open the door, so a reading of 36.8 passes the 30 to 37.3 range.
        CameraFeed.feed(screen.get(), CameraFeed.frame(1));
        assertTrue(CameraFeed.doorOpen(screen.get()));
        // The screen's lifecycle is run through to destroy before the test ends.
        screen.pause().stop().destroy();
    }

    @Test
    public void changingTheModuleAsksForARestart() {
        SettingsTempActivity activity = Robolectric.buildActivity(SettingsTempActivity.class).setup().get();
        // The module picker opens on a long click, not on a plain click.
        activity.findViewById(R.id.temperatureMeasuringModule).performLongClick();
        // List item 2 is saved as module 3, so module numbers are list positions counted from 1.
        choose(2);
        activity.findViewById(R.id.save).performClick();
        assertEquals(3, DataSaveUtil.getInstance().getDevicesConfig().getTemperatureMeasuringModule());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A module change sets needRestart; the default of false makes a missing extra fail the
        // check.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", false));
    }
}
