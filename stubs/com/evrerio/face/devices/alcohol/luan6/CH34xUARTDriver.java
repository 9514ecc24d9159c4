// Stand-in for the CH34x USB-serial driver (WCH CH34xUARTDriver wrapper) that the alcohol testers
// use; the vendor driver and the USB tester are not available here. It plays the tester on the
// far side of the line: when the app writes a request, the driver answers with the replies the
// reply table gives for it, one onRead each, 300 ms apart, on its own thread.
// Reply table: the file named by the system property stub.ch34x.replies, one rule a line,
//   REQUEST => REPLY ; REPLY ...
// where each part is text (\r and \n escapes allowed) or hex:HEXBYTES, and a request matches
// when the written bytes start with it. Without the file the table is one rule for the USB tester
// (Luan6): "DZ+ALTEST\r\n" => "R+RTEST\r\n" ; "R+TRESULT,<density>,5,0\r\n", where density
// (mg/L) is the system property stub.alcohol.density, default 0.00.
package com.evrerio.face.devices.alcohol.luan6;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CH34xUARTDriver {

    public static final String PROP_REPLIES = "stub.ch34x.replies";
    public static final String PROP_DENSITY = "stub.alcohol.density";
    private static final String TAG = "CH34xUARTDriver";

    public interface USBDeviceStatus {
        void onPermissionDenied(UsbDevice usbDevice);

        void onDeviceDisconnect();

        void onRead(byte[] bytes, int len);
    }

    private volatile boolean connected;
    private volatile USBDeviceStatus status;

    public CH34xUARTDriver(UsbManager usbManager, Context context, String packageName) {
    }

    public boolean OpenDevice(UsbDevice device) {
        connected = device != null;
        return connected;
    }

    public boolean SetConfig(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        return connected;
    }

    public void setOnUSBDeviceStatus(USBDeviceStatus status) {
        this.status = status;
    }

    public boolean isConnected() {
        return connected;
    }

    public void CloseDevice() {
        connected = false;
    }

    /** Sends the bytes to the tester; returns the number written, or -1 when not connected. */
    public int WriteData(byte[] data, int length) {
        if (!connected) {
            return -1;
        }
        final byte[] request = Arrays.copyOf(data, Math.min(length, data.length));
        final List<byte[]> replies = repliesTo(request);
        if (!replies.isEmpty()) {
            new Thread("ch34x-replies") {
                @Override
                public void run() {
                    for (byte[] reply : replies) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            return;
                        }
                        USBDeviceStatus listener = status;
                        if (!connected || listener == null) {
                            return;
                        }
                        listener.onRead(reply, reply.length);
                    }
                }
            }.start();
        }
        return request.length;
    }

    private static List<byte[]> repliesTo(byte[] request) {
        List<byte[]> replies = new ArrayList<>();
        for (String rule : rules()) {
            int arrow = rule.indexOf("=>");
            if (arrow < 0) {
                continue;
            }
            byte[] prefix = part(rule.substring(0, arrow));
            if (prefix.length == 0 || prefix.length > request.length
                    || !Arrays.equals(prefix, Arrays.copyOf(request, prefix.length))) {
                continue;
            }
            for (String reply : rule.substring(arrow + 2).split(";")) {
                if (!reply.trim().isEmpty()) {
                    replies.add(part(reply));
                }
            }
            break;
        }
        return replies;
    }

    private static List<String> rules() {
        List<String> rules = new ArrayList<>();
        String path = System.getProperty(PROP_REPLIES);
        if (path == null || path.trim().isEmpty()) {
            String density = System.getProperty(PROP_DENSITY, "0.00").trim();
            rules.add("DZ+ALTEST\\r\\n => R+RTEST\\r\\n ; R+TRESULT," + density + ",5,0\\r\\n");
            return rules;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path.trim()), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                rules.add(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path, e);
        }
        return rules;
    }

    /** One request or reply: hex:HEXBYTES, or text with \r and \n escapes. */
    private static byte[] part(String text) {
        String t = text.trim();
        if (t.startsWith("hex:")) {
            String hex = t.substring(4).replaceAll("\\s", "");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
        return t.replace("\\r", "\r").replace("\\n", "\n").getBytes(StandardCharsets.UTF_8);
    }
}
