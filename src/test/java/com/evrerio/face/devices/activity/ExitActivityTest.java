/*
 * Runs ExitActivity twice, each time with a DevicesControl in the "data" extra, first with action
 * 3 and then with action 2. With 3 it expects the three services to stop at once and no activity
 * to start until the main looper has advanced a second. After that, StartActivity must open as a
 * cleared task and the exit screen must be finishing. With 2 it expects a reboot broadcast after
 * the same one-second delay.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.net.openApi.CoreService;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** ExitActivity stops the services, then restarts the app or asks for a reboot. */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Builds the launching intent; the action number is the only field set on the control.
     */
    private static Intent exit(Application app, int action) {
        DevicesControl control = new DevicesControl();
        control.setDevAction(action);
        return new Intent(app, ExitActivity.class).putExtra("data", control);
    }

    @Test
    public void stopsTheServicesThenRestartsTheAppOrReboots() {
        Application app = RuntimeEnvironment.getApplication();
        ExitActivity restart = Robolectric.buildActivity(ExitActivity.class, exit(app, 3)).setup().get();
        Set<String> stopped = new HashSet<>();
        // Drains the queue of stopped services; each call removes one entry, so the loop ends when
        // the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(MqttService.class.getName()));
        assertTrue(stopped.contains(PushRecordService.class.getName()));
        assertTrue(stopped.contains(CoreService.class.getName()));
        assertNull(shadowOf(app).getNextStartedActivity()); // the app restarts after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // Masking keeps only the clear-task bit, so other flags on the intent don't affect the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(restart.isFinishing());

        Robolectric.buildActivity(ExitActivity.class, exit(app, 2)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean reboot = false;
        // Scans every broadcast sent so far, so the reboot broadcast's position among them does
        // not matter.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            reboot |= "com.yt.reboot".equals(sent.getAction());
        }
        assertTrue(reboot);
    }
}
