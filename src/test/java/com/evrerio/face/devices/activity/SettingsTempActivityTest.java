package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evrerio.face.R;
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
public class SettingsTempActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setTemperatureMeasuringModule(1);
        config.setTempUnit(0);
        config.setTempStart(30);
        config.setTempEnd(37.3);
        config.setTemperatureCompensation(0.5);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(int item) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fahrenheitConvertsTheShownValuesAndSavesCelsius() {
        SettingsTempActivity activity = Robolectric.buildActivity(SettingsTempActivity.class).setup().get();
        assertEquals("37.3", text(activity, R.id.tempEnd));
        activity.findViewById(R.id.tempUnit).performClick();
        choose(1);
        assertEquals("99.14", text(activity, R.id.tempEnd));
        assertEquals("86", text(activity, R.id.tempStart));

        activity.findViewById(R.id.save).performClick();
        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertEquals(1, saved.getTempUnit());
        assertEquals(37.3, saved.getTempEnd(), 0.001);
        assertEquals(30, saved.getTempStart(), 0.001);
        assertEquals(0.5, saved.getTemperatureCompensation(), 0.001);
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", true));
    }

    @Test
    public void changingTheModuleAsksForARestart() {
        SettingsTempActivity activity = Robolectric.buildActivity(SettingsTempActivity.class).setup().get();
        activity.findViewById(R.id.temperatureMeasuringModule).performLongClick();
        choose(2);
        activity.findViewById(R.id.save).performClick();
        assertEquals(3, DataSaveUtil.getInstance().getDevicesConfig().getTemperatureMeasuringModule());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", false));
    }
}
