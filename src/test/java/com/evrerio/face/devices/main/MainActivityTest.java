/*
 * Tests the person-recognition screen with a user enrolled through the app's own screens, a user
 * registered directly, an unknown face and a disabled user. Each test launches the screen through
 * CameraFeed, feeds face frames, and checks the recent-records adapter, the door state and, in one
 * test, the scrolling notice read from the notice table. The Shutter shadow is installed for the
 * whole class, and IO work runs inline through the trampoline scheduler.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.activity.TakePictureActivity;
import com.evrerio.face.devices.activity.UserEditActivity;
import com.evrerio.face.devices.adapter.MainRecordAdapter;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The person-recognition screen (run mode 0), temperature off; its user added through the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraFeed.Shutter.class)
public class MainActivityTest {
    /**
     * Kept so tearDown can wind the screen down; null if a test fails before launch.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The second argument 0 gives the temperature-off case named in the class comment; one
        // test overwrites these settings before launching.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(0, 0));
        ManageScreens.startFaceSdk();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    private MainRecordAdapter records(MainActivity activity) {
        // The list under recyclerView is backed by a MainRecordAdapter, whose data holds the
        // recent passes.
        return (MainRecordAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void userAddedThroughTheAppPassesIntoRecentListAndNoticeScrolls() throws Exception {
        // Enrols Ann, code A01, with the face of seed 1 through the app.
        CameraFeed.enrol("Ann", "A01", 1);
        // The photo screen now knows the face.
        ActivityController<TakePictureActivity> take = CameraFeed.takePicture(
                Robolectric.buildActivity(UserEditActivity.class).setup().get(), 1);
        // "人脸重复" is the duplicate-face message, followed by the matching user's name in brackets.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("人脸重复 [ Ann ]"));
        take.pause().stop().destroy();
        DevNotice notice = new DevNotice();
        notice.setNoticeContent("Welcome");
        // Active from the epoch until an hour from now, so the notice applies at launch.
        notice.setStartTime(new Date(0));
        notice.setEndTime(new Date(System.currentTimeMillis() + 3600_000));
        notice.setTextColor("#ffffff");
        notice.setBackgroundColor("#000000");
        notice.setTextSize(20);
        notice.setPlaySpeed(2);
        MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).devNoticeDao().insertObj(notice);
        controller = CameraFeed.launch(MainActivity.class);
        MainActivity activity = controller.get();

        CameraFeed.feed(activity, CameraFeed.frame(1));

        assertEquals("Ann", records(activity).getData().get(0).getUserName());
        assertTrue(CameraFeed.doorOpen(activity));
        TextView notices = activity.findViewById(R.id.runarun);
        // The notice appears asynchronously, so the test waits for it to show.
        SettingsScreens.waitFor(() -> notices.getVisibility() == View.VISIBLE);
        assertEquals("Welcome", notices.getText().toString());
    }

    @Test
    public void recentListBadgeShowsTheTemperatureStatus() throws Exception {
        // Replaces setUp's settings with a second argument of 1 before launch, which makes the
        // screen take temperature readings.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(0, 1));
        CameraFeed.register("Ann", 1, 0);
        controller = CameraFeed.launch(MainActivity.class);
        MainActivity activity = controller.get();
        // Two seconds of looper time start the module's readings; the screen's first value then
        // fills currentTemp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SettingsScreens.waitFor(() -> ReflectionHelpers.getField(activity, "currentTemp") != null);

        CameraFeed.feed(activity, CameraFeed.frame(1));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Reads the status badge of the first row's view holder.
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status);
        // Compared through i18n, so the test follows the current language of the "normal" label.
        assertEquals(LanguageUtil.i18n("正常"), status.getText().toString());
    }

    @Test
    public void strangerAndDisabledUserAreRefused() throws Exception {
        // Bob, with seed 3, is registered with the flag that makes him the disabled user.
        CameraFeed.register("Bob", 3, 1);
        controller = CameraFeed.launch(MainActivity.class);
        MainActivity activity = controller.get();

        // Frame 2 matches no registered face, and frame 3 is Bob; neither may add a record or open
        // the door.
        CameraFeed.feed(activity, CameraFeed.frame(2));
        CameraFeed.feed(activity, CameraFeed.frame(3));

        assertTrue(records(activity).getData().isEmpty());
        assertFalse(CameraFeed.doorOpen(activity));
    }
}
