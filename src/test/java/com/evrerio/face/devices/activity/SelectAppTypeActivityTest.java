/*
 * Checks that each app type choice is saved and decides the next screen: standalone leads to
 * IndexActivity in a cleared task, networked leads to RegisterActivity. Each choice builds a new
 * activity and presses the positive button of the dialog that its row opens.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evrerio.face.R;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Standalone or networked, confirmed in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppTypeActivityTest {

    /**
     * Returns the activity the confirmation started. The idle lets posted work run first, and
     * getNextStartedActivity removes the intent, so the second call sees only its own.
     */
    private static Intent choose(Application app, int row) {
        SelectAppTypeActivity activity = Robolectric.buildActivity(SelectAppTypeActivity.class).setup().get();
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void typeIsSavedAndTheNextScreenFollowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        StartFlow.licensed(app);

        Intent next = choose(app, R.id.standAlone);
        assertEquals(SelectAppTypeActivity.APP_TYPE_STANDALONE, DataSaveUtil.getInstance().getAppInitType());
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // Only the clear-task bit is tested; other flags may also be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        next = choose(app, R.id.networking);
        assertEquals(SelectAppTypeActivity.APP_TYPE_NETWORKING, DataSaveUtil.getInstance().getAppInitType());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
