/*
 * Drives IndexActivity through its first-start routing and its run-mode routing, reading the next
 * started activity each time. setUp resets the start flow, marks the app licensed and sets run
 * mode 0; tearDown drops the saved config. One test walks three stages: no type saved, networked
 * without a login, then networked with a login. The other checks run modes 0 and 7 for a
 * standalone start.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.main.MainActivity;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.StartFlow;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** IndexActivity, opened as StartActivity opens it once licensed. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Set in setUp; the helpers read its shadow.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        StartFlow.licensed(app);
        runMode(0);
    }

    /**
     * Reads, changes and saves the whole DevicesConfig, so its other settings are kept.
     */
    private static void runMode(int mode) {
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setRunMode(mode);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
    }

    /**
     * Each call builds a fresh activity. getNextStartedActivity removes the intent it returns, so
     * one route never sees the intent of an earlier one.
     */
    private Intent route() {
        Robolectric.buildActivity(IndexActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Unlike getNextStartedActivity, this list is not consumed, so it covers services started by
     * every route built so far in the same test.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @After
    public void tearDown() {
        StartFlow.forgetConfig(); // the settings saved here stay out of other tests
    }

    @Test
    public void routesByAppType() {
        // first start: language choice, then the app type
        Intent intent = route();
        assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());
        // The language screen receives the class name of the screen after it as an extra rather
        // than opening that screen itself.
        assertEquals(SelectAppTypeActivity.class.getName(), intent.getStringExtra("startActivity"));

        // networked but not registered: the choice again
        DataSaveUtil.getInstance().saveAppInitType(SelectAppTypeActivity.APP_TYPE_NETWORKING);
        assertEquals(SelectLanguageActivity.class.getName(), route().getComponent().getClassName());

        // networked and registered: MQTT, then the run mode's screen
        DataSaveUtil.getInstance().saveLoginVo(new Gson().fromJson("{\"token\":\"t1\"}", LoginReponse.class));
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
        assertTrue(startedServices().contains(MqttService.class.getName()));
    }

    @Test
    public void standaloneOpensTheConfiguredRunMode() {
        DataSaveUtil.getInstance().saveAppInitType(SelectAppTypeActivity.APP_TYPE_STANDALONE);
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
        assertTrue(startedServices().contains(PushRecordService.class.getName()));

        // Mode 7 leads to the alcohol screen. Because the service list is cumulative, the absence
        // check covers both standalone routes in this test.
        runMode(7);
        assertEquals(AlcoholModeActivity.class.getName(), route().getComponent().getClassName());
        assertFalse(startedServices().contains(MqttService.class.getName()));
    }
}
