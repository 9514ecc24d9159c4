/*
 * Drives the attendance screen under Robolectric by storing device settings, registering users and
 * earlier punches in the Room database, and launching the screen through CameraFeed. A face frame
 * or a stubbed card swipe then opens the clock-in panel, and the tests tap its buttons. Punches
 * are read back from the attendance table by user code, and the door state is read through
 * CameraFeed. setUp swaps the IO scheduler for trampoline so background work runs inline on the
 * calling thread. tearDown clears the JVM-wide properties that steer the stubbed temperature
 * module and card reader.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.DevUser;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The attendance screen (run mode 4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceModeActivityTest {
    /**
     * Kept so tearDown can wind the screen down; it stays null when a test fails before launch().
     */
    private ActivityController<AttendanceModeActivity> controller;
    /**
     * Built in setUp and changed by each test before launch(), which is the only place it is
     * saved.
     */
    private DevicesConfig config;
    private AttendanceDao attendanceDao;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        // Trampoline runs scheduled IO work at once on the current thread, so rows inserted after
        // a click are visible to the very next assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Run-mode-4 settings, saved only when launch() runs.
        config = CameraFeed.config(4, 0);
        ManageScreens.startFaceSdk();
        // Used by punches() to read back what the screen recorded.
        attendanceDao = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).attendanceDao();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop, destroy is the order Android itself uses, so one test's screen does not
            // linger into the next.
            controller.pause().stop().destroy();
        }
        // These properties are JVM-wide, so leaving them set would hand the next test a
        // temperature reading or a card reader.
        System.clearProperty("stub.hk.temperature");
        System.clearProperty("stub.idreader.serial");
        // Undoes the trampoline swap from setUp.
        RxJavaPlugins.reset();
    }

    private AttendanceModeActivity launch() {
        // Saving here rather than in setUp lets each test adjust config first.
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        controller = CameraFeed.launch(AttendanceModeActivity.class);
        return controller.get();
    }

    private List<Integer> punches(DevUser user) {
        List<Integer> types = new ArrayList<>();
        // The window 0 to Long.MAX_VALUE covers every record; lists asserted as [1, 3] rely on the
        // order the DAO returns them.
        for (Attendance a : attendanceDao.selectUserAttendance(user.getUserCode(), 0, Long.MAX_VALUE)) {
            types.add(a.getOperationType());
        }
        return types;
    }

    /**
     * Writes a punch straight to the table, stamped now, to give the user an earlier state without
     * going through the screen.
     */
    private static void punch(DevUser user, int type) {
        Attendance a = new Attendance();
        a.setDevUserId(user.getId());
        a.setUserName(user.getUserName());
        a.setUserCode(user.getUserCode());
        a.setCreateTime(new Date());
        a.setOperationType(type);
        MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).attendanceDao().insertObj(a);
    }

    private void giveCard(DevUser user) {
        // swipe() later hands this same number to the stubbed reader.
        user.setIcCard("EB1A7F98");
        MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).devUserDao().updateObj(user);
        // Changes only the unsaved config, so giveCard has to run before launch().
        config.setCardPass(true);
        // Selects the ZK reader stub.
        System.setProperty("stub.idreader.serial", "zk");
    }

    /** A swipe of the user's card through the ZK reader: the clock-in panel opens. */
    private static void swipe(AttendanceModeActivity activity, DevUser user) throws Exception {
        // The stubbed reader reports this card number; it is cleared once the panel is visible so
        // it does not carry into later steps.
        System.setProperty("stub.card.sn", user.getIcCard());
        SettingsScreens.waitFor(() -> activity.findViewById(R.id.clock_in_layout).getVisibility() == View.VISIBLE);
        System.clearProperty("stub.card.sn");
    }

    @Test
    public void normalTemperatureGivesClockInPanelAndButtonRecordsPunch() throws Exception {
        config.setTemperature(1);
        DevUser ann = CameraFeed.register("Ann", 1, 0);
        AttendanceModeActivity activity = launch();
        System.setProperty("stub.hk.temperature", "36.5");
        // The HK module reads from a second after its parameters are set, 1 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SettingsScreens.waitFor(() -> {
            // currentTemp is read by reflection and stays null until the first reading arrives;
            // key 0 holds that reading.
            SparseArray<String> temps = ReflectionHelpers.getField(activity, "currentTemp");
            return temps != null && "36.5".equals(temps.get(0));
        });
        View panel = activity.findViewById(R.id.clock_in_layout);

        // Frame 1 shows the face registered with seed 1, which is Ann.
        CameraFeed.feed(activity, CameraFeed.frame(1));

        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        // With no earlier punch, button4 is shown and button5 is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button5).getVisibility());
        // Recognition alone leaves the door shut; it opens only after a punch is recorded.
        assertFalse(CameraFeed.doorOpen(activity));

        // button1 records operation type 1, as the punch list then shows.
        activity.findViewById(R.id.button1).performClick();

        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(java.util.Collections.singletonList(1), punches(ann));
        assertTrue(CameraFeed.doorOpen(activity));
    }

    @Test
    public void outOfOrderPunchesAreRefused() throws Exception {
        // Attendance group 2 is the setting under which the panel refuses the out-of-order buttons
        // below.
        config.setAttendanceGroup(2);
        DevUser ann = CameraFeed.register("Ann", 1, 0);
        giveCard(ann);
        // The history of type 1 then type 3 (the "Break start" button's type) leaves the break
        // open.
        punch(ann, 1);
        punch(ann, 3);
        AttendanceModeActivity activity = launch();
        swipe(activity, ann);
        View panel = activity.findViewById(R.id.clock_in_layout);

        // off duty with the break open, break start twice, overtime before off duty and its end before its start
        for (int button : new int[]{R.id.button2, R.id.button3, R.id.button5, R.id.button6}) {
            // Each refused tap leaves the panel open and writes nothing, which the size check of 2
            // below confirms.
            activity.findViewById(button).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
        assertEquals(2, punches(ann).size());
        assertFalse(CameraFeed.doorOpen(activity));

        // button4 is accepted, so its type 4 becomes the third punch and the panel closes.
        activity.findViewById(R.id.button4).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Integer.valueOf(4), punches(ann).get(2));
    }

    @Test
    public void cardSwipeClocksIn() throws Exception {
        DevUser ann = CameraFeed.register("Ann", 1, 0);
        giveCard(ann);
        AttendanceModeActivity activity = launch();

        swipe(activity, ann);
        activity.findViewById(R.id.button1).performClick();

        assertEquals(java.util.Collections.singletonList(1), punches(ann));
        assertTrue(CameraFeed.doorOpen(activity));
    }

    @Test
    public void badgedClockButtonsKeepTheirPlaceAndTakeTaps() throws Exception {
        DevUser ann = CameraFeed.register("Ann", 1, 0);
        punch(ann, 1);
        AttendanceModeActivity activity = launch();
        CameraFeed.feed(activity, CameraFeed.frame(1));

        for (int button : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            View view = activity.findViewById(button);
            // All four buttons must have been laid out with a real size before a touch can land on
            // them.
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
        // a finger on the middle of "Break start"
        View breakStart = activity.findViewById(R.id.button3);
        int[] at = new int[2];
        breakStart.getLocationInWindow(at);
        // The touch goes through the decor view rather than performClick, so the on-screen hit
        // test is what decides which button receives it.
        View window = activity.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are window-relative, matching getLocationInWindow; for example, a 200 by
            // 80 button at (40, 300) is touched at (140, 340).
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + breakStart.getWidth() / 2f, at[1] + breakStart.getHeight() / 2f, 0));
        }
        // A click triggered by touch is posted to the main looper after ACTION_UP, so the looper
        // must run before the punch exists.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList(1, 3), punches(ann));
    }
}
