/*
 * Runs each thermal module picked by TempModuleUtil.match, numbers 1 to 6, through init and start
 * (and updateRegion for one), and checks the string it reports under key 0 of onCallback. Modules
 * 1 and 3 get no bundle, and the value set in a system property is expected back from them. The
 * serial modules get a bundle from serial() naming a SerialFileDevice. That device is either given
 * a command and the frame to answer with, or fed bytes pushed after start. Readings.next keeps
 * Robolectric's main looper running while it waits, and tearDown stops the module, closes the
 * device and clears both properties after every test.
 */
package com.dalvoro.temp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;

import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.testutil.OpenCvHost;
import com.evrerio.face.testutil.RealSleepClock;
import com.evrerio.face.testutil.SerialFileDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Each thermal module, chosen through TempModuleUtil, turns its device's data into a reading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealSleepClock.class, OpenCvHost.Loader.class, OpenCvHost.SizedMat.class})
public class TempModulesTest {

    // The Robolectric application, handed to every module's init.
    private final Context context = RuntimeEnvironment.getApplication();
    // Set by each test so tearDown can reach them; device stays null in the tests that pass no
    // bundle.
    private TempModule module;
    private SerialFileDevice device;

    @After
    public void tearDown() throws Exception {
        // The null checks let this run after a test that failed before it built either object.
        if (module != null) {
            module.stop();
        }
        if (device != null) {
            device.close();
        }
        // System properties live for the whole JVM, so without clearing them one test's value
        // would still be seen by the next test.
        System.clearProperty("stub.hk.temperature");
        System.clearProperty("stub.gd.temperature");
    }

    /** Collects readings: key 0 of each callback, or the whole array as "k=v,..." when asked. */
    private static class Readings implements TempModuleCallback {
        /**
         * Readings in arrival order; onCallback queues a copy, so each reading keeps the values it
         * had at callback time even if the caller changes the array afterwards.
         */
        final LinkedBlockingQueue<SparseArray<String>> temps = new LinkedBlockingQueue<>();
        /**
         * volatile because the test thread reads it while the write can come from another thread.
         */
        volatile String info;

        @Override
        public void onReadInfo(String info) {
            this.info = info;
        }

        @Override
        public void onCallback(SparseArray<String> temp, Bitmap bitmap) {
            temps.add(temp.clone());
        }

