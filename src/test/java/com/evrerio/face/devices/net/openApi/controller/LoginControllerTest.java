/*
 * Drives the admin login route, the token check on other routes, and password change. The login
 * test makes five wrong tries, then rewinds LoginController's static errorTime by reflection to
 * pass the lock window without waiting. AdminWeb.token() serves as both the login password and the
 * token header.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrerio.face.testutil.AdminWeb;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.gson.JsonObject;
import com.pridelix.banner.uitls.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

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
    public void loginAnswersInitTypeAndLocksTenMinutesAfterFiveWrongPasswords() throws Exception {
        String token = AdminWeb.token();
        // A fresh device answers init type 0.
        assertEquals(0, web.postForm("/api/admin/login", null, "password=" + token).data()
                .getAsJsonObject().get("initType").getAsInt());
        for (int i = 0; i < 5; i++) {
            assertEquals(500, web.postForm("/api/admin/login", null, "password=wrong").json().get("code").getAsInt());
        }
        // After five failures even the right password is refused, and the message names the count
        // 5.
        JsonObject locked = web.postForm("/api/admin/login", null, "password=" + token).json();
        assertEquals(500, locked.get("code").getAsInt());
        assertTrue(locked.get("msg").getAsString(), locked.get("msg").getAsString().contains("5"));

        // ten minutes later (the lock reads the real clock, so the last failure is moved back)
        Field lastError = LoginController.class.getDeclaredField("errorTime");
        lastError.setAccessible(true);
        // Ten minutes and one more millisecond before now, so the lock has just run out;
        // setLong(null) works because the field is static.
        lastError.setLong(null, System.currentTimeMillis() - 10 * 60 * 1000 - 1);
        web.postForm("/api/admin/login", null, "password=" + token).data();
    }

    @Test
    public void everyOtherRouteNeedsTheTokenHeader() throws Exception {
        AdminWeb.Reply none = web.get("/api/settings/loadInfo", null);
        assertEquals(401, none.code);
        // A missing token is answered with 401 both as HTTP status and as code in the body.
        assertEquals(401, none.json().get("code").getAsInt());
        assertEquals(401, web.postForm("/api/admin/initType", "bad", "initType=1").code);

        web.postForm("/api/admin/initType", AdminWeb.token(), "initType=1").data();
        assertEquals(1, DataSaveUtil.getInstance().getAppInitType());
    }

    @Test
    public void changePasswordSwitchesTheToken() throws Exception {
        String old = AdminWeb.token();
        web.postForm("/api/admin/initType", old, "initType=1").data();
        web.postJson("/api/admin/changePassword", old,
                "{\"oldPassword\":\"" + old + "\",\"newPassword\":\"654321\"}").data();

        // After the change the old token is refused.
        assertEquals(401, web.get("/api/settings/loadInfo", old).code);
        // The new token is MD5 of the new password with "YT" appended.
        web.get("/api/settings/loadInfo", MD5Util.md5("654321YT")).data();
    }
}
