/*
 * Checks that the camera calibration screen's arrow buttons shift the overlay view and save its
 * rectangle. A Robolectric shadow replaces vendor storage with a static map, so whatever the
 * activity writes can be read back in the same process. setUp empties that map before each test,
 * so a rectangle stored by an earlier test cannot leak in.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrerio.face.R;
import com.evrerio.face.testutil.ManageScreens;
import com.yt.tystorage.WriteVendorStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraCalibrationActivityTest.ShadowVendorStorage.class)
public class CameraCalibrationActivityTest {

    /** The device's vendor storage (a native library) played by a map. */
    @Implements(WriteVendorStorage.class)
    public static class ShadowVendorStorage {
        /**
         * Keyed by the char id passed to write and shared by every shadow instance; setUp clears
         * it.
         */
        static final Map<Character, String> STORE = new HashMap<>();

        /**
         * The empty body stands in for the class's static initializer, so loading
         * WriteVendorStorage runs none of its own static setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected int write(String data, char id) {
            STORE.put(id, data);
            // Always reports success with 0; a second write with the same id overwrites the first
            // value.
            return 0;
        }

        @Implementation
        protected String read(char key) {
            // Returns null for an id that was never written.
            return STORE.get(key);
        }
    }

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        ShadowVendorStorage.STORE.clear();
    }

    @Test
    public void arrowsMoveTheOverlayAndStoreItsRectangle() {
        CameraCalibrationActivity activity = Robolectric.buildActivity(CameraCalibrationActivity.class).setup().get();
        // Advances the main looper clock two seconds so work the activity posts with a delay at
        // startup runs before the layout is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View overlay = activity.findViewById(R.id.thermalImaging);
        Rect start = CameraCalibrationActivity.getDefaultRect();
        assertEquals(start.left, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).leftMargin);

        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.zoomIn).getParent();
        // Children 0 and 3 of the zoom buttons' parent are used. The asserts expect child 0 to
        // move the overlay 5 left and child 3 to move it 5 down, so a default left of 100 becomes
        // 95.
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(start.left - 5, lp.leftMargin);
        assertEquals(start.top + 5, lp.topMargin);
        Rect stored = CameraCalibrationActivity.getSettingsRect();
        assertEquals(start.left - 5, stored.left);
        assertEquals(start.top + 5, stored.top);
        // Only the width is compared with the view, so the stored rectangle keeps the overlay's
        // size while its origin moves.
        assertEquals(overlay.getWidth(), stored.width());
    }
}
