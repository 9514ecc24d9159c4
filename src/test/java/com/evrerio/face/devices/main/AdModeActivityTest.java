/*
 * Drives the ad-mode activity with camera frames. setUp resets shared state, makes RxJava's io
 * scheduler run work on the calling thread and starts the face SDK; tearDown takes the activity
 * through pause, stop and destroy and resets the Rx hooks. The test stores a two-picture programme
 * and launches with a screen-saver time of 0. Reading the banner's private fields, it checks that
 * ads appear after faceless frames, advance on the banner timer and hide when a face frame
 * arrives.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;
import com.pridelix.banner.HBanner;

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
import java.io.OutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The outdoor ad screen (run mode 2), temperature off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdModeActivityTest {
    private ActivityController<AdModeActivity> controller;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        // Trampoline runs io work inline on the subscribing thread instead of on a background
        // pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ManageScreens.startFaceSdk();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Only torn down if launch got as far as assigning the controller.
            controller.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    /** A programme of two pictures, stored as the platform delivers it. */
    private static void programme() throws Exception {
        // Programme 1 runs from epoch 0 until an hour from now, so it is current when the screen
        // loads.
        MyDatabase db = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        ProgramMaterial programme = new ProgramMaterial();
        programme.setId(1);
        programme.setTitle("p");
        programme.setStartTime(new Date(0));
        programme.setEndTime(new Date(System.currentTimeMillis() + 3600_000));
        db.programMaterialDao().insertObj(programme);
        // Two PNG pictures with sort 1 and 2 are linked to programme 1; the banner is later
        // expected to hold exactly two views.
        for (int i = 1; i <= 2; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad" + i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                CameraFeed.picture(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            InfoMaterial material = new InfoMaterial();
            material.setProgramId(1L);
            material.setTitle("ad" + i);
            material.setFilePath(file.getAbsolutePath());
            material.setMaterialType("png");
            material.setSort(i);
            db.infoMaterialDao().insertObj(material);
        }
    }

    @Test
    public void adsReturnWithoutFaceCycleAndGiveWayToAFace() throws Exception {
        DevicesConfig config = CameraFeed.config(2, 0);
        // A screen-saver time of 0 means any gap between faceless frames counts as long enough to
        // start the ads.
        config.setScreenSaverTime(0);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        programme();
        controller = CameraFeed.launch(AdModeActivity.class);
        AdModeActivity activity = controller.get();
        HBanner banner = activity.findViewById(R.id.banner1);
        View preview = activity.findViewById(R.id.previewFrame);

        // Waits until the banner has built both picture views, read from its private views field.
        SettingsScreens.waitFor(() -> ((List<?>) ReflectionHelpers.getField(banner, "views")).size() == 2);
        // The screen opens on the preview; the ads come once no face was seen for screenSaverTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, banner.getVisibility());
        // Two faceless frames separated by a real 10 ms sleep; after the second, the banner shows
        // and the preview hides.
        CameraFeed.feed(activity, CameraFeed.frame(0));
        Thread.sleep(10);
        CameraFeed.feed(activity, CameraFeed.frame(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, preview.getVisibility());

        assertEquals(0, (int) ReflectionHelpers.getField(banner, "current"));
        // 5100 ms of looper time moves the banner from picture 0 to picture 1, so its switch
        // interval must fit within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, (int) ReflectionHelpers.getField(banner, "current"));

        // A frame with a face hides the banner and brings the preview back at once.
        CameraFeed.feed(activity, CameraFeed.frame(1));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
    }
}
