/*
 * Puts a zip on a simulated stick holding an Excel sheet of three users and one photo per user
 * code, runs the feature extraction screen over it, and reads the rewritten sheet back out of the
 * zip. Native graphics mode lets the generated photos decode as real bitmaps. The asserts expect a
 * 256-byte base64 feature in column 7 for a face. For a blank image they expect an empty column 7
 * and "NOT FACE" in column 8, and a value already in column 7 must survive.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.evrerio.face.R;
import com.evrerio.face.testutil.FacePhotos;
import com.evrerio.face.testutil.ManageScreens;
import com.evrerio.face.testutil.SettingsScreens;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractFeatureActivityTest {

    @Before
    public void setUp() throws Exception {
        ManageScreens.reset();
        ManageScreens.startFaceSdk();
    }

    @Test
    public void usersWithoutAFeatureGetOneWrittenBackToTheZip() throws Exception {
        File work = RuntimeEnvironment.getApplication().getCacheDir();
        File xls = new File(work, "user.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        // Row 0 is the header; each later row pairs a name with the user code that names its photo
        // in the zip.
        String[][] rows = {{"name", "code"}, {"Ann", "A01"}, {"Bob", "B02"}, {"Cid", "C03"}};
        for (int r = 0; r < rows.length; r++) {
            sheet.addCell(new Label(0, r, rows[r][0]));
            sheet.addCell(new Label(1, r, rows[r][1]));
        }
        // Cid's row 3 already holds a value in column 7, where features go, to check that it is
        // kept even though C03.jpg holds a face.
        sheet.addCell(new Label(7, 3, "kept"));
        book.write();
        book.close();

        try (SettingsScreens.Stick stick = new SettingsScreens.Stick("extract")) {
            // The zip is built and closed before the activity opens, so the screen reads a
            // finished archive.
            try (ZipFile zip = new ZipFile(stick.file("user.zip"))) {
                zip.addFile(xls);
                add(zip, FacePhotos.save(FacePhotos.face(1), new File(work, "a.jpg")), "A01.jpg");
                // A blank image serves as a photo in which no face can be found.
                add(zip, FacePhotos.save(FacePhotos.blank(), new File(work, "b.jpg")), "B02.jpg");
                add(zip, FacePhotos.save(FacePhotos.face(3), new File(work, "c.jpg")), "C03.jpg");
            }
            ExtractFeatureActivity activity = Robolectric.buildActivity(ExtractFeatureActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.start).performClick();
            // The loop both advances the looper and sleeps in real time, giving work on other
            // threads time to finish. A dialog marks the end; after 60 seconds the asserts run
            // anyway.
            long end = System.currentTimeMillis() + 60_000;
            while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }

            try (ZipFile zip = new ZipFile(stick.file("user.zip"));
                 InputStream in = zip.getInputStream(zip.getFileHeader("user.xls"))) {
                Sheet result = Workbook.getWorkbook(in).getSheet(0);
                // The feature is base64 without line breaks; decoded, it must be exactly 256 bytes
                // long.
                assertEquals(256, Base64.decode(result.getCell(7, 1).getContents(), Base64.NO_WRAP).length);
                assertEquals("", result.getCell(7, 2).getContents());
                assertEquals("NOT FACE", result.getCell(8, 2).getContents());
                assertEquals("kept", result.getCell(7, 3).getContents());
            }
        }
    }

    /**
     * Stores the file under the given entry name instead of its name on disk, so a.jpg enters the
     * zip as A01.jpg, matching the user code.
     */
    private static void add(ZipFile zip, File file, String name) throws Exception {
        ZipParameters parameters = new ZipParameters();
        parameters.setFileNameInZip(name);
        zip.addFile(file, parameters);
    }
}
