/*
 * Runs a networked first start end to end against a local PlatformStub. The device config is
 * pointed at the stub's port, RegisterActivity submits a login name, and the test waits until a
 * login is saved. It then checks that the token is held in both DataSaveUtil and SharedPreHelper,
 * that IndexActivity opens next, and that building it with that intent starts MqttService. The
 * stub is stopped in finally even when an assertion fails.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.StartFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A networked first start registers with the platform, then Index starts MQTT. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void tearDown() {
        StartFlow.forgetConfig(); // the settings saved here stay out of other tests
    }

    @Test
    public void registersWithThePlatformAndReturnsToIndex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        StartFlow.licensed(app);
        DataSaveUtil.getInstance().saveAppInitType(SelectAppTypeActivity.APP_TYPE_NETWORKING);
        // Port 0 is passed, and the actual port is read back with getPort to build the server URL.
        PlatformStub platform = PlatformStub.start(0);
        try {
            DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
            // Run mode and server URL go into one saved config, so the registration request
            // reaches the stub.
            config.setRunMode(0);
            config.setNetworkServerUrl("http://127.0.0.1:" + platform.getPort());
            DataSaveUtil.getInstance().saveDevicesConfig(config);

            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            ((TextView) activity.findViewById(R.id.loginName)).setText("admin");
            activity.findViewById(R.id.register).performClick();
            // The test polls because the login is saved some time after the click returns.
            StartFlow.waitFor(() -> DataSaveUtil.getInstance().getLoginVo() != null);

            LoginReponse login = DataSaveUtil.getInstance().getLoginVo();
            assertFalse(login.getToken().isEmpty());
            // Both stores must hold the same token, not just a non-empty one.
            assertEquals(login.getToken(), SharedPreHelper.getInstance().getToken());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());

            Robolectric.buildActivity(IndexActivity.class, next).setup();
            boolean mqtt = false;
            for (Intent service : shadowOf(app).getAllStartedServices()) {
                // Any started service with the MQTT class name counts; all others are ignored.
                mqtt |= MqttService.class.getName().equals(service.getComponent().getClassName());
            }
            assertTrue(mqtt);
        } finally {
            platform.stop();
        }
    }
}
