/*
 * Exercises the system settings screen and the About screen under Robolectric. The first test
 * clicks each row and checks what it opens: a volume dialog whose seek bar drives the music
 * stream, a second dialog for screen brightness, the system Wi-Fi screen together with a
 * FloatWindowService start, and the About activity. The second test reads the face SDK version,
 * app version and serial number from the About screen, then taps the app-version row until the
 * static admin flag, read through AboutDeviceActivity.isAdmin, turns on.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.server.FloatWindowService;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mcv.facepass.FacePassHandler;

/** System settings (dialogs, system screens, About) and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSystemAboutTest {
    /**
     * The Robolectric application, reused for system services, preferences and the
     * started-activity and started-service queues.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the text of a TextView by id; it fails if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void systemSettingsOpenTheirDialogsAndScreens() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at zero, so reading the maximum afterwards shows that the dialog
        // changed it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        Activity activity = Robolectric.buildActivity(SettingsSystemActivity.class).setup().get();

        activity.findViewById(R.id.voice).performClick();
        Dialog volume = ShadowDialog.getLatestDialog();
        assertTrue(volume.isShowing());
        SeekBar bar = volume.findViewById(R.id.sb_music);
        bar.setProgress(bar.getMax());
        // setProgress alone does not call onStopTrackingTouch, so the listener is taken from the
        // shadow and called by hand before the volume is checked.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.findViewById(R.id.screenLight).performClick();
        // The brightness row must open a new dialog, not the volume one, and that dialog must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() != volume && ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.wifi).performClick();
        // One click on Wi-Fi yields two effects: the system Wi-Fi settings action is started, and
        // FloatWindowService is started next to it.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Activity second = Robolectric.buildActivity(SettingsSystemActivity.class).setup().get();
        second.findViewById(R.id.about).performClick();
        // The About row, clicked on a second instance of the screen, must start
        // AboutDeviceActivity.
        assertEquals(AboutDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionsAndSnAndFifteenTapsSetAdmin() {
        // The serial number is read from the appNewConfig preferences under devices_sn, so it is
        // committed before the activity is built.
        app.getSharedPreferences("appNewConfig", Context.MODE_PRIVATE).edit().putString("devices_sn", "SN-J26").commit();
        Activity activity = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
        assertEquals(FacePassHandler.getVersion(), text(activity, R.id.faceSdkVersion));
        // Only the trailing " 1.0" is fixed; any text before the space is not checked.
        assertTrue(text(activity, R.id.appVersionName).endsWith(" 1.0"));
        assertEquals("SN-J26", text(activity, R.id.devicesSn));

        // The tap handler is on the row that holds the version text, the TextView's parent, not on
        // the TextView itself.
        android.view.View appVersionRow = (android.view.View) activity.findViewById(R.id.appVersionName).getParent();
        // Fourteen taps leave the flag off and the fifteenth turns it on, so the threshold is
        // exactly 15 taps.
        for (int i = 0; i < 14; i++) {
            appVersionRow.performClick();
        }
        assertFalse(AboutDeviceActivity.isAdmin());
        appVersionRow.performClick();
        assertTrue(AboutDeviceActivity.isAdmin());
    }
}
