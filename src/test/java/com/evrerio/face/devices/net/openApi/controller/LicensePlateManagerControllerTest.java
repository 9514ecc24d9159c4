/*
 * Imports plates and confirmers from a jxl workbook built in memory, adds one more of each by
 * route, then lists with name filters, deletes by posting a listed array back, and rejects a
 * duplicate confirmer. setUp sets init type 1 before any route is called.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;

import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.AdminWeb;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@RunWith(RobolectricTestRunner.class)
public class LicensePlateManagerControllerTest {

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

    /** A sheet with a header row, then plates in column 0 and confirmers in column 1. */
    private static byte[] sheet(String[][] rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The workbook writes into the byte stream, which is returned only after write and close
        // have filled it.
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        sheet.addCell(new Label(0, 0, "plate"));
        sheet.addCell(new Label(1, 0, "confirmBy"));
        // Data rows start at row 1 because row 0 holds the header cells.
        for (int i = 0; i < rows.length; i++) {
            sheet.addCell(new Label(0, i + 1, rows[i][0]));
            sheet.addCell(new Label(1, i + 1, rows[i][1]));
        }
        book.write();
        book.close();
        return out.toByteArray();
    }

    /**
     * Posts a name filter to a list route and returns its data array; an empty name lists every
     * entry.
     */
    private JsonArray list(String route, String name) throws Exception {
        return web.postJson(route, AdminWeb.token(), "{\"name\":\"" + name + "\"}").data().getAsJsonArray();
    }

    @Test
    public void importCreateListAndDelete() throws Exception {
        String token = AdminWeb.token();
        web.postFile("/api/licensePlate/importData", token, "excelFile", "plates.xls",
                sheet(new String[][]{{"ABC-123", "Ann"}, {"XYZ-9", "Bob"}})).data();
        web.postJson("/api/licensePlate/licensePlateCreate", token, "{\"name\":\"ABD-777\"}").data();
        web.postJson("/api/licensePlate/confirmByCreate", token, "{\"name\":\"Carl\"}").data();

        // Two imported plates plus ABD-777 give three.
        assertEquals(3, list("/api/licensePlate/licensePlateList", "").size());
        // "AB" matches ABC-123 and ABD-777 but not XYZ-9.
        JsonArray ab = list("/api/licensePlate/licensePlateList", "AB");
        assertEquals(2, ab.size());
        // Ann and Bob from the sheet plus Carl give three confirmers.
        assertEquals(3, list("/api/licensePlate/confirmByList", "").size());

        // The delete route takes the same JSON array the list route answered, so both matched
        // plates go.
        web.postJson("/api/licensePlate/licensePlateDelete", token, ab.toString()).data();
        assertEquals(1, list("/api/licensePlate/licensePlateList", "").size());
        web.postJson("/api/licensePlate/confirmByDelete", token, list("/api/licensePlate/confirmByList", "Carl").toString()).data();
        assertEquals(2, list("/api/licensePlate/confirmByList", "").size());
        // Ann already exists from the import, so creating her again answers 500.
        assertEquals(500, web.postJson("/api/licensePlate/confirmByCreate", token, "{\"name\":\"Ann\"}")
                .json().get("code").getAsInt());
    }
}
