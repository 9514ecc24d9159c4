/*
 * Exercises the health-code screen against a local HTTP stub of the platform, whose address setUp
 * stores as the app's base URL. In the first test a code string is passed straight to
 * scanCallBack. In the second, a stubbed DK ID card carrying a photo is laid on the reader once it
 * is searching. Each test then feeds a face frame and reads back the CurrentRecord written and the
 * panel's colour. IO work runs inline through the trampoline scheduler, and tearDown stops the
 * stub and clears the card properties.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.net.ServerUrl;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The health-code screen checks a scanned code or an ID card with the health-code service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthCodeModeActivityTest {
    /**
     * The stub server, started in setUp and stopped in tearDown.
     */
    private PlatformStub platform;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ManageScreens.startFaceSdk();
        // Run-mode-5 settings must be saved before any launch.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(5, 0));
        platform = PlatformStub.start(0);
        // Uses the port the stub reports, on loopback, so the screen's service calls reach the
        // stub.
        DataSaveUtil.getInstance().saveBaseUrl(new ServerUrl("stub", "http://127.0.0.1:" + platform.getPort()));
    }

    private static List<CurrentRecord> records() {
        // Covers the whole time range 0 to Long.MAX_VALUE; tests read element 0 of this list.
        return MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao()
                .selectListDataNew(0, Long.MAX_VALUE, 0, 100);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        platform.stop();
        // These properties are JVM-wide and would otherwise feed a card into the next test.
        System.clearProperty("stub.idcard.id");
        System.clearProperty("stub.idcard.name");
        System.clearProperty("stub.idcard.photo");
    }

    private static int colour(View view) {
        // Assumes the background is a plain ColorDrawable; any other drawable type throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void scannedYellowCodeColoursThePanelAndKeepsTheNextFaceOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HealthCodeModeActivity activity = CameraFeed.launch(HealthCodeModeActivity.class).get();
        View panel = activity.findViewById(R.id.health_layout);

        // Calls the scan callback directly with the code text, with no scanner involved.
        activity.scanCallBack("yellow-7");
        // Waits for the service reply to land in healthCodeResult before the colour is read.
        SettingsScreens.waitFor(() -> ReflectionHelpers.getField(activity, "healthCodeResult") != null);
        assertEquals(context.getColor(R.color.yellow), colour(panel));

        // No user is registered here, so frame 5 is an unknown face, recorded with pass type 2 and
        // the scanned code as its name.
        CameraFeed.feed(activity, CameraFeed.frame(5));
        CurrentRecord record = records().get(0);
        assertEquals(Integer.valueOf(2), record.getPassType());
        assertEquals("yellow-7", record.getUserName());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With a yellow result the panel stays up but the door does not open.
        assertFalse("door stays shut", CameraFeed.doorOpen(activity));
    }

    @Test
    public void idCardMatchingTheLiveFaceIsCheckedAndRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "idcard.png");
        // Saves frame 3's face picture as a PNG, which the stubbed reader returns as the card
        // photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            CameraFeed.picture(3).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<HealthCodeModeActivity> screen = CameraFeed.launch(HealthCodeModeActivity.class);
        HealthCodeModeActivity activity = screen.get();
        // The DK reader starts searching a second after it reports the connection; a pause stops
        // the search, and the card is laid on after the resume.
        Thread.sleep(200);
        // 1.5 s of looper time carries the reader past its one-second start delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen.pause().resume();
        CameraFeed.openCamera(activity);
        System.setProperty("stub.idcard.id", "110101199001011234");
        System.setProperty("stub.idcard.name", "Li Lei");
        System.setProperty("stub.idcard.photo", photo.getPath());

        // Polls for up to 20 s of real time, advancing the looper 200 ms per round; comparing from
        // Integer.valueOf(1) copes with a null field.
        long end = System.currentTimeMillis() + 20_000;
        while (!Integer.valueOf(1).equals(ReflectionHelpers.getField(activity, "handlerType"))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // The live face is frame 3, the same picture written as the card photo.
        CameraFeed.feed(activity, CameraFeed.frame(3));
        SettingsScreens.waitFor(() -> !records().isEmpty());

        CurrentRecord record = records().get(0);
        assertEquals(Integer.valueOf(1), record.getPassType());
        assertEquals("Li Lei", record.getUserName());
        // The card's ID number is stored in the faceToken column.
        assertEquals("110101199001011234", record.getFaceToken());
        View panel = activity.findViewById(R.id.health_layout);
        // The panel shows asynchronously, so the test waits for it before reading the colour.
        SettingsScreens.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(context.getColor(R.color.green), colour(panel));
        assertTrue("door opens", CameraFeed.doorOpen(activity));
    }
}
