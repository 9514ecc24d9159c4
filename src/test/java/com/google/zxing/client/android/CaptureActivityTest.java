/*
 * Runs the face pipeline of TempModeActivity and TakePictureActivity on frames fed through
 * CameraFeed, with the face SDK started and one user registered in setUp. The io scheduler becomes
 * trampoline so work a frame triggers finishes before the next assertion; tearDown resets it.
 * type, click and find drive the admin keypad by label text, and the JpegCamera shadow, applied to
 * one test only, hands back a prepared JPEG on takePicture.
 */
package com.google.zxing.client.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsActivity;
import com.evrerio.face.devices.activity.TakePictureActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.main.TempModeActivity;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.ManageScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The camera pipeline, set up as StartActivity does once licensed (face SDK built by
 * FaceSDKHandler, one user registered in "faceGroup" with its DevUser row). Pictures reach the app
 * as NV21 preview frames of Robolectric's camera (CameraFeed).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    /**
     * Face numbers for CameraFeed: USER_FACE is registered in setUp, NEW_FACE never is.
     */
    private static final int USER_FACE = 1;
    private static final int NEW_FACE = 2;

    private Application app;
    private DevUser user;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        // Trampoline runs io work at once on the subscribing thread, so records exist before the
        // asserts read them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        DevicesConfig config = CameraFeed.config(1, 0);
        // The stranger check below relies on this setting: an unknown face leaves no record and
        // gets the refusal toast.
        config.setStrangersPass(0);
        DataSaveUtil.getInstance().saveDevicesConfig(config);
        ManageScreens.startFaceSdk();
        user = CameraFeed.register("Ada", USER_FACE, 0);
    }

    @After
    public void tearDown() {
        // Without the reset the trampoline handler would stay installed for later tests in the
        // same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void knownFaceIsRecordedAndStrangerRefused() {
        TempModeActivity activity = CameraFeed.launch(TempModeActivity.class).get();
        CurrentRecordDao records = MyDatabase.getAppDatabase(app).currentRecordDao();

        CameraFeed.feed(activity, CameraFeed.frame(NEW_FACE));
        // Counted before the user's frame, so zero shows the stranger left no row at all.
        assertEquals(0, records.selectCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(LanguageUtil.i18n("陌生人禁止通行")));

        CameraFeed.feed(activity, CameraFeed.frame(USER_FACE));
        // Exactly one record is expected, carrying the registered DevUser's name and face token.
        List<CurrentRecord> saved = records.selectListDataNew(0, Long.MAX_VALUE, 0, 10);
        assertEquals(1, saved.size());
        assertEquals("Ada", saved.get(0).getUserName());
        assertEquals(user.getFaceToken(), saved.get(0).getFaceToken());
    }

    @Test
    public void adminPasswordOpensSettings() {
        TempModeActivity activity = CameraFeed.launch(TempModeActivity.class).get();
        // Back press brings up the password dialog; idling the main looper lets it appear before
        // it is fetched.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A wrong password keeps the dialog open and starts nothing; the right one below starts
        // SettingsActivity and dismisses it.
        type(dialog, "654321");
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        type(dialog, "123456");
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void takePictureReturnsPhotoOfNewFaceOnly() throws Exception {
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        CameraFeed.openCamera(activity);
        View takePicture = activity.findViewById(R.id.takePicture);

        CameraFeed.feed(activity, CameraFeed.frame(USER_FACE));
        // A registered face hides the take-picture button and names the user in a toast, so only
        // an unknown face can be photographed.
        assertEquals(View.GONE, takePicture.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Ada"));

        CameraFeed.feed(activity, CameraFeed.frame(NEW_FACE));
        assertEquals(View.VISIBLE, takePicture.getVisibility());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        CameraFeed.picture(NEW_FACE).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Set before the click because the shadow hands these bytes to the JPEG callback straight
        // away.
        JpegCamera.jpeg = jpeg.toByteArray();
        takePicture.performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming must finish with RESULT_OK and a result extra holding the path of a non-empty
        // photo file.
        activity.findViewById(R.id.success).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("result");
        assertTrue(new File(path).length() > 0);
    }

    /** The camera hands back the JPEG set here (Robolectric's own hands back an empty array). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow itself; the test sets it before taking the
         * picture.
         */
        static byte[] jpeg;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpegCallback) {
            // Only the JPEG callback runs, at once on the calling thread; shutter and raw
            // callbacks are ignored.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /** Keys the password in on the dialog's keypad and presses OK. */
    private static void type(Dialog dialog, String password) {
        View root = dialog.getWindow().getDecorView();
        for (char c : password.toCharArray()) {
            click(root, String.valueOf(c));
        }
        // OK is clicked by its label like the digits, and idling lets the dialog's handling finish
        // before the caller asserts.
        click(root, "OK");
        shadowOf(getMainLooper()).idle();
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        // The label may sit in a view with no listener, so the walk climbs ancestors to the first
        // one that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first in child order; the first TextView whose text equals the label wins, and
        // null means none carries it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
