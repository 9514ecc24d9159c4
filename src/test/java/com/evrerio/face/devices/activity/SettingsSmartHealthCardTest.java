/*
 * Checks that the SMART Health Card settings screen imports issuer keys from a simulated stick.
 * Clicking the key list copies each .jwks file from the stick's config folder into the app's jwks
 * folder, skips other files, and lists each key as file name, key id, key type and curve. The
 * stick is created under a name, filled before the activity starts, and closed by
 * try-with-resources, while SettingsScreens.reset runs before each test.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** SMART Health Card issuer keys imported from the stick's /config. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSmartHealthCardTest {

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
    }

    @Test
    public void jwksFilesOnTheStickAreImportedAndListed() throws Exception {
        // One EC key, whose kid, kty and crv together make the expected list line: issuer-kid-1,
        // EC, P-256.
        String jwks = "{\"keys\":[{\"kid\":\"issuer-kid-1\",\"kty\":\"EC\",\"crv\":\"P-256\",\"x\":\"AQ\",\"y\":\"Ag\"}]}";
        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("j25")) {
            Files.write(stick.file("config/issuer.jwks").toPath(), jwks.getBytes(StandardCharsets.UTF_8));
            // A file without the .jwks ending, which must not be copied.
            Files.write(stick.file("config/readme.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));

            Activity activity = Robolectric.buildActivity(SettingsSmartHealthCardActivity.class).setup().get();
            TextView list = activity.findViewById(R.id.jwk);
            // The list is still empty after setup, so the import runs on the click and not when
            // the screen is created.
            assertEquals("", list.getText().toString());
            list.performClick();

            File dir = new File(FileUtils.getFilesPath(activity) + "/jwks");
            // The imported copy must match the stick's file byte for byte.
            assertEquals(jwks, new String(Files.readAllBytes(new File(dir, "issuer.jwks").toPath()), StandardCharsets.UTF_8));
            assertFalse(new File(dir, "readme.txt").exists());
            assertTrue(list.getText().toString(), list.getText().toString().contains("issuer.jwks  issuer-kid-1 (EC P-256)"));
        }
    }
}
