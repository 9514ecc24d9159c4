/*
 * Drives the face recognition settings screen: it edits the threshold and the card-pass switch,
 * opens the door-password keypad screen for a result, types four digits there, hands the keypad's
 * result back, and saves. It then checks the stored threshold, flag and password and the
 * needRestart extra.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsFaceRecognitionActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
    }

    private static void pressKey(Activity keypad, String key) {
        ArrayList<View> found = new ArrayList<>();
        // Keys are found by content description, not by id, and the first match is clicked, so
        // each key label must be unique among the content descriptions.
        keypad.getWindow().getDecorView().findViewsWithText(found, key, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    @Test
    public void settingsAndKeypadPasswordAreSaved() {
        SettingsFaceRecognitionActivity activity =
                Robolectric.buildActivity(SettingsFaceRecognitionActivity.class).setup().get();
        // Runs work the screen posted during setup, so that work cannot overwrite the edits made
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.featureThreshold)).setText("80.5");
        ((CompoundButton) activity.findViewById(R.id.cardPass)).setChecked(true);

        activity.findViewById(R.id.openDoorPassword).performClick();
        // The keypad's intent is reused both to build the keypad and to deliver its result to the
        // settings screen.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsOpenDoorPasswordActivity.class.getName(), open.getComponent().getClassName());
        SettingsOpenDoorPasswordActivity keypad =
                Robolectric.buildActivity(SettingsOpenDoorPasswordActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing first makes the four typed digits the whole password.
        keypad.findViewById(R.id.clean).performClick();
        for (String key : new String[]{"2", "4", "6", "0"}) {
            pressKey(keypad, key);
        }
        keypad.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
        // Separately built activities do not pass results to each other, so the keypad's result
        // intent is fed to the settings screen by hand.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(keypad).getResultIntent());
        assertEquals("2460", ((TextView) activity.findViewById(R.id.openDoorPassword)).getText().toString());

        activity.findViewById(R.id.save).performClick();
        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertEquals(80.5, saved.getFeatureThreshold(), 0.001);
        assertTrue(saved.isCardPass());
        assertEquals("2460", saved.getOpenDoorPassword());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", false));
    }
}