        /** The next reading whose key 0 is not null, waiting at most 10 s (the main looper runs meanwhile). */
        SparseArray<String> next() throws InterruptedException {
            // Wall-clock deadline, so the wait is 10 s of real time however far the looper's own
            // clock is moved on.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Runs whatever is posted to the main looper, so any callback posted there is
                // delivered while the test waits.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                SparseArray<String> t = temps.poll(50, TimeUnit.MILLISECONDS);
                // Readings without a value at key 0 are skipped and the wait goes on.
                if (t != null && t.get(0) != null) {
                    return t;
                }
            }
            throw new AssertionError("no reading in 10 s");
        }
    }

    // Bundle for the serial modules: the device's file as devNode, a fresh temporary file as
    // watchdog and a ratio of 1.
    private Bundle serial(SerialFileDevice device) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("devNode", device.path());
        bundle.putString("watchdog", File.createTempFile("watchdog", null).getPath());
        bundle.putFloat("ratio", 1f);
        return bundle;
    }

    @Test
    public void hkReadingOfTheSdkReachesOnCallback() throws Exception {
        // The value under key 0 must come back as exactly this string.
        System.setProperty("stub.hk.temperature", "37.3");
        module = TempModuleUtil.match(1);
        module.init(context, null);
        Readings readings = new Readings();
        module.start(readings);

        assertEquals("37.3", readings.next().get(0));
        // Called here on top of the stop that tearDown still makes.
        module.onDestroy();
    }

    @Test
    public void gdY16FrameGivesTheTemperatureOfEachRegion() throws Exception {
        System.setProperty("stub.gd.temperature", "37.1");
        module = TempModuleUtil.match(3);
        module.init(context, null);
        // Two regions; the assertions expect key 0 for the first rectangle and key 1 for the
        // second, each holding the property's value.
        module.updateRegion(Arrays.asList(new Rect(10, 10, 20, 20), new Rect(30, 40, 50, 60)));
        Readings readings = new Readings();
        module.start(readings);

        SparseArray<String> temps = readings.next();
        assertEquals("37.1", temps.get(0));
        assertEquals("37.1", temps.get(1));
    }

    /** HM frame: E1, size 32x32 at bytes 3-4, big-endian pixels of (t*10 + 2713), module temperature last. */
    @Test
    public void hmFrameGivesTheAverageOfTheHottestPixels() throws Exception {
        // 2055 bytes: 5 header bytes, 1024 two-byte pixels at bytes 5 to 2052, and the two-byte
        // module temperature at 2053-2054.
        byte[] frame = new byte[2055];
        frame[0] = (byte) 0xE1;
        frame[3] = 32;
        frame[4] = 32;
        for (int i = 0; i < 1024; i++) {
            // The first 100 pixels hold 375 + 2713 = 3088 and the other 924 hold 250 + 2713 =
            // 2963, so the hottest pixels all read 37.5 and so does their average.
            int v = (i < 100 ? 375 : 250) + 2713;
            frame[5 + 2 * i] = (byte) (v >> 8);
            frame[6 + 2 * i] = (byte) v;
        }
        // High byte first, the same order as the pixels.
        frame[2053] = (byte) ((2731 + 300) >> 8);
        frame[2054] = (byte) (2731 + 300);
        // The device is given the command bytes and the frame to answer them with.
        device = new SerialFileDevice().on(new byte[]{(byte) 0xEE, (byte) 0xE1, 0x01, 0x55, (byte) 0xFF, (byte) 0xFC, (byte) 0xFD, (byte) 0xFF}, frame);
        module = TempModuleUtil.match(2);
        module.init(context, serial(device));
        Readings readings = new Readings();
        module.start(readings);

        assertEquals("37.5", readings.next().get(0));
    }

    /** HM frame with a single pixel between 20 and 90 degrees: that pixel is the reading. */
    @Test
    public void hmFrameWithOneWarmPixelGivesThatPixel() throws Exception {
        // Bytes 3 and 4 stay 0 here; the frame still carries 1024 pixels and a reading is still
        // expected.
        byte[] frame = new byte[2055];
        frame[0] = (byte) 0xE1;
        for (int i = 0; i < 1024; i++) {
            // Pixel 0 is 375 + 2713 = 3088, that is 37.5. The rest are 150 + 2713 = 2863, that is
            // 15.0, below the 20 degree bound, so only pixel 0 counts.
            int v = (i == 0 ? 375 : 150) + 2713;
            frame[5 + 2 * i] = (byte) (v >> 8);
            frame[6 + 2 * i] = (byte) v;
        }
        device = new SerialFileDevice().on(new byte[]{(byte) 0xEE, (byte) 0xE1, 0x01, 0x55, (byte) 0xFF, (byte) 0xFC, (byte) 0xFD, (byte) 0xFF}, frame);
        module = TempModuleUtil.match(2);
        module.init(context, serial(device));
        Readings readings = new Readings();
        module.start(readings);

        assertEquals("37.5", readings.next().get(0));
    }

    /** GLH frame: 5A 5A header, centre temperature little-endian in hundredths at bytes 4-5. */
    @Test
    public void glhFrameGivesTheCentreTemperatureAndTheVersion() throws Exception {
        // 2060 bytes: the header, the centre word at 4-5, then 1024 little-endian words of 3000
        // (30.00) from byte 8 to 2055.
        byte[] frame = new byte[2060];
        frame[0] = 0x5A;
        frame[1] = 0x5A;
        // 3680 is 0x0E60: 0x60 goes in byte 4 and 0x0E in byte 5; read back it is 36.80, shown as
        // 36.8.
        frame[4] = (byte) (3680 & 0xFF);
        frame[5] = (byte) (3680 >> 8);
        for (int i = 8; i < 2056; i += 2) {
            frame[i] = (byte) (3000 & 0xFF);
            frame[i + 1] = (byte) (3000 >> 8);
        }
        // The GetInfo reply is expected unchanged in onReadInfo, and the four command bytes get
        // the frame.
        device = new SerialFileDevice().on("GetInfo", "GLH-V2")
                .on(new byte[]{(byte) 0xA5, 0x35, (byte) 0xF1, (byte) 0xCB}, frame);
        module = TempModuleUtil.match(4);
        module.init(context, serial(device));
        Readings readings = new Readings();
        module.start(readings);

        assertEquals("36.8", readings.next().get(0));
        assertEquals("GLH-V2", readings.info);
    }

    @Test
    public void mlxBracedValueIsTheTemperature() throws Exception {
        // No scripted replies: data reaches the module only through the push below.
        device = new SerialFileDevice();
        module = TempModuleUtil.match(5);
        module.init(context, serial(device));
        Readings readings = new Readings();
        module.start(readings);
        // Pushed once start has returned.
        device.push("{36.7}".getBytes(StandardCharsets.US_ASCII));

        assertEquals("36.7", readings.next().get(0));
    }

    /** QD frame: the maximum as whole degrees at byte 2052 and hundredths at 2053. */
    @Test
    public void qdFrameGivesTheMaximumTemperature() throws Exception {
        byte[] frame = new byte[2060];
        // Little-endian words from byte 2 to 2049, rising from 3031 to 3100 and repeating every 70
        // pixels.
        for (int k = 0; k < 1024; k++) {
            int v = 2731 + 300 + k % 70;
            frame[2 + 2 * k] = (byte) v;
            frame[3 + 2 * k] = (byte) (v >> 8);
        }
        // 37 and 20 make 37.20, shown as 37.2; the expected value follows these two bytes, not the
        // pixel words.
        frame[2052] = 37;
        frame[2053] = 20;
        device = new SerialFileDevice().on("QueryCalcT\r\n".getBytes(StandardCharsets.US_ASCII), frame);
        module = TempModuleUtil.match(6);
        module.init(context, serial(device));
        Readings readings = new Readings();
        module.start(readings);

        assertEquals("37.2", readings.next().get(0));
    }
}
