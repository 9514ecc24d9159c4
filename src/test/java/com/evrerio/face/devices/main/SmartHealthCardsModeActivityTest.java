/*
 * Checks the SMART Health Card screen. A key pair is made and imported under an issuer id, a card
 * signed with it is passed straight to scanCallBack, and an unregistered face frame is fed
 * afterwards. The assertions read the masked name and dose count on screen, the CurrentRecord the
 * pass writes, the door state and the panel colour.
 */
package com.evrerio.face.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;
import com.evrerio.face.testutil.ShcCards;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.KeyPair;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A scanned SMART Health Card is shown masked and lets the next unknown face pass. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartHealthCardsModeActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        // Trampoline runs IO work inline so the record exists right after the frame is fed.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ManageScreens.startFaceSdk();
        // Run-mode-6 settings, saved before launch.
        DataSaveUtil.getInstance().saveDevicesConfig(CameraFeed.config(6, 0));
    }

    private static List<CurrentRecord> records() {
        // Covers the whole time range; the test reads element 0.
        return MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).currentRecordDao()
                .selectListDataNew(0, Long.MAX_VALUE, 0, 100);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void cardWithAllDosesShowsTheMaskedNameAndLetsTheFacePass() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyPair issuer = ShcCards.newKey();
        // Imports the key under "issuer-1", the same id the card below names.
        ShcCards.importKey(context, issuer, "issuer-1");
        SmartHealthCardsModeActivity activity = CameraFeed.launch(SmartHealthCardsModeActivity.class).get();
        TextView name = activity.findViewById(R.id.name);

        // The card is signed with the same key for Jane Doe with 2 doses.
        activity.scanCallBack(ShcCards.card(issuer, "issuer-1", "Jane", "Doe", 2));
        // The name is filled in asynchronously, so the test waits for it.
        SettingsScreens.waitFor(() -> name.getText().length() > 0);
        // Only the first letter stays readable; the other seven places are stars.
        assertEquals("J*******", name.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.immunizationCompletedCount)).getText().toString().startsWith("2 "));

        // Frame 5 belongs to no registered user, so the valid card is what lets it pass, with pass
        // type 2.
        CameraFeed.feed(activity, CameraFeed.frame(5));
        CurrentRecord record = records().get(0);
        assertEquals(Integer.valueOf(2), record.getPassType());
        assertEquals("Jane Doe", record.getUserName());
        // The record keeps a date string from the card in faceToken.
        assertEquals("1980-01-02", record.getFaceToken());
        assertTrue("door opened", CameraFeed.doorOpen(activity));
        View panel = activity.findViewById(R.id.health_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(context.getColor(R.color.green), ((ColorDrawable) panel.getBackground()).getColor());
    }
}
