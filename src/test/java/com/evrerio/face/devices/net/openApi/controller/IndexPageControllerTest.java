/*
 * Checks that the root path serves the admin HTML page with no token and that the page refers to
 * the login route.
 */
package com.evrerio.face.devices.net.openApi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrerio.face.testutil.AdminWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPageControllerTest {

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
    public void rootServesTheWebPageWithoutLogin() throws Exception {
        // A null token sends no token header, so this route must be open.
        AdminWeb.Reply page = web.get("/", null);
        assertEquals(200, page.code);
        assertTrue(page.type, page.type.startsWith("text/html"));
        assertTrue(page.text().contains("/api/admin/login"));
    }
}
