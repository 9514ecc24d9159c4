/*
 * Tests the user edit screen against the local database and the face SDK's group. setUp resets the
 * screens, starts the face SDK and keeps the user DAO. Photos are synthetic faces saved as JPEG
 * files and returned as a TakePictureActivity result, so each add, edit and delete can be checked
 * in the user row, the photo file and the group's face count. Further tests cover a cancelled
 * retake, duplicate code and card checks when adding and editing, and the card reader filling the
 * card field once a card serial is set.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.testutil.FacePhotos;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserEditActivityTest {
    /**
     * DAO of the app database, used to read back what the screen saved.
     */
    private DevUserDao dao;

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        ManageScreens.startFaceSdk();
        dao = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).devUserDao();
    }

    /**
     * Sets the text directly, which fires any text watchers but does not simulate typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Takes a photo through TakePictureActivity's result: the path of a synthetic picture. */
    private static void takePhoto(UserEditActivity activity, int seed) throws Exception {
        // Each seed gives its own face image, written into the cache folder under a name that
        // includes the seed.
        File photo = FacePhotos.save(FacePhotos.face(seed), new File(activity.getCacheDir(), "take" + seed + ".jpg"));
        activity.findViewById(R.id.faceView).performClick();
        // Clicking the face view must start TakePictureActivity for a result; the test answers
        // with the photo path under result instead of running that activity.
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePictureActivity.class.getName(), take.getComponent().getClassName());
        shadowOf(activity).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
    }

    /**
     * Builds the screen with no data extra, which is add mode, then drains the main looper so work
     * posted during setup has run.
     */
    private UserEditActivity addScreen() {
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void addUserWithPhotoSavesRowAndRegistersFace() throws Exception {
        UserEditActivity activity = addScreen();
        type(activity, R.id.userName, "Ann");
        type(activity, R.id.userCode, "A01");
        type(activity, R.id.cardNum, "C100");
        takePhoto(activity, 1);
        activity.findViewById(R.id.submit).performClick();

        DevUser saved = dao.selectUserByUserCode("A01");
        assertNotNull(saved);
        assertEquals("Ann", saved.getUserName());
        assertEquals("C100", saved.getIcCard());
        // faceUrl must point to a file that exists.
        assertTrue(new File(saved.getFaceUrl()).isFile());
        // One add leaves exactly one face in the group, so the face was registered.
        assertEquals(1, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum(FaceSDKHandler.GROUP_NAME));
    }

    @Test
    public void cancelledRetakeKeepsTheFirstPhoto() throws Exception {
        UserEditActivity activity = addScreen();
        type(activity, R.id.userName, "Ann");
        type(activity, R.id.userCode, "A01");
        takePhoto(activity, 1);
        // A second capture is started and then cancelled with no data; the submit must still save
        // the row with the first photo.
        activity.findViewById(R.id.faceView).performClick();
        Intent retake = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(retake, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.submit).performClick();
        assertNotNull(dao.selectUserByUserCode("A01"));
    }

    @Test
    public void duplicateCodeOrCardIsRefused() throws Exception {
        DevUser old = new DevUser();
        old.setUserName("Old");
        old.setUserCode("A01");
        old.setIcCard("C100");
        // An existing user who holds code A01 and card C100, inserted straight into the database
        // without a face.
        dao.insertObj(old);

        UserEditActivity activity = addScreen();
        type(activity, R.id.userName, "New");
        type(activity, R.id.userCode, "A01");
        // With a photo taken and only the code repeated, the submit is refused with the
        // duplicate-code toast.
        takePhoto(activity, 2);
        activity.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("用户编号重复"));

        // The code is now unique, but the card repeats the existing user's card.
        type(activity, R.id.userCode, "B02");
        type(activity, R.id.cardNum, "C100");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("卡号重复"));
        // Neither refused submit stored a row or registered a face.
        assertNull(dao.selectUserByUserCode("B02"));
        assertEquals(0, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum(FaceSDKHandler.GROUP_NAME));

        // Editing: another user's code is refused, the user's own code is kept.
        DevUser other = new DevUser();
        other.setUserName("Other");
        other.setUserCode("C03");
        other.setSex(1);
        dao.insertObj(other);
        // Read back so the JSON carries the id assigned at insert.
        other = dao.selectUserByUserCode("C03");
        // Passing the user as JSON under data opens the screen in edit mode.
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class,
                new Intent().putExtra("data", new Gson().toJson(other))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(edit, R.id.userCode, "A01");
        edit.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("用户编号重复"));
        // Keeping the user's own code is accepted, so the duplicate check leaves out the user
        // being edited.
        type(edit, R.id.userCode, "C03");
        type(edit, R.id.userName, "Otto");
        edit.findViewById(R.id.submit).performClick();
        assertEquals("Otto", dao.selectUserByUserCode("C03").getUserName());
    }

    @Test
    public void editThenDeleteRemovesFaceAndPhoto() throws Exception {
        UserEditActivity add = addScreen();
        type(add, R.id.userName, "Ann");
        type(add, R.id.userCode, "A01");
        takePhoto(add, 1);
        add.findViewById(R.id.submit).performClick();
        DevUser user = dao.selectUserByUserCode("A01");

        Intent intent = new Intent().putExtra("data", new Gson().toJson(user));
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(edit, R.id.userName, "Anna");
        takePhoto(edit, 3);
        edit.findViewById(R.id.submit).performClick();
        // The retake gives a new face token while the group still holds one face, so the old face
        // was replaced and not added to.
        DevUser edited = dao.selectUserById(user.getId());
        assertEquals("Anna", edited.getUserName());
        assertFalse(edited.getFaceToken().equals(user.getFaceToken()));
        assertEquals(1, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum(FaceSDKHandler.GROUP_NAME));

        UserEditActivity del = Robolectric.buildActivity(UserEditActivity.class,
                new Intent().putExtra("data", new Gson().toJson(edited))).setup().get();
        // Delete asks for confirmation; confirming it removes the row, the photo file and the
        // face.
        del.findViewById(R.id.delete).performClick();
        ManageScreens.confirmDialog();
        assertNull(dao.selectUserById(user.getId()));
        assertFalse(new File(edited.getFaceUrl()).exists());
        assertEquals(0, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum(FaceSDKHandler.GROUP_NAME));
    }

    @Test
    public void cardReaderFillsTheCardNumber() throws Exception {
        // The reader serial property is set before the screen is built, and the card serial only
        // afterwards, so the field must fill from a read that happens after setup.
        System.setProperty("stub.idreader.serial", "zk");
        try {
            EditText cardNum = addScreen().findViewById(R.id.cardNum);
            System.setProperty("stub.card.sn", "eb1a7f98");
            // The card serial appears in the field in upper case.
            SettingsScreens.waitFor(() -> "EB1A7F98".equals(cardNum.getText().toString()));
        } finally {
            System.clearProperty("stub.card.sn");
        }
    }
}
