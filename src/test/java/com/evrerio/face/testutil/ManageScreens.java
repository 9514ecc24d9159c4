package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.language.LanguageUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/** Fresh state for the user, record and attendance screen tests, with the face SDK started. */
public final class ManageScreens {
    private ManageScreens() {
    }

    /** SettingsScreens.reset (database, preferences, standalone) plus a fresh language cache. */
    public static void reset() throws Exception {
        SettingsScreens.reset();
        LanguageUtil.reInit();
    }

    /** Starts the face SDK as StartActivity does once licensed, and waits until it is up. */
    public static void startFaceSdk() throws Exception {
        StartFlow.licensed(RuntimeEnvironment.getApplication());
        FaceSDKHandler.getFacePassHandler().clearAllGroupsAndFaces();
        FaceSDKHandler.getFacePassHandler().createLocalGroup(FaceSDKHandler.GROUP_NAME);
    }

    /** Presses the positive button of the dialog shown last (its click is posted to the main looper). */
    public static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (with its clock) until the dialog shown last is closed, at most 60 s real time. */
    public static void waitDialogClosed() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 60_000;
        while (dialog.isShowing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("dialog still open after 60 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }
}
