/*
 * Drives a remote update command for a package whose name differs from the app's, and checks how
 * the update is refused. The test starts an MQTT broker and a platform server that serves an APK
 * built on the fly, registers the device with that server, starts MqttService with a report
 * listener, then opens UpdateApkActivity with action 5 and confirms its dialog. It expects a
 * report for command 41 with status 2 and the 安装包错误 remark, the activity finishing, no APK left in
 * Download, and no com.yt.silence.install broadcast. The finally block stops each part that was
 * started.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.PlatformLink;
import com.evrerio.face.testutil.StartFlow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/** The remote update refuses a package of another app and says so on MQTT. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkActivityTest {

    @After
    public void tearDown() {
        StartFlow.forgetConfig();
    }

    /** A real (unsigned) APK of package com.other.app, made with aapt as the build makes R. */
    private static File otherApk() throws Exception {
        // A new temporary folder holds the manifest and the built package.
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            // A minimal manifest that sets only the package name and version, with an empty
            // application element.
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.other.app\""
                    + " android:versionCode=\"99\" android:versionName=\"9.9\"><application/></manifest>");
        }
        File apk = new File(dir, "other.apk");
        // Packages the manifest against the framework resources at this fixed path; the aapt tool
        // and that file must exist, or the exit-code check fails.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        // Errors are merged into standard output, and that stream is closed without being read.
        aapt.getInputStream().close();
        // Exit code 0 is required before the APK is handed to the server.
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    @Test
    public void refusesThePackageOfAnotherAppAndReportsStatus2() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        PlatformLink.Broker broker = new PlatformLink.Broker();
        // The server is told the broker port and the APK it serves for download.
        PlatformStub platform = PlatformStub.start(0, broker.port, otherApk());
        // These stay null until they are created, so the finally block stops only what exists.
        PlatformLink.Reports reports = null;
        ServiceController<MqttService> mqtt = null;
        try {
            PlatformLink.register("http://127.0.0.1:" + platform.getPort());
            reports = new PlatformLink.Reports(broker.port);
            mqtt = PlatformLink.startMqtt(app, reports);

            DevicesControl control = new DevicesControl();
            // Action 5 with an APK URL relative to the registered server.
            control.setDevAction(5);
            control.setApkUrl("/app/download/other.apk");
            // commandId 41 is the id that the report must carry.
            Intent intent = new Intent(app, UpdateApkActivity.class).putExtra("data", control).putExtra("commandId", 41L);
            UpdateApkActivity activity = Robolectric.buildActivity(UpdateApkActivity.class, intent).setup().get();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Waits for a report on /_report/received whose body contains "id":41, then reads its
            // operations object.
            JsonObject reply = new JsonParser().parse(reports.await("/_report/received", "\"id\":41,"))
                    .getAsJsonObject().getAsJsonObject("operations");
            assertEquals(2, reply.get("executeStatus").getAsInt());
            assertEquals("安装包错误", reply.get("remark").getAsString());
            assertTrue(activity.isFinishing());
            File download = new File(Environment.getExternalStorageDirectory(), "Download");
            File[] left = download.listFiles((d, name) -> name.endsWith(".apk"));
            // The Download folder may not exist, so a null listing counts as no APK left.
            assertFalse(left != null && left.length > 0);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                // Every broadcast is checked, and none may carry the silent-install action.
                assertFalse("com.yt.silence.install".equals(sent.getAction()));
            }
        } finally {
            // Teardown runs in reverse order of creation: MQTT, then reports, then the server and
            // the broker.
            if (mqtt != null) {
                PlatformLink.stopMqtt(mqtt);
            }
            if (reports != null) {
                reports.close();
            }
            platform.stop();
            broker.stop();
        }
    }
}
