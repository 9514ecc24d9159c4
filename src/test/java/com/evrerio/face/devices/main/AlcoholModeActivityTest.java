/*
 * Robolectric tests of the alcohol screens driven by camera frames. setUp resets shared state,
 * runs RxJava io work inline and starts the face SDK. It also saves run mode 7 with alcohol device
 * 0, attaches a permitted USB tester and seeds one licence plate and one confirmer. Each step is a
 * fragment in fragment_layout, and the tests check which one is showing, click through it and read
 * the CurrentRecord the steps fill. The tester's density is set through the stub.alcohol.density
 * property, which tearDown clears. The demo test switches to run mode 8 with an unregistered face.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.alcohol.AlcoholTestCallback;
import com.evrerio.face.devices.alcohol.Step1ScenesFragment;
import com.evrerio.face.devices.alcohol.Step3LicensePlateFragment;
import com.evrerio.face.devices.alcohol.TestResult;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.LicensePlate;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The alcohol screens run scene, blow (Luan6 tester on USB), plate and confirmer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlcoholModeActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ManageScreens.startFaceSdk();
        DevicesConfig config = CameraFeed.config(7, 0);
        config.setAlcoholDevice(0); // the Luan6 tester on USB
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        Context context = RuntimeEnvironment.getApplication();
        UsbDevice tester = new UsbDevice.Builder("/dev/bus/usb/001/002", 6790, 29987, 0, 0, 0, "WCH", "Luan6",
                "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // Passing true grants permission, so the tester can be opened without a prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(tester, true);
        // One plate and one confirmer, so the first row of each list is A12345 and Bob.
        MyDatabase.getAppDatabase(context).licensePlateDao().insertObj(new LicensePlate("A12345"));
        MyDatabase.getAppDatabase(context).carManagerDao().insertObj(new CarManager("Bob"));
    }

    /**
     * Queries with time bounds 0 to Long.MAX_VALUE so any record the steps wrote is returned;
     * tests read element 0 as the record just made.
     */
    private static List<CurrentRecord> records() {
        return MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao()
                .selectListDataNew(0, Long.MAX_VALUE, 0, 100);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty("stub.alcohol.density");
    }

    /**
     * The current step is whatever fragment fills fragment_layout; tests compare its class to know
     * which step is showing.
     */
    private static Fragment step(AlcoholModeActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    /** Picks the first row of the step's list and confirms it. */
    private static void pickAndConfirm(Fragment step) {
        // Exact 800 by 800 measure and layout give the list child views, so row 0 can be clicked.
        RecyclerView list = step.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        step.getView().findViewById(R.id.confirm).performClick();
        // Idles the main looper so the next step is in place before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses "set out" and lets the tester answer the blow. */
    private static void setOutAndBlow(AlcoholModeActivity activity) {
        step(activity).getView().findViewById(R.id.setOut).performClick();
        // 600 ms of looper time gives the tester room to answer and the blow step to handle the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void registeredUserRunsTheStepsAndTheRecordKeepsTheirResults() throws Exception {
        System.setProperty("stub.alcohol.density", "0.14");
        CameraFeed.register("Ann", 1, 0);
        AlcoholModeActivity activity = CameraFeed.launch(AlcoholModeActivity.class).get();

        // Frame 1 carries the registered face, and recognising it opens the scene step.
        CameraFeed.feed(activity, CameraFeed.frame(1));
        assertTrue(step(activity) instanceof Step1ScenesFragment);
        setOutAndBlow(activity);
        SettingsScreens.waitFor(() -> step(activity) instanceof Step3LicensePlateFragment);
        // The first call picks plate A12345 and the second picks confirmer Bob, in step order.
        pickAndConfirm(step(activity));
        pickAndConfirm(step(activity));

        CurrentRecord record = records().get(0);
        assertEquals("Ann", record.getUserName());
        assertEquals(Integer.valueOf(0), record.getAlcoholDecide());
        assertEquals("0.14mg/L", record.getAlcoholResult());
        assertEquals(Integer.valueOf(0), record.getScenes());
        assertEquals("A12345", record.getLicensePlate());
        assertEquals("Bob", record.getConfirmBy());
        // After the last step the fragment container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_layout).getVisibility());
    }

    /** A positive limit is failed at the limit itself; a limit of 0 lets a density of 0 pass. */
    @Test
    public void aDensityAtAPositiveLimitShowsTheErrorButZeroPassesALimitOfZero() throws Exception {
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        // With a limit of 0.15, a density of exactly 0.15 gives decision 1, a red background and
        // the value in the tips.
        config.setAlcohol(0.15);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        System.setProperty("stub.alcohol.density", "0.15");
        CameraFeed.register("Ann", 1, 0);
        AlcoholModeActivity activity = CameraFeed.launch(AlcoholModeActivity.class).get();

        CameraFeed.feed(activity, CameraFeed.frame(1));
        setOutAndBlow(activity);
        SettingsScreens.waitFor(() -> Integer.valueOf(1).equals(records().get(0).getAlcoholDecide()));

        View blow = step(activity).getView();
        assertEquals("0.15mg/L", ((TextView) blow.findViewById(R.id.tips)).getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) blow.findViewById(R.id.backgroundLayout).getBackground()).getColor());
        assertEquals("0.15mg/L", records().get(0).getAlcoholResult());

        // The limit drops to 0 and a result with text "0.00mg/L" and default density is pushed
        // straight into the blow step's testCallback.
        config.setAlcohol(0);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        TestResult none = new TestResult();
        none.setDensityUnit("0.00mg/L");
        ((AlcoholTestCallback) ReflectionHelpers.getField(step(activity), "testCallback")).onTestResult(none);
        // The screen moves on to the plate step and the same record's decision becomes 0.
        SettingsScreens.waitFor(() -> step(activity) instanceof Step3LicensePlateFragment);
        assertEquals(Integer.valueOf(0), records().get(0).getAlcoholDecide());
    }

    @Test
    public void demoScreenTakesAStrangerThroughTheSteps() throws Exception {
        // Demo mode 8; frame 9 is a face that was never registered.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(8, 0));
        AlcoholDemoModeActivity activity = CameraFeed.launch(AlcoholDemoModeActivity.class).get();

        CameraFeed.feed(activity, CameraFeed.frame(9));
        assertTrue(step(activity) instanceof Step1ScenesFragment);
        // The stranger is shown with code XXXXXX, and the record is stored with user type 0.
        assertEquals("XXXXXX", ((TextView) step(activity).getView().findViewById(R.id.userCode)).getText().toString());
        setOutAndBlow(activity);
        SettingsScreens.waitFor(() -> step(activity) instanceof Step3LicensePlateFragment);

        CurrentRecord record = records().get(0);
        assertEquals(Integer.valueOf(0), record.getUserType());
        assertEquals(Integer.valueOf(0), record.getAlcoholDecide());
    }
}
