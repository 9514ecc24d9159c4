// Stand-in for the FastBle Bluetooth LE library (com.clj.fastble), which is not served by Maven
// Central; no Bluetooth radio is available here.
// A radio with no device in range: a scan starts, finds nothing when its time-out ends, and
// every operation on a device fails as not connected.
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

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private Handler handler;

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
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public void disconnect(BleDevice device) {
    }

    private synchronized Handler mainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
