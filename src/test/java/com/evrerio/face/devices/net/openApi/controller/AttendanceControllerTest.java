/*
 * Exercises the attendance routes of the admin web server with one clock-in row seeded straight
 * into Room. The routes cover listing by date range with paging, saving and reloading the shift
 * config, exporting a workbook, and cleaning all data. A second test checks how a bad date and
 * missing paging are answered.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceControllerTest {

    /**
     * Start and end are the same day, and the seeded 08:55 clock-in falls inside that range.
     */
    private static final String DAY = "{\"startTime\":\"2024-03-05\",\"endTime\":\"2024-03-05\"}";

    private AdminWeb web;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
        Attendance clockIn = new Attendance();
        clockIn.setUserName("Ann");
        clockIn.setUserCode("A1");
        // GsonUtils.sdf is the same formatter the server side reads, so the stored time lines up
        // with the DAY filter.
        clockIn.setCreateTime(GsonUtils.sdf.parse("2024-03-05 08:55:00"));
        MyDatabase.getAppDatabase(MyApplication.getMyApplication()).attendanceDao().insertObj(clockIn);
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    @Test
    public void listSaveConfigExportAndClean() throws Exception {
        String token = AdminWeb.token();
        // Paging goes as the trailing pairs: page 1 with 10 rows, which is enough for the single
        // seeded row.
        JsonObject page = web.send("POST", "/api/attendance/listData", token, "application/json", DAY.getBytes(),
                "pageNum", "1", "pageSize", "10").data().getAsJsonObject();
        assertEquals(1, page.get("total").getAsInt());
        assertEquals("A1", page.getAsJsonArray("data").get(0).getAsJsonObject().get("userCode").getAsString());

        // Two shifts, 08:00–12:00 and 13:00–17:00, with workShiftType 1, which loadInfo must then
        // report back.
        web.postJson("/api/attendance/saveEdit", token, "{\"workShiftType\":1,\"workShifts\":["
                + "{\"startTime\":\"08:00\",\"endTime\":\"12:00\"},{\"startTime\":\"13:00\",\"endTime\":\"17:00\"}]}").data();
        assertEquals(1, web.get("/api/attendance/loadInfo", token).data().getAsJsonObject()
                .get("workShiftType").getAsInt());

        AdminWeb.Reply xls = web.postJson("/api/attendance/export", token,
                "{\"startTime\":\"2024-03-05\",\"endTime\":\"2024-03-05\",\"exportType\":0}");
        assertEquals(200, xls.code);
        assertTrue(xls.disposition, xls.disposition.endsWith("list1.xls"));
        // The first byte is checked so that a JSON error reply, which would start with '{', cannot
        // pass as the workbook.
        assertEquals((byte) 0xD0, xls.body[0]);

        web.send("POST", "/api/attendance/cleanData", token, null, null).data();
        // After cleanData the same one-day query finds zero rows.
        assertEquals(0, web.send("POST", "/api/attendance/listData", token, "application/json", DAY.getBytes(),
                "pageNum", "1", "pageSize", "10").data().getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void badDateAnswersJsonError() throws Exception {
        AdminWeb.Reply reply = web.send("POST", "/api/attendance/listData", AdminWeb.token(), "application/json",
                "{\"startTime\":\"5.3.2024\",\"endTime\":\"x\"}".getBytes(), "pageNum", "1", "pageSize", "10");
        // An unparsable date is answered with HTTP 500 and also code 500 in the JSON body.
        assertEquals(500, reply.code);
        assertEquals(500, reply.json().get("code").getAsInt());
        // The valid DAY body posted without the paging pairs yields code 400 instead.
        assertEquals(400, web.postJson("/api/attendance/listData", AdminWeb.token(), DAY).json().get("code").getAsInt());
    }
}
