package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonObject;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutDeviceControllerTest {

    private AdminWeb web;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    @Test
    public void loadInfoAndOpenDoor() throws Exception {
        JsonObject info = web.get("/api/aboutDevice/loadInfo", AdminWeb.token()).data().getAsJsonObject();
        assertEquals(DataSaveUtil.getInstance().getDevicesSn(), info.get("devicesSn").getAsString());
        assertNotNull(info.get("faceSdkVersion"));
        // like the toggle, a led12 switch that is not on (here: unreadable) means device mode
        assertEquals("USB Device", info.get("usbMode").getAsString());

        // the door opens at most once in 5 s of uptime; the emulated clock starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        web.send("POST", "/api/aboutDevice/openDoor", AdminWeb.token(), null, null).data();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(LanguageUtil.i18n("门已开")));

        // from device mode the toggle turns the port to host
        assertEquals("USB HOST", web.send("POST", "/api/aboutDevice/toggleUSBMode", AdminWeb.token(), null, null)
                .data().getAsString());
    }
}
