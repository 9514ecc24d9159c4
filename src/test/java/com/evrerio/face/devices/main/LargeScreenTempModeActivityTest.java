/*
 * Checks how the large-screen temperature screen sorts recognitions into normal and abnormal
 * lists, today's counters, a running total and a week bar chart. A record from two days earlier is
 * inserted directly, two users are registered, and each face frame is fed only after the stubbed
 * HK module's new reading reaches the screen. The results are read from the list adapters, from
 * the counter views by reflection, and from the chart's first data set.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.evrerio.face.R;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The large-screen temperature screen (run mode 3) with the HK thermal module. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargeScreenTempModeActivityTest {
    /**
     * Kept for tearDown; null if the test fails before launch.
     */
    private ActivityController<LargeScreenTempModeActivity> controller;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Run-mode-3 settings, saved before launch.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(3, 1));
        ManageScreens.startFaceSdk();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("stub.hk.temperature");
        RxJavaPlugins.reset();
    }

    private void reading(LargeScreenTempModeActivity activity, String celsius) throws Exception {
        System.setProperty("stub.hk.temperature", celsius);
        SettingsScreens.waitFor(() -> {
            // Polls by reflection until key 0 of currentTemp equals the string set, so the next
            // frame is judged against that reading.
            SparseArray<String> temps = ReflectionHelpers.getField(activity, "currentTemp");
            return temps != null && celsius.equals(temps.get(0));
        });
    }

    private static CurrentRecord top(LargeScreenTempModeActivity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        // Unchecked cast to the adapter type; index 0 is the first row of the list.
        return ((BaseQuickAdapter<CurrentRecord, ?>) view.getAdapter()).getData().get(0);
    }

    private static String counter(LargeScreenTempModeActivity activity, int id) {
        // Reads the view's text field by reflection and turns it into a string.
        return ReflectionHelpers.getField(activity.findViewById(id), "text").toString();
    }

    private static float[] bar(LargeScreenTempModeActivity activity, int day) {
        IBarDataSet bars = ((BarChart) activity.findViewById(R.id.barChar)).getData().getDataSets().get(0);
        // getYVals gives the stacked values of the bar at that index.
        return bars.getEntryForIndex(day).getYVals();
    }

    @Test
    public void recordsGoToTheirListsCountersAndWeekChart() throws Exception {
        CurrentRecord old = new CurrentRecord();
        old.setUserName("Old");
        old.setTemp("36.6");
        // Two days old, so it should count in the running total and the chart but not in today's
        // counters.
        old.setCreateTime(new Date(System.currentTimeMillis() - 2 * 24 * 3600_000L));
        MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao().insertObj(old);
        CameraFeed.register("Ann", 1, 0);
        CameraFeed.register("Bob", 2, 0);
        controller = CameraFeed.launch(LargeScreenTempModeActivity.class);
        LargeScreenTempModeActivity activity = controller.get();
        // The HK module reads from a second after its parameters are set, 1 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // 36.5 is normal for Ann; 38.0 below is abnormal for Bob.
        reading(activity, "36.5");
        CameraFeed.feed(activity, CameraFeed.frame(1));
        reading(activity, "38.0");
        CameraFeed.feed(activity, CameraFeed.frame(2));

        assertEquals("Ann", top(activity, R.id.normalRecyclerView).getUserName());
        assertEquals("Bob", top(activity, R.id.abnormalRecyclerView).getUserName());
        // One normal and one abnormal record today; the old record is left out.
        assertEquals("1", counter(activity, R.id.toDayCount));
        assertEquals("1", counter(activity, R.id.toDayErrorCount));
        // Counts all three records with the old one and shows them padded to ten digits.
        assertEquals("0000000002", counter(activity, R.id.cumulativeCount));
        // Index 6 is today, stacking one normal and one abnormal; index 4 is two days back with
        // only the old normal record, so the bars run one per day and end today.
        assertArrayEquals(new float[]{1, 1}, bar(activity, 6), 0f);
        assertArrayEquals(new float[]{1, 0}, bar(activity, 4), 0f);
    }
}
