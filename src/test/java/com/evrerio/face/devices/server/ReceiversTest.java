package com.evrerio.face.devices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.evrerio.face.devices.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The manifest's boot and install receivers do their work when their broadcasts arrive. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void bootResetsTheOtgPort() throws Exception {
        File mode = new File("sys/kernel/debug/usb@fe800000/rk_usb_force_mode"); // from / on the device
        mode.getParentFile().mkdirs();
        mode.delete();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        String set = mode.exists() ? new String(Files.readAllBytes(mode.toPath())) : null;
        for (File f = mode; f != null; f = f.getParentFile()) {
            f.delete();
        }
        assertEquals("1", set); // host mode: a release build
    }

    @Test
    public void installResultClearsThePackagesAndRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(Environment.getExternalStorageDirectory(), "Download/unknown_version/face.apk");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        File update = new File(app.getExternalCacheDir(), "update.apk");
        assertTrue(update.createNewFile());

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName())
                .putExtra("success_msg", "ok"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(old.exists());
        assertFalse(update.exists());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
