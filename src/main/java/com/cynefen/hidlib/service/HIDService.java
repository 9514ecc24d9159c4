package com.cynefen.hidlib.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Binder;
import android.os.IBinder;

import com.cynefen.hidlib.HidLibConfig;
import com.cynefen.hidlib.callback.HIDDataListener;
import com.cynefen.hidlib.callback.HIDOpenListener;
import com.cynefen.hidlib.callback.HIDSequenceNumberListener;
import com.cynefen.hidlib.util.BleLog;
import com.cynefen.hidlib.util.HexUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Bound service that talks to the opened HID device: it reads its reports on a worker thread,
 * joins the reports of one packet (ended by a pause of HidLibConfig.timelone ms) and hands each
 * packet to the data listener; it writes commands to the device.
 */
public class HIDService extends Service {
    private final MyBind binder = new MyBind();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.stop();
        super.onDestroy();
    }

    public class MyBind extends Binder {
        private HIDOpenListener openListener;
        private HIDDataListener dataListener;
        private volatile UsbDeviceConnection connection;
        private UsbInterface usbInterface;
        private UsbEndpoint out;
        private volatile Thread readThread;

        public void setOninitListener(HIDOpenListener openListener, HIDDataListener dataListener) {
            this.openListener = openListener;
            this.dataListener = dataListener;
        }

        /** Sends a hex command: on the OUT endpoint if the device has one, else as an output report. */
        public void sendData(String hexMessage) {
            UsbDeviceConnection conn = connection;
            if (conn == null) {
                return;
            }
            byte[] bytes = HexUtil.decodeHex(hexMessage);
            int sent = out != null
                    ? conn.bulkTransfer(out, bytes, bytes.length, 1000)
                    // SET_REPORT (class request to the interface), output report
                    : conn.controlTransfer(0x21, 0x09, 0x0200, usbInterface.getId(), bytes, bytes.length, 1000);
            BleLog.d("send " + hexMessage + " -> " + sent);
        }

        /** No sequence-number command is known for the device, so the listener is not called. */
        public void getSequenceNumber(HIDSequenceNumberListener listener) {
            BleLog.e("getSequenceNumber is not supported");
        }

        /** Starts reading from the opened device; called by ScanHIDDevice. */
        void start(UsbDeviceConnection connection, UsbInterface usbInterface, final UsbEndpoint in, UsbEndpoint out) {
            stop();
            this.connection = connection;
            this.usbInterface = usbInterface;
            this.out = out;
            readThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    read(in);
                }
            }, "HIDService-read");
            readThread.start();
        }

        void stop() {
            Thread thread = readThread;
            readThread = null;
            connection = null;
            if (thread != null) {
                thread.interrupt();
            }
        }

        private void read(UsbEndpoint in) {
            byte[] report = new byte[in.getMaxPacketSize()];
            ByteArrayOutputStream original = new ByteArrayOutputStream();
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            byte status = 0;
            long lastRead = 0;
            while (readThread == Thread.currentThread()) {
                UsbDeviceConnection conn = connection;
                if (conn == null) {
                    break;
                }
                int len = conn.bulkTransfer(in, report, report.length, 20);
                long now = System.currentTimeMillis();
                if (len > 0) {
                    if (original.size() == 0) {
                        status = report[0];
                    }
                    original.write(report, 0, len);
                    // The first byte of a report is its id; zero bytes pad the report.
                    for (int i = 1; i < len; i++) {
                        if (report[i] != 0) {
                            payload.write(report[i]);
                        }
                    }
                    lastRead = now;
                } else if (original.size() > 0 && now - lastRead >= HidLibConfig.timelone) {
                    deliver(status, original.toByteArray(), payload.toByteArray());
                    original.reset();
                    payload.reset();
                }
            }
        }

        private void deliver(byte status, byte[] original, byte[] payload) {
            HIDDataListener listener = dataListener;
            if (listener == null) {
                return;
            }
            listener.onOriginalDataReceived(status, Arrays.copyOf(original, original.length), original.length);
            String text;
            if ("HexStr".equalsIgnoreCase(HidLibConfig.format)) {
                text = HexUtil.encodeHexStr(payload);
            } else {
                text = new String(payload, Charset.forName(HidLibConfig.format));
            }
            listener.onDataReceived(status, text);
        }
    }
}
