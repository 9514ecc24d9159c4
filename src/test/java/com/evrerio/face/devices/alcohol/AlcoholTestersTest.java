/*
 * Robolectric tests that pick an alcohol tester through DeviceInterfaceMatch by index, script the
 * device it talks to and check the TestResult it reports. The scripted replies are found through
 * system properties that name a reply table, serial path or BLE device. tearDown therefore clears
 * every one of them, along with destroying the tester and closing any serial device. Events
 * gathers callbacks into concurrent collections, and its result() advances the main looper while
 * waiting so results posted to the main thread are delivered.
 */
package com.evrerio.face.devices.alcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.evrerio.face.devices.alcohol.huabao.DeviceStatus;
import com.evrerio.face.devices.alcohol.luan6.AlcoholDevicesHandler;
import com.evrerio.face.testutil.RealSleepClock;
import com.evrerio.face.testutil.SerialFileDevice;
import com.evrerio.face.testutil.TestDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Each alcohol tester turns its device's reply frame into a TestResult through its own parser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class AlcoholTestersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tester under test; each test assigns it so tearDown can destroy it.
     */
    private DeviceInterface tester;
    /**
     * Serial device used only by the JSC-M16 test; null otherwise.
     */
    private SerialFileDevice device;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (tester != null) {
            tester.destroy();
        }
        if (device != null) {
            device.close();
        }
        // Each property is cleared whether or not the test set it, since a leftover value would
        // point the next test's connection at an old table or file.
        System.clearProperty("stub.ch34x.replies");
        System.clearProperty("stub.serial./dev/ttyS3");
        System.clearProperty("stub.ble.replies");
        System.clearProperty("stub.ble.device");
    }

    /**
     * Collects tester callbacks. The blocking queue and copy-on-write list can be filled from
     * other threads, and ready is volatile so the test thread sees onReady.
     */
    static class Events implements AlcoholTestCallback {
        final LinkedBlockingQueue<TestResult> results = new LinkedBlockingQueue<>();
        final List<String> updates = new CopyOnWriteArrayList<>();
        volatile boolean ready;

        @Override
        public void onReady() {
            ready = true;
        }

        @Override
        public void onUpdate(String status) {
            updates.add(status);
        }

        /**
         * Connection status is not checked by these tests.
         */
        @Override
        public void onStatus(DeviceStatus.ConnectStatus status) {
        }

        @Override
        public void onTestResult(TestResult value) {
            results.add(value);
        }

        /** The first result, waiting at most 10 s while the main looper runs. */
        TestResult result() throws InterruptedException {
            // Each pass advances the main looper by 100 ms and waits up to 50 ms of real time on
            // the queue, until a result arrives or 10 real seconds pass.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Callbacks posted to the main thread only run when the looper is idled, so
                // without this such a result would never reach the queue.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                TestResult r = results.poll(50, TimeUnit.MILLISECONDS);
                if (r != null) {
                    return r;
                }
            }
            throw new AssertionError("no result in 10 s");
        }
    }

    /** A CH34x tester on USB whose replies come from the driver stand-in's table. */
    private void plugCh34x(String... rules) throws Exception {
        // USB device record with fixed vendor and product ids and a serial reader that always
        // answers "1".
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 6790, 29987, 0, 0, 0, "WCH", "tester",
                "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // Passing true grants permission for the device, so the tester can open it without a
        // permission prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
        // Rules are joined one per line into a temporary file deleted on exit, and its path is
        // published through stub.ch34x.replies.
        File table = File.createTempFile("ch34x", ".txt");
        table.deleteOnExit();
        Files.write(table.toPath(), String.join("\n", rules).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.ch34x.replies", table.getPath());
    }

    @Test
    public void luan6TextReplyGivesDensityUnitAndResult() throws Exception {
        // The doubled backslashes write a literal \r\n into the rule file, not a carriage return
        // and line feed. Replies after => are separated by " ; ".
        plugCh34x("DZ+ALTEST\\r\\n => R+RTEST\\r\\n ; R+TRESULT,0.25,0,1\\r\\n");
        Events events = new Events();
        // Index 0 is the tester that speaks this text protocol.
        tester = DeviceInterfaceMatch.match(0);
        tester.init(context, events);
        // Connection is expected right after init, before startTest is called.
        assertTrue(tester.isConnected());
        tester.startTest();

        TestResult result = events.result();
        assertTrue(events.ready);
        assertEquals(1, result.getResult());
        assertEquals(0.25, result.getDensity(), 1e-9);
        assertEquals("0.25mg/100ml", result.getDensityUnit());
    }

    /** JSC-M16 on its serial port: 0C 0D 08 07 then the density big-endian in hundredths. */
    @Test
    public void jscM16DensityFrameGivesTheResult() throws Exception {
        // Maps the 6-byte frame the tester sends to the 8-byte density frame. Its density bytes 01
        // 2C are 300 hundredths, so the expected density is 3.0 and the text "3.00mg/l".
        device = new SerialFileDevice().on(new byte[]{0x0C, 0x0A, 0x06, 0x02, (byte) 0xCC, (byte) 0xCC},
                new byte[]{0x0C, 0x0D, 0x08, 0x07, 0x01, 0x2C, (byte) 0xCC, (byte) 0xCC});
        // Serial port /dev/ttyS3 is redirected to the device's file through a property keyed by
        // the port path.
        System.setProperty("stub.serial./dev/ttyS3", device.path());
        Events events = new Events();
        tester = DeviceInterfaceMatch.match(1);
        tester.init(context, events);
        tester.startTest();

        TestResult result = events.result();
        assertEquals(3.0, result.getDensity(), 1e-9);
        assertEquals("3.00mg/l", result.getDensityUnit());
    }

    /** YT BLE: the tester found by the scan answers start with BC FD 07, a status and a 6-byte result in hundredths. */
    @Test
    public void ytBleResultFrameGivesTheResult() throws Exception {
        // BLE rules use hex: entries. The start request BC FD 07 gets three replies, status, then
        // an 08 frame, then the 09 result frame, and the result is expected as 2.9 with a
        // one-decimal unit text.
        File table = File.createTempFile("ble", ".txt");
        table.deleteOnExit();
        Files.write(table.toPath(), ("hex:BCFD01 => hex:BCFD01010101\n"
                + "hex:BCFD07 => hex:BCFD07010100 ; hex:BCFD0801010000 ; hex:BCFD0906000122050000AA\n")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.ble.replies", table.getPath());
        // The scan is expected to find a device named YT-8800.
        System.setProperty("stub.ble.device", "YT-8800");
        Events events = new Events();
        tester = DeviceInterfaceMatch.match(2);
        // No startTest call here: the result must follow from init alone.
        tester.init(context, events);

        TestResult result = events.result();
        assertTrue(tester.isConnected());
        // "请吹气" must have reached onUpdate once the status frame was handled.
        assertTrue(events.updates.contains("请吹气"));
        assertEquals(0, result.getResult());
        assertEquals(2.9, result.getDensity(), 1e-9);
        assertEquals("2.9mg/L", result.getDensityUnit());
    }

    /** YT USB: AD BC 08 status (1 = blow), then AD BC 09 with an 8-byte payload, density in ten-thousandths. */
    @Test
    public void ytUsbResultFrameGivesTheResult() throws Exception {
        // Same CH34x rule file with hex frames. The 09 payload's 09 60 is 2400, which in
        // ten-thousandths gives the 0.24 asserted below, and the 08 status byte 01 means blow.
        plugCh34x("hex:ADBC07 => hex:ADBC0801010000 ; hex:ADBC0908010000096000000000");
        Events events = new Events();
        tester = DeviceInterfaceMatch.match(3);
        tester.init(context, events);
        tester.startTest();

        TestResult result = events.result();
        assertTrue(events.updates.contains("请吹气"));
        assertEquals(1, result.getResult());
        assertEquals(0.24, result.getDensity(), 1e-9);
        assertEquals("0.24mg/100ml", result.getDensityUnit());
    }

    /** The older Luan6 handler, which nothing calls, parses the same reply. */
    @Test
    public void olderLuan6HandlerParsesTheResultReply() throws Exception {
        // Same request with other values: this handler is expected to report 0.31, result 0 and
        // the unit g/210L.
        plugCh34x("DZ+ALTEST\\r\\n => R+RTEST\\r\\n ; R+TRESULT,0.31,7,0\\r\\n");
        Events events = new Events();
        // Built directly rather than through DeviceInterfaceMatch, so it is destroyed in finally
        // instead of tearDown.
        AlcoholDevicesHandler handler = new AlcoholDevicesHandler(context, events);
        try {
            handler.startTest();

            TestResult result = events.result();
            assertTrue(events.ready);
            assertEquals(0, result.getResult());
            assertEquals(0.31, result.getDensity(), 1e-9);
            assertEquals("0.31g/210L", result.getDensityUnit());
        } finally {
            handler.destroy();
        }
    }
}
