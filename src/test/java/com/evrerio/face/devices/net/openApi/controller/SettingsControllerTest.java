/*
 * Loads and saves the device settings, uploads and downloads the logo, rejects a bad APK, and sets
 * the clock. The tests check DataSaveUtil, Robolectric's record of started activities and the
 * broadcasts sent. setUp sets init type 1 before any route is called.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrerio.face.devices.activity.StartActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsControllerTest {

    private AdminWeb web;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
        DataSaveUtil.getInstance().saveAppInitType(1);
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    @Test
    public void loadAndSaveKeepThePassword() throws Exception {
        String token = AdminWeb.token();
        JsonObject config = web.get("/api/settings/loadInfo", token).data().getAsJsonObject();
        // The loaded config leaves out the admin password.
        assertFalse(config.has("adminPassword"));

        config.addProperty("deviceVolume", 40);
        // The password sent back with the config must not reach storage.
        config.addProperty("adminPassword", "hack");
        web.postJson("/api/settings/saveEdit", token, config.toString()).data();
        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertEquals(40, saved.getDeviceVolume());
        // The stored password stays "123456" despite the posted value.
        assertEquals("123456", saved.getAdminPassword());
        // Saving settings starts StartActivity, read back from the shadow application.
        Intent restart = shadowOf(MyApplication.getMyApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void logoUploadAndDownload() throws Exception {
        String token = AdminWeb.token();
        // Before any upload, loadLogo answers code 500.
        assertEquals(500, web.get("/api/settings/loadLogo", token).json().get("code").getAsInt());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        web.postFile("/api/settings/uploadLogo", token, "logoFile", "logo.png", png).data();

        AdminWeb.Reply logo = web.get("/api/settings/loadLogo", token);
        assertEquals(200, logo.code);
        assertTrue(logo.disposition, logo.disposition.endsWith("logo.png"));
        // The logo comes back byte for byte as uploaded.
        assertArrayEquals(png, logo.body);
    }

    @Test
    public void appUploadIsCheckedAndDateTimeIsBroadcast() throws Exception {
        String token = AdminWeb.token();
        // A two-byte file is refused as an app update with code 500.
        assertEquals(500, web.postFile("/api/settings/updateApp", token, "apkFile", "update.apk", new byte[]{1, 2})
                .json().get("code").getAsInt());

        web.postForm("/api/settings/updateDateTime", token, "dateTime=2024-03-05 10:20:30").data();
        List<Intent> sent = shadowOf(MyApplication.getMyApplication()).getBroadcastIntents();
        Intent modify = null;
        // The last broadcast with the time-change action is kept; if none was sent, modify stays
        // null and the assertion below fails.
        for (Intent intent : sent) {
            if ("com.yt.modify.time".equals(intent.getAction())) {
                modify = intent;
            }
        }
        // The extra carries the epoch milliseconds of the posted time, parsed with the same
        // formatter; 0 is the default if the extra is missing.
        assertEquals(GsonUtils.sdf.parse("2024-03-05 10:20:30").getTime(), modify.getLongExtra("modify_time", 0));
    }
}
