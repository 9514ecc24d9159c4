/*
 * Runs the start screen against a local platform server and checks the text it writes into its
 * result view. setUp starts the server, points the start flow at its loopback port, grants the
 * permissions the flow asks for, and routes bindService to a real DownloadLanguageService binder.
 * tearDown stops the server and forgets the saved config. One test runs with no stick and expects
 * the insert-stick message and a started CoreService. The other puts certificate, activation and
 * config files on a stick and expects a failed activation message, the stick's run mode saved, and
 * language rows from both the platform and the local table.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.LanguageService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.openApi.CoreService;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.devices.server.DownloadLanguageService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.SettingsScreens;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.StartFlow;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

/** The networked start screen behind the licence check (the stand-in refuses every licence). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Application app;
    /**
     * The local server for the current test; started in setUp and stopped in tearDown.
     */
    private PlatformStub platform;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        // Networked: the platform stand-in serves the language table.
        platform = PlatformStub.start(0);
        // Every request the start flow makes goes to this loopback address and the server's
        // reported port.
        StartFlow.serverAt("http://127.0.0.1:" + platform.getPort());
        // Granting these up front lets the flow run without pausing for a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // The device's part of bindService: the language service's binder reaches the connection.
        DownloadLanguageService service = Robolectric.buildService(DownloadLanguageService.class).create().get();
        // onBind is called once here, and every bind to this component receives that same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadLanguageService.class), service.onBind(null));
    }

    /**
     * Builds a fresh start screen and waits until the result text is non-empty, because it is
     * filled later and not during setup.
     */
    private String startScreenMessage() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final TextView result = activity.findViewById(R.id.activeResult);
        StartFlow.waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    @After
    public void tearDown() {
        platform.stop();
        StartFlow.forgetConfig(); // the settings saved here stay out of other tests
    }

    @Test
    public void withoutStickAsksForOneAndServesTheWebApi() throws Exception {
        // The no-stick condition holds only inside this block and is closed before the started
        // services are checked.
        try (AutoCloseable noStick = StartFlow.noStick()) {
            assertEquals(LanguageUtil.i18n("请插入U盘"), startScreenMessage());
        }
        boolean coreStarted = false;
        // CoreService may be one of several started services, so every started intent is scanned
        // and the matches are OR-ed together.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            coreStarted |= CoreService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(coreStarted);
    }

    @Test
    public void platformTableIsDownloadedStickFilesAreRefusedAndItsConfigIsStored() throws Exception {
        SysLanguage platformRow = new SysLanguage();
        platformRow.setSource("平台词条");
        // A row uploaded to the platform before the flow runs; finding it in the local table
        // afterwards proves the table was downloaded. blockingFirst waits for the upload to
        // finish.
        RetrofitManager.create(LanguageService.class).uploadLanguage(Collections.singletonList(platformRow)).blockingFirst();
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("start")) {
            write(stick.file("config/cert.txt"), "CERT-0001");
            write(stick.file("config/active.txt"), "ACTIVE-0001");
            DevicesConfig config = DevicesConfig.getDefaultDevicesConfig();
            // A distinctive run mode, read back afterwards to show that the stick's
            // DevicesConfig.json was stored.
            config.setRunMode(7);
            write(stick.file("config/DevicesConfig.json"), GsonUtils.createGson().toJson(config));

            String message = startScreenMessage();

            // The message is also passed as the assertion text, so a failure shows what the screen
            // actually said.
            assertTrue(message, message.startsWith(LanguageUtil.i18n("激活失败")));
            assertEquals(7, DataSaveUtil.getInstance().getDevicesConfig().getRunMode());
            LanguageDao languages = MyDatabase.getAppDatabase(app).languageDao();
            assertNotNull(languages.selectLanguageBySource("平台词条"));
            // The key used for the failure message is also present in the local table next to the
            // downloaded row.
            assertNotNull(languages.selectLanguageBySource("激活失败"));
        }
    }

    /**
     * Writes the text with the platform default charset and replaces any existing file.
     */
    private static void write(File file, String text) throws Exception {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
