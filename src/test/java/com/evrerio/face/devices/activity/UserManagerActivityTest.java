/*
 * Robolectric tests for the user-management screen. Each test seeds users straight into the Room
 * DAO with saved face photos, builds the activity, then drives it through its options menu.
 * Results are checked on the count label, in the database and in files written to a mounted stick.
 * setUp resets shared screen state and starts the face SDK before the DAO is fetched. The export
 * test reuses one activity across export, delete-all and import, so those three steps depend on
 * running in that order.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.testutil.FacePhotos;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserManagerActivityTest {
    /**
     * Room DAO used both to seed users and to check what the screen left in the database.
     */
    private DevUserDao dao;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        ManageScreens.startFaceSdk();
        dao = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).devUserDao();
    }

    /**
     * Saves the photo as code + ".jpg" in the app files dir and inserts a face-enabled user whose
     * phone is "555-" plus the code. For example, code "B02" gives B02.jpg and "555-B02", the
     * values the import test later reads back.
     */
    private DevUser user(String name, String code, android.graphics.Bitmap photo) throws Exception {
        File file = FacePhotos.save(photo, new File(RuntimeEnvironment.getApplication().getFilesDir(), code + ".jpg"));
        DevUser user = new DevUser();
        user.setUserName(name);
        user.setUserCode(code);
        user.setSex(1);
        user.setUserPhone("555-" + code);
        user.setFaceUrl(file.getPath());
        user.setFaceEnable(1);
        dao.insertObj(user);
        return user;
    }

    /**
     * Reads the activity's count label as plain text, e.g. "总记录 2" when two users are listed.
     */
    private static String count(UserManagerActivity activity) {
        return ((TextView) activity.findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void searchFiltersTheList() throws Exception {
        user("Ann", "A01", FacePhotos.face(1));
        user("Bob", "B02", FacePhotos.face(2));
        UserManagerActivity activity = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
        // Runs queued main-looper work so the list loaded at start-up is shown before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总记录 2", count(activity));
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
        // Submit is false, so only the text-change listener runs. "b0" appears only in Bob's code
        // B02 and only when case is ignored, so the expected count of one relies on
        // case-insensitive matching.
        search.setQuery("b0", false);
        assertEquals("总记录 1", count(activity));
    }

    @Test
    public void exportedZipImportsBackOnAClearedDeviceAndLogsFailures() throws Exception {
        user("Ann", "A01", FacePhotos.face(1));
        user("Bob", "B02", FacePhotos.face(2));
        // Cid's blank photo holds no face, so Cid is exported but is expected to be rejected on
        // import.
        user("Cid", "C03", FacePhotos.blank());
        // The stick named "users" is a resource closed when the block exits, including after a
        // failed assertion.
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("users")) {
            UserManagerActivity activity = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).clickMenuItem(R.id.exportUser);
            // Confirms the export prompt, then blocks until the progress dialog closes before the
            // zip is opened.
            ManageScreens.confirmDialog();
            ManageScreens.waitDialogClosed();
            // The archive must hold the sheet and one photo per user, C03's faceless photo
            // included.
            try (ZipFile zip = new ZipFile(stick.file("user.zip"))) {
                assertNotNull(zip.getFileHeader("user.xls"));
                assertNotNull(zip.getFileHeader("A01.jpg"));
                assertNotNull(zip.getFileHeader("C03.jpg"));
            }

            // Delete-all goes through the same confirm helper. The empty DAO check proves that any
            // rows present afterwards can only come from the zip.
            shadowOf(activity).clickMenuItem(R.id.delAllUser);
            ManageScreens.confirmDialog();
            assertEquals(0, dao.selectUserListAll().size());

            // Import is started without a confirm step; afterwards only two of the three users
            // come back.
            shadowOf(activity).clickMenuItem(R.id.importUser);
            ManageScreens.waitDialogClosed();
            assertEquals("总记录 2", count(activity));
            DevUser bob = dao.selectUserByUserCode("B02");
            assertEquals("Bob", bob.getUserName());
            assertEquals("555-B02", bob.getUserPhone());
            assertEquals(1, (int) bob.getSex());
            assertTrue(new File(bob.getFaceUrl()).isFile());
            // C03 is dropped because its face fails. The SDK group then holds two faces, and the
            // failure is written to import_error.log as a line starting with code, underscore and
            // name.
            assertNull(dao.selectUserByUserCode("C03"));
            assertEquals(2, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum(FaceSDKHandler.GROUP_NAME));
            String log = new String(Files.readAllBytes(stick.file("import_error.log").toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.startsWith("C03_Cid-"));
        }
    }
}
