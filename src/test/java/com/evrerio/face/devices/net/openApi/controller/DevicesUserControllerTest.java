/*
 * Adds face users through the admin web server with real JPEG photos and checks the Room rows
 * behind them. One test lists, edits, rejects a duplicate code and deletes; the other exports a
 * zip and imports it back after deleting the user. setUp sets init type 1 and starts the face SDK
 * before any add runs, and each add must leave a face token on the row.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.AdminWeb;
import com.evrerio.face.testutil.FacePhotos;
import com.evrerio.face.testutil.ManageScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Native graphics makes Bitmap.compress produce real JPEG bytes for the face photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicesUserControllerTest {

    private AdminWeb web;
    private DevUserDao dao;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
        DataSaveUtil.getInstance().saveAppInitType(1);
        ManageScreens.startFaceSdk();
        dao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devUserDao();
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    /**
     * Builds a data URL from a JPEG of FacePhotos.face(code.length()), which is face(2) for "A1",
     * posts it with name and code, and returns the new row id from the answer.
     */
    private long add(String name, String code) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        FacePhotos.face(code.length()).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String face = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        return web.postJson("/api/devUser/add", AdminWeb.token(), "{\"userName\":\"" + name + "\",\"userCode\":\""
                + code + "\",\"faceUrl\":\"" + face + "\"}").data().getAsJsonObject().get("id").getAsLong();
    }

    @Test
    public void addListEditAndDelete() throws Exception {
        long id = add("Ann", "A1");
        // A non-null face token shows the photo went through the face SDK, not just into the
        // table.
        assertNotNull(dao.selectUserById(id).getFaceToken());

        JsonObject page = web.send("POST", "/api/devUser/listData", AdminWeb.token(), "application/json",
                "{\"userName\":\"An\"}".getBytes(), "pageNum", "1", "pageSize", "10").data().getAsJsonObject();
        assertEquals(1, page.get("total").getAsInt());
        String face = page.getAsJsonArray("data").get(0).getAsJsonObject().get("faceUrl").getAsString();
        // The list hands back the bare Base64 JPEG without the data: prefix that was sent; that
        // same string is reused below as faceUrl.
        assertTrue(face, face.startsWith("/9j/"));

        web.postJson("/api/devUser/saveEdit", AdminWeb.token(), "{\"id\":" + id + ",\"userName\":\"Anna\",\"userCode\":\"A1\"}").data();
        assertEquals("Anna", dao.selectUserById(id).getUserName());
        assertNotNull(dao.selectUserById(id).getFaceToken()); // kept, so delete can remove the face
        // A second user with the existing code "A1" is refused with code 500.
        assertEquals(500, web.postJson("/api/devUser/add", AdminWeb.token(), "{\"userName\":\"X\",\"userCode\":\"A1\","
                + "\"faceUrl\":\"" + face + "\"}").json().get("code").getAsInt());

        web.postForm("/api/devUser/delete", AdminWeb.token(), "id=" + id).data();
        assertNull(dao.selectUserById(id));
    }

    @Test
    public void exportZipImportsBack() throws Exception {
        long id = add("Ann", "A1");
        AdminWeb.Reply zip = web.send("POST", "/api/devUser/export", AdminWeb.token(), null, null);
        assertEquals(200, zip.code);
        assertTrue(zip.disposition, zip.disposition.endsWith("user.zip"));
        Set<String> names = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.body))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        // The archive holds the user sheet and one photo named after the user code.
        assertTrue(names.toString(), names.contains("user.xls") && names.contains("A1.jpg"));

        web.postForm("/api/devUser/delete", AdminWeb.token(), "id=" + id).data();
        // The import takes the exported bytes as the "userZip" file part and answers an empty
        // string as data.
        assertEquals("", web.postFile("/api/devUser/importData", AdminWeb.token(), "userZip", "user.zip", zip.body)
                .data().getAsString());
        // The user is looked up by code because the old id was deleted.
        DevUser back = dao.selectUserByUserCode("A1");
        assertEquals("Ann", back.getUserName());
        assertNotNull(back.getFaceToken());
    }
}
