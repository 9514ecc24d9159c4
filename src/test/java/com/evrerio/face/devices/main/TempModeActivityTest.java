/*
 * Tests the temperature-screening screen with the stubbed HK module: launch() saves the test's
 * settings, starts the screen and advances the main looper until the module is reading. Each
 * reading is set through a JVM-wide property and awaited in currentTemp before a face frame is
 * fed. The outcome is checked through the newest records, the door state, toasts, the screen-saver
 * views and a status tap that shows the IP address. closeDoor advances the looper so a door opened
 * by one frame is shut again before the next check.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The temperature-screening screen (run mode 1) with the HK thermal module. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempModeActivityTest {
    /**
     * Kept so tearDown can wind the screen down; null if a test fails before launch().
     */
    private ActivityController<TempModeActivity> controller;
    /**
     * Changed by each test before launch(), which saves it.
     */
    private DevicesConfig config;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Run-mode-1 settings with temperature on; they are saved only in launch().
        config = CameraFeed.config(1, 1);
        ManageScreens.startFaceSdk();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // JVM-wide, so a leftover reading would leak into the next test.
        System.clearProperty("stub.hk.temperature");
        RxJavaPlugins.reset();
    }

    private TempModeActivity launch() {
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        // Saving first means the screen starts with the test's settings.
        controller = CameraFeed.launch(TempModeActivity.class);
        // The HK module reads from a second after its parameters are set, 1 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    /** Sets the HK module's reading and waits until the screen holds it (plus compensation). */
    private void reading(TempModeActivity activity, String celsius, String expected) throws Exception {
        // The screen adds the configured compensation, so expected is celsius plus it: 36.5 with
        // 0.3 gives "36.8".
        System.setProperty("stub.hk.temperature", celsius);
        SettingsScreens.waitFor(() -> {
            SparseArray<String> temps = ReflectionHelpers.getField(activity, "currentTemp");
            return temps != null && expected.equals(temps.get(0));
        });
    }

    private List<CurrentRecord> records() {
        // Tests read element 0 as the latest record and use the size as the count.
        return MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao().selectNewList();
    }

    /** Runs the pending close of the door relay. */
    private static void closeDoor() {
        // One minute of looper time is enough that the next door check starts from shut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    @Test
    public void normalReadingOpensDoorAndRecordsTemperaturePlusCompensation() throws Exception {
        // A compensation of 0.3 turns the module's 36.5 into 36.8 on screen and in the record.
        config.setTemperatureCompensation(0.3);
        CameraFeed.register("Ann", 1, 0);
        TempModeActivity activity = launch();
        reading(activity, "36.5", "36.8");

        CameraFeed.feed(activity, CameraFeed.frame(1));

        assertEquals("Ann", records().get(0).getUserName());
        assertEquals("36.8", records().get(0).getTemp());
        assertTrue(CameraFeed.doorOpen(activity));
    }

    @Test
    public void readingsPassOnlyInsideTempStartToTempEnd() throws Exception {
        // Four users on seeds 1 to 4, one for each frame fed below.
        for (int seed = 1; seed <= 4; seed++) {
            CameraFeed.register("U" + seed, seed, 0);
        }
        TempModeActivity activity = launch();

        // 37.3 still passes, while 37.4 is refused, so the upper limit here is inclusive at 37.3.
        reading(activity, "37.3", "37.3");
        CameraFeed.feed(activity, CameraFeed.frame(1));
        assertTrue(CameraFeed.doorOpen(activity));
        closeDoor();

        reading(activity, "37.4", "37.4");
        CameraFeed.feed(activity, CameraFeed.frame(2));
        assertFalse(CameraFeed.doorOpen(activity));
        // An over-limit reading is still recorded and raises the abnormal-temperature toast, but
        // the door stays shut.
        assertEquals("37.4", records().get(0).getTemp());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(LanguageUtil.i18n("体温异常")));

        // 29.9 is below the lower limit: no record is added and the door stays shut.
        reading(activity, "29.9", "29.9");
        CameraFeed.feed(activity, CameraFeed.frame(3));
        assertEquals(2, records().size());
        assertFalse(CameraFeed.doorOpen(activity));

        // 30.0 passes, so the lower limit is inclusive, and it adds the third record.
        reading(activity, "30.0", "30.0");
        CameraFeed.feed(activity, CameraFeed.frame(4));
        assertTrue(CameraFeed.doorOpen(activity));
        assertEquals(3, records().size());
    }

    @Test
    public void screenSaverShowsAfterScreenSaverTimeWithoutFace() throws Exception {
        // A screen-saver time of 0 shows the saver as soon as any time has passed without a face.
        config.setScreenSaverTime(0);
        TempModeActivity activity = launch();
        ImageView saver = activity.findViewById(R.id.screenSaver);
        View dateTime = activity.findViewById(R.id.screenSaverDateTimeLayout);

        // The first faceless frame only starts the clock; after 10 ms of real time the second
        // faceless frame shows the saver.
        CameraFeed.feed(activity, CameraFeed.frame(0));
        assertNull(saver.getDrawable());
        Thread.sleep(10);
        CameraFeed.feed(activity, CameraFeed.frame(0));
        assertNotNull(saver.getDrawable());

        // A frame with a face hides the saver's date-time layout.
        CameraFeed.feed(activity, CameraFeed.frame(5));
        assertEquals(View.GONE, dateTime.getVisibility());
    }

    @Test
    public void statusTapShowsIpAndQrCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the device as connected over Wi-Fi so the screen looks up the Wi-Fi address.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Sets the address by reflection on WifiInfo's mIpAddress field, then hands the changed
        // info back to the shadow.
        ReflectionHelpers.setField(info, "mIpAddress", InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        // Temperature off for this test.
        config.setTemperature(0);
        TempModeActivity activity = launch();
        TextView ip = activity.findViewById(R.id.ipAddress);

        activity.findViewById(R.id.statusLayout).performClick();

        assertEquals(View.VISIBLE, ip.getVisibility());
        assertEquals("127.0.0.2", ip.getText().toString());
        // Index 1 of the compound drawables is the top slot, where the QR code sits above the
        // address.
        assertNotNull(ip.getCompoundDrawables()[1]);
    }
}
