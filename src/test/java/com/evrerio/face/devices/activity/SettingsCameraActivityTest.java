/*
 * Checks that the camera settings screen writes both mirror flags, both rotation angles and the
 * binocular liveness flag into DevicesConfig, and that it finishes with RESULT_OK and a
 * needRestart extra set to true.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Camera settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCameraActivityTest {

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
    }

    @Test
    public void cameraSettingsAreSavedAndLivenessChangeAsksRestart() {
        // Reads the current liveness flag so the test can set its opposite, which guarantees a
        // change whatever default the reset left.
        boolean living = DataSaveUtil.getInstance().getDevicesConfig().isBinocularLiving();
        Activity activity = Robolectric.buildActivity(SettingsCameraActivity.class).setup().get();
        ((CompoundButton) activity.findViewById(R.id.faceMirror)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.videoMirror)).setChecked(false);
        ((TextView) activity.findViewById(R.id.videoAngle)).setText("270");
        ((TextView) activity.findViewById(R.id.faceAngle)).setText("90");
        ((CompoundButton) activity.findViewById(R.id.binocularLiving)).setChecked(!living);
        activity.findViewById(R.id.save).performClick();

        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertTrue(saved.isFaceMirror());
        assertFalse(saved.isVideoMirror());
        assertEquals(270, saved.getVideoAngle());
        assertEquals(90, saved.getFaceAngle());
        assertEquals(!living, saved.isBinocularLiving());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", false));
    }
}
