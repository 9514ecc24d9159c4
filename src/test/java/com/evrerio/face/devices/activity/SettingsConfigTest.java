/*
 * Tests the app configuration screen, the password change screen, the factory reset and the USB
 * update offer. A SettingsScreens.Stick holds files that the screen imports as if from a USB
 * stick, and try-with-resources closes it after each use. Tests choose list items with
 * SettingsScreens.pickItem, press save, and then check DevicesConfig, the database, shared
 * preferences, package-manager data and the intents that were started or broadcast.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** App configuration, password change, factory reset and the USB update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsConfigTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static void write(File f, String text) throws Exception {
        // Writes the text as UTF-8 bytes, so reading it back as UTF-8 gives the same string.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void configWithVoiceLogoAndScreenSaverFromTheStickIsSaved() throws Exception {
        DevicesConfig start = DataSaveUtil.getInstance().getDevicesConfig();
        // Stores run mode 7, voice prompt 0, and logo and screen saver both off, so each choice
        // made on the screen differs from what is already stored.
        start.setRunMode(7);
        start.setVoicePromptType(0);
        start.setShowLogo(false);
        start.setShowScreenSaver(false);
        DataSaveUtil.getInstance().saveDevicesConfig(start);
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("j24")) {
            // Writes the clips 1.ogg to 6.ogg plus tips.txt under voice/; later the test expects
            // 6.ogg to hold "clip6" and tips.txt to exist under config/voice in the app's external
            // files directory.
            for (int i = 1; i <= 6; i++) {
                write(stick.file("voice/" + i + ".ogg"), "clip" + i);
            }
            write(stick.file("voice/tips.txt"), "1=hello");
            write(stick.file("logo.png"), "logo-bytes");
            write(stick.file("screenSaver.png"), "saver-bytes");

            SettingsConfigActivity activity = Robolectric.buildActivity(SettingsConfigActivity.class).setup().get();
            activity.findViewById(R.id.runMode).performClick();
            // List position 8 is stored as run mode 8.
            SettingsScreens.pickItem(8);
            activity.findViewById(R.id.voicePrompt).performClick();
            SettingsScreens.pickItem(2);
            ((CompoundButton) activity.findViewById(R.id.showLogo)).setChecked(true);
            ((CompoundButton) activity.findViewById(R.id.screenSaverPath)).setChecked(true);
            ((TextView) activity.findViewById(R.id.alcohol)).setText("0.25");
            // The alcohol module list (item 1) is followed by a confirmation dialog whose positive
            // button accepts the choice, and the saved alcohol device becomes 1.
            activity.findViewById(R.id.alcoholModule).performClick();
            SettingsScreens.pickItem(1);
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            activity.findViewById(R.id.save).performClick();

            DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
            assertEquals(8, saved.getRunMode());
            assertEquals(2, saved.getVoicePromptType());
            assertEquals(0.25, saved.getAlcohol(), 1e-9);
            assertEquals(1, saved.getAlcoholDevice());
            assertTrue(saved.isShowLogo() && saved.isShowScreenSaver());
            // The saved logo and screen saver paths point to copies whose bytes match the files on
            // the stick.
            assertEquals("logo-bytes", new String(Files.readAllBytes(new File(saved.getLogoPath()).toPath()), StandardCharsets.UTF_8));
            assertEquals("saver-bytes", new String(Files.readAllBytes(new File(saved.getScreenSaverPath()).toPath()), StandardCharsets.UTF_8));
            File voice = new File(app.getExternalFilesDir(""), "config/voice");
            assertEquals("clip6", new String(Files.readAllBytes(new File(voice, "6.ogg").toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(voice, "tips.txt").exists());
            assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needRestart", false));
        }
    }

    @Test
    public void aLoneDecimalPointForAlcoholStillSaves() {
        Activity activity = Robolectric.buildActivity(SettingsConfigActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.alcohol)).setText(".");
        activity.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Fills in the old password, the new password and the repeated new password, presses save, and
     * returns the screen so the caller can check whether it finished.
     */
    private Activity changePassword(String oldPwd, String newPwd, String newPwd2) {
        Activity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.oldPwd)).setText(oldPwd);
        ((TextView) activity.findViewById(R.id.newPwd)).setText(newPwd);
        ((TextView) activity.findViewById(R.id.newPwd2)).setText(newPwd2);
        activity.findViewById(R.id.save).performClick();
        return activity;
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTwoEqualNewOnes() {
        String old = DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword();

        // A wrong old password or two different new passwords must leave the stored password
        // unchanged and keep both screens open.
        Activity wrongOld = changePassword(old + "x", "abc", "abc");
        Activity mismatch = changePassword(old, "abc", "abd");
        assertEquals(old, DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword());
        assertTrue(!wrongOld.isFinishing() && !mismatch.isFinishing());

        // The old password is accepted when typed in upper case.
        Activity ok = changePassword(old.toUpperCase(), "abc", "abc");
        assertEquals("abc", DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
    }

    @Test
    public void factoryResetClearsTablesButLanguagesAndRestarts() throws Exception {
        SettingsScreens.initFaceSdk(app);
        MyDatabase db = MyDatabase.getAppDatabase(app);
        // Adds one user, one language row and a changed admin password, so the reset has data to
        // clear and data to keep.
        DevUser user = new DevUser();
        user.setUserName("Ann");
        user.setUserCode("A1");
        db.devUserDao().insertObj(user);
        SysLanguage language = new SysLanguage();
        language.setSource("成功");
        db.languageDao().insertObj(language);
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setAdminPassword("changed");
        DataSaveUtil.getInstance().saveDevicesConfig(config);

        Activity activity = Robolectric.buildActivity(SettingsConfigActivity.class).setup().get();
        activity.findViewById(R.id.appInitType).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset finishes the screen only after its work is done, so the test waits for that.
        SettingsScreens.waitFor(activity::isFinishing);

        // Users are cleared, languages are kept, the init type goes back to 0, the appNewConfig
        // preferences are emptied, and StartActivity is launched.
        assertEquals(0, db.devUserDao().selectUserListAll().size());
        assertEquals(1, db.languageDao().selectAll().size());
        assertEquals(0, DataSaveUtil.getInstance().getAppInitType());
        assertTrue(app.getSharedPreferences("appNewConfig", 0).getAll().isEmpty());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** update.apk on the stick; the package manager reads it as this app's package with the given version. */
    private File updateApk(SettingsScreens.Stick stick, int versionCode) throws Exception {
        // The file content does not matter; setPackageArchiveInfo makes the shadow package manager
        // report the given package and version for this path.
        File apk = stick.file("update.apk");
        write(apk, "apk");
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.toString(), info);
        return apk;
    }

    @Test
    public void usbUpdateIsOfferedOnlyForAnApkNotOlderThanTheApp() throws Exception {
        // The installed version code is the reference point: one lower must show no dialog, one
        // higher must offer the update.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("j24u")) {
            updateApk(stick, installed - 1);
            // A new screen is built for each case, and the stick check runs when the version row
            // is clicked.
            Robolectric.buildActivity(SettingsConfigActivity.class).setup().get().findViewById(R.id.version).performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            File apk = updateApk(stick, installed + 1);
            Robolectric.buildActivity(SettingsConfigActivity.class).setup().get().findViewById(R.id.version).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The install request is the broadcast with action com.yt.silence.install, carrying
            // the apk path and the package name; get() fails the test if no such broadcast was
            // sent.
            Intent install = shadowOf(app).getBroadcastIntents().stream()
                    .filter(i -> "com.yt.silence.install".equals(i.getAction())).findFirst().get();
            assertEquals(apk.toString(), install.getStringExtra("apk_path"));
            assertEquals(app.getPackageName(), install.getStringExtra("pkg_name"));
        }
    }
}
