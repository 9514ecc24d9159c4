/*
 * Seeds three temperature records in Room on one day, then lists them by user code through two
 * routes, exports a zip, deletes one record by id and finally deletes all. DAY lacks its closing
 * brace so the helpers can append a field or close it.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasuringRecordControllerTest {

    private static final String DAY = "{\"startTime\":\"2024-03-05\",\"endTime\":\"2024-03-05\"";

    private AdminWeb web;
    private CurrentRecordDao dao;

    @Before
    public void setUp() throws Exception {
        web = AdminWeb.start();
        dao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).currentRecordDao();
        // Codes A17, B17 and A2 are chosen so the filters below split them differently.
        for (String code : new String[]{"A17", "B17", "A2"}) {
            CurrentRecord record = new CurrentRecord();
            record.setUserCode(code);
            record.setUserName(code);
            record.setTemp("36.5");
            record.setFaceImageBase64("/9j/4A==");
            record.setCreateTime(GsonUtils.sdf.parse("2024-03-05 10:00:00"));
            dao.insertObj(record);
        }
    }

    @After
    public void tearDown() throws Exception {
        web.stop();
    }

    /**
     * Appends userCode to DAY and closes the object, then asks for page 1 with 10 rows and returns
     * the data object.
     */
    private JsonObject list(String route, String userCode) throws Exception {
        return web.send("POST", route, AdminWeb.token(), "application/json",
                (DAY + ",\"userCode\":\"" + userCode + "\"}").getBytes(), "pageNum", "1", "pageSize", "10")
                .data().getAsJsonObject();
    }

    @Test
    public void listLikeExportAndDelete() throws Exception {
        // "17" matches A17 and B17 but not A2.
        assertEquals(2, list("/api/currentRecord/listData", "17").get("total").getAsInt());
        // "A" matches A17 and A2.
        assertEquals(2, list("/api/currentRecord/listDataLike", "A").get("total").getAsInt());

        AdminWeb.Reply zip = web.postJson("/api/currentRecord/export", AdminWeb.token(), DAY + "}");
        // The reply text is the failure message, so an error body shows if the export fails.
        assertEquals(zip.text(), 200, zip.code);
        assertTrue(zip.disposition, zip.disposition.endsWith("list.zip"));
        // A zip archive starts with 'P', while a JSON error would start with '{'.
        assertEquals('P', zip.body[0]);

        // Reads the DAO directly over the widest time range to get a real id to delete.
        List<CurrentRecord> all = dao.selectListDataNew(0, Long.MAX_VALUE, 0, 10);
        web.postForm("/api/currentRecord/delete", AdminWeb.token(), "id=" + all.get(0).getId()).data();
        // With an empty code, the two remaining records are listed.
        assertEquals(2, list("/api/currentRecord/listData", "").get("total").getAsInt());
        web.send("POST", "/api/currentRecord/deleteAll", AdminWeb.token(), null, null).data();
        assertEquals(0, list("/api/currentRecord/listData", "").get("total").getAsInt());
    }
}
