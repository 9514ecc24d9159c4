/*
 * Runs the serial QR modules against a SerialFileDevice file opened as their port. RealSleepClock
 * makes sleeps on the modules' reader threads take real time, so pushed data is in the file when
 * they read. Each test starts one module by name, pushes text ending in CRLF and expects a single
 * result.
 */
package com.galrotia.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.evrerio.face.testutil.QrScans;
import com.evrerio.face.testutil.RealSleepClock;
import com.evrerio.face.testutil.SerialFileDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The serial QR modules read a code from their port and report it through onScanResult. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class QrModulesTest {

    private QRCodeModule module;
    private SerialFileDevice device;

    @After
    public void tearDown() throws Exception {
        // The module is stopped before the device closes and deletes the file it reads.
        if (module != null) {
            module.stop();
        }
        if (device != null) {
            device.close();
        }
    }

    private QrScans start(String name) throws Exception {
        device = new SerialFileDevice();
        Bundle bundle = new Bundle();
        bundle.putString(QRCodeModule.KEY_NODE, device.path());
        module = QRCodeModuleUtils.match(name);
        module.init(RuntimeEnvironment.getApplication(), bundle);
        QrScans scans = new QrScans();
        module.start(scans);
        assertTrue(scans.open);
        return scans;
    }

    private void send(String text) throws Exception {
        // Appended directly as unrequested device output; no rules are set, so nothing answers the
        // module's writes.
        device.push(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void ttyS2ModuleJoinsTheChunksOfOneCode() throws Exception {
        QrScans scans = start("ttyModule");
        send("HC-20");
        // The 60 ms gap makes the code arrive in two reads, which the expected result shows joined
        // up to the CRLF.
        Thread.sleep(60);
        send("24-0001\r\n");

        assertEquals("HC-2024-0001|-1", scans.next());
    }

    @Test
    public void ttyUsb0ModuleReadsACode() throws Exception {
        QrScans scans = start("USB0Module");
        send("https://example.test/hc?id=7\r\n");

        assertEquals("https://example.test/hc?id=7|-1", scans.next());
    }

    @Test
    public void ttyAcm0ModuleReadsACode() throws Exception {
        QrScans scans = start("ACM0Module");
        send("PASS-42\r\n");

        assertEquals("PASS-42|-1", scans.next());
    }
}
