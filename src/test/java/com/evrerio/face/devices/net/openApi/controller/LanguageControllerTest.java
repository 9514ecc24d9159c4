/*
 * Seeds one translation row straight into Room, then reads the language routes without a token.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageControllerTest {

    private AdminWeb web;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
        SysLanguage row = new SysLanguage();
        row.setSource("门已开");
        row.setEnUs("Door open");
        MyDatabase.getAppDatabase(MyApplication.getMyApplication()).languageDao().insertObj(row);
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    @Test
    public void supportAndListAnswerWithoutLogin() throws Exception {
        JsonObject support = web.get("/api/language/support", null).data().getAsJsonObject();
        // The default language answered is zh_CN.
        assertEquals("zh_CN", support.get("defLanguage").getAsString());

        // With lang=en_US the one seeded row comes back.
        JsonArray list = web.get("/api/language/list?lang=en_US", null).data().getAsJsonArray();
        assertEquals(1, list.size());
        assertEquals("门已开", list.get(0).getAsJsonObject().get("source").getAsString());
        // The en_US text is returned under "remark", next to the untouched source text.
        assertEquals("Door open", list.get(0).getAsJsonObject().get("remark").getAsString());
    }
}
