/*
 * Tests that the HidPostLib QR module, reaching a simulated USB HID scanner through HIDService,
 * joins its reports into one scan. A UsbDeviceConnection shadow answers IN transfers from a static
 * queue the test fills. plugScanner registers the device with permission granted, the service is
 * bound by component name, then the module is started and reports are queued for its reader to
 * poll. tearDown stops the module and empties the queue.
 */
package com.galrotia.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.cynefen.hidlib.service.HIDService;
import com.evrerio.face.testutil.QrScans;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The HID scanner module opens the USB HID device through HIDManager and reports what it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HidPosLibModuleTest.HidReports.class)
public class HidPosLibModuleTest {

    /** Robolectric's connection only records writes; this one also answers reads of an IN endpoint with queued reports. */
    @Implements(UsbDeviceConnection.class)
    public static class HidReports extends ShadowUsbDeviceConnection {
        /**
         * Static so the shadow, which Robolectric creates per connection, and the test share it;
         * tearDown clears it so leftover reports never reach another test.
         */
        static final LinkedBlockingQueue<byte[]> REPORTS = new LinkedBlockingQueue<>();

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // OUT transfers keep Robolectric's behaviour of recording what was written.
            if (endpoint.getDirection() != UsbConstants.USB_DIR_IN) {
                return super.bulkTransfer(endpoint, buffer, length, timeout);
            }
            try {
                // Waits up to the caller's timeout; if nothing arrives, -1 tells the caller the
                // transfer read nothing.
                byte[] report = REPORTS.poll(timeout, TimeUnit.MILLISECONDS);
                if (report == null) {
                    return -1;
                }
                // A report longer than the caller's buffer is cut to length and the rest is lost.
                int n = Math.min(length, report.length);
                System.arraycopy(report, 0, buffer, 0, n);
                return n;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
    }

    private QRCodeModule module;

    @After
    public void tearDown() {
        if (module != null) {
            module.stop();
        }
        HidReports.REPORTS.clear();
    }

    /** A scanner with one HID interface and an 8-byte IN endpoint, with permission granted. */
    private static void plugScanner(Context context) {
        UsbInterface hid = new UsbInterface(0, 0, "scanner", UsbConstants.USB_CLASS_HID, 0, 0);
        // Address 0x81 sets the IN direction bit on endpoint 1, so the shadow answers reads on it;
        // its maximum packet of 8 bytes matches the 8-byte reports queued below.
        hid.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, "hid", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        UsbDevice scanner = new UsbDevice.Builder("/dev/bus/usb/001/003", 0x0483, 0x5750, 0, 0, 0, "ST", "scanner",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // true grants permission for the device, so the module can open it without a permission
        // request.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(scanner, true);
    }

    @Test
    public void hidScannerReportsBecomeOneScanResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        plugScanner(app);
        HIDService service = Robolectric.setupService(HIDService.class);
        // A bindService for HIDService's component gets this service's binder, so the module works
        // with the instance set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HIDService.class),
                service.onBind(null));
        QrScans scans = new QrScans();
        module = QRCodeModuleUtils.match("HidPostLib");
        module.init(app, null);
        module.start(scans);
        // report id, then the payload padded with zeros
        HidReports.REPORTS.add(new byte[]{2, 'H', 'C', '-', '7', 0, 0, 0});
        HidReports.REPORTS.add(new byte[]{2, '0', '1', 0, 0, 0, 0, 0});

        assertEquals("HC-701|-1", scans.next());
        assertTrue(scans.open);
    }
}
