// Stand-in for the FastBle Bluetooth LE library (com.clj.fastble), which is not served by Maven
// Central; no Bluetooth radio is available here.
// By default a radio with no device in range: a scan starts, finds nothing when its time-out ends,
// and every operation on a device fails as not connected. The system property stub.ble.device
// names one device in range (e.g. YT-8800): a scan whose rule matches the name finds and connects
// it, notify succeeds, and each write is answered on the notify callback with the replies the
// file named by stub.ble.replies gives for it, 100 ms apart, on the main thread. Reply table: one
// rule a line, REQUEST => REPLY ; REPLY ..., each part text (\r, \n escapes) or hex:HEXBYTES; a
// request matches when the written bytes start with it.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private Handler handler;
    private volatile BleDevice connected;
    private volatile BleNotifyCallback notifyCallback;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public void enableBluetooth() {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMs) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long timeMs) {
        return this;
    }

    public BleManager setOperateTimeout(int timeMs) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    /** Scans for the scan rule's time-out, then reports that no device was found (main thread). */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        final Handler main = mainHandler();
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                final String name = System.getProperty("stub.ble.device");
                if (name != null && scanRuleConfig.matches(name)) {
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleDevice device = new BleDevice("00:11:22:33:44:55");
                            callback.onScanFinished(device);
                            callback.onStartConnect();
                            connected = device;
                            callback.onConnectSuccess(device, null, 0);
                        }
                    }, 100);
                    return;
                }
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFinished(null);
                    }
                }, scanRuleConfig.getScanTimeOut());
            }
        });
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        if (device != null && device == connected) {
            callback.onWriteSuccess(1, 1, data);
            answer(data);
            return;
        }
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        if (device != null && device == connected) {
            notifyCallback = callback;
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifySuccess();
                }
            });
            return;
        }
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }

    public boolean isConnected(BleDevice device) {
        return device != null && device == connected;
    }

    public void disconnect(BleDevice device) {
        if (device != null && device == connected) {
            connected = null;
        }
    }

    /** Sends the replies that the table gives for the written bytes, 100 ms apart. */
    private void answer(byte[] request) {
        long delay = 0;
        for (final byte[] reply : repliesTo(request)) {
            delay += 100;
            mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback callback = notifyCallback;
                    if (connected != null && callback != null) {
                        callback.onCharacteristicChanged(reply);
                    }
                }
            }, delay);
        }
    }

    private static List<byte[]> repliesTo(byte[] request) {
        List<byte[]> replies = new ArrayList<>();
        String path = System.getProperty("stub.ble.replies");
        if (path == null) {
            return replies;
        }
        List<String> rules;
        try {
            rules = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return replies;
        }
        for (String rule : rules) {
            int arrow = rule.indexOf("=>");
            byte[] prefix = arrow < 0 ? new byte[0] : part(rule.substring(0, arrow));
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

    private synchronized Handler mainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
