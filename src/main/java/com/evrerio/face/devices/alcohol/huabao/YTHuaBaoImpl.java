/*
 * Drives a Bluetooth LE breath-alcohol tester. It scans for a device whose name matches "YT-",
 * connects, and enables notifications on a fixed GATT service. It then queues an init check,
 * followed one second later by a start-test request. Outgoing packets wait in one queue that is
 * drained on the main-looper handler one packet at a time: each packet is written, and the next is
 * sent only when a notification with the same command code arrives or a one-second response timer
 * fires. parseData dispatches incoming notifications by command code, fills the shared
 * AlcoholDevices record, reports progress and results to the callback, and acknowledges progress
 * and result packets. The connected device, the device record and the active instance are static,
 * so the most recent init call owns them.
 */
package com.evrerio.face.devices.alcohol.huabao;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evrerio.face.devices.alcohol.AlcoholTestCallback;
import com.evrerio.face.devices.alcohol.DeviceInterface;
import com.evrerio.face.devices.alcohol.TestResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;

public class YTHuaBaoImpl implements DeviceInterface {

    /**
     * Set on connection success and cleared on connection failure or disconnect; init starts
     * scanning only while this is null.
     */
    private static BleDevice connectBleDevice;
    private Context context;
    private AlcoholTestCallback callback;
    private static String tag = "ble";

    /**
     * The instance from the latest init call; the static openNotify routes notifications and the
     * init sequence through it.
     */
    private static YTHuaBaoImpl ytHuaBao;
    /**
     * Replaced with a new record on every successful connection, so values from an earlier device
     * do not carry over; parseData writes into it.
     */
    private static AlcoholDevices alcoholDevices;
    /**
     * Command code of the packet awaiting a reply; -1 means no reply is awaited, either after a
     * match or after retries ran out.
     */
    private int lastCommand;
    private int lastData0;

    /**
     * -1 means the start-test request has had no reply yet; command 7 overwrites it, and
     * startTest's one-second check disconnects while it is still -1.
     */
    private int testStatus = -1;

    /**
     * Commands are written to the write characteristic and replies arrive on the notify
     * characteristic, both under this service.
     */
    private static String uuid_service = "0783b03e-8535-b5a0-7140-a304d2495cb7";
    private static String uuid_characteristic_write = "0783b03e-8535-b5a0-7140-a304d2495cba";
    private static String uuid_characteristic_notify = "0783b03e-8535-b5a0-7140-a304d2495cb8";

    /**
     * Queue draining, response timeouts and the delayed test start all run on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * FIFO of outgoing packets, guarded by its own monitor in writeBle and poll.
     */
    private ArrayDeque<byte[]> sendQueue = new ArrayDeque<>();

    /**
     * Delay in milliseconds before draining the queue after a write request, and the pause between
     * write retries.
     */
    private long ms = 50;


    @Override
    public void init(Context context, AlcoholTestCallback callback) {
        this.context = context;
        this.callback = callback;
        ytHuaBao = this;
        BleManager.getInstance().enableBluetooth();
        if (null == connectBleDevice) {
            autoConnect();
        }
    }

    /**
     * Sets BleManager options every time it runs: 3 reconnects 5 s apart, 20-byte split writes, a
     * 10 s connect timeout and a 5 s operation timeout.
     */
    private void autoConnect() {
        //scan the device by given device name
        // 日志开关, 重连次数和间隔, 分包大小, 连接超时时间, 操作超时时间
        BleManager.getInstance().enableLog(false)
                .setReConnectCount(3, 5000)//设置连接超时重连次数和间隔时间
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);

        // Scans only for names matching "YT-", connects automatically, and stops scanning after 10
        // s.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, "YT-")
                .setAutoConnect(true)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        if (null != callback) {
            callback.onStatus(DeviceStatus.ConnectStatus.Connecting);
        }

        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                BleLog.i("ble", "onScanStarted " + success);
                if (null != callback) {
                    callback.onStatus(DeviceStatus.ConnectStatus.Connecting);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                BleLog.i(tag, "onScanFinished " + scanResult);
                if (null == scanResult) {
                    autoConnect();
                }
            }

            @Override
            public void onStartConnect() {
                if (null != callback) {
                    callback.onStatus(DeviceStatus.ConnectStatus.Connecting);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                BleLog.i(tag, "onConnectFail : " + exception.getDescription());
                connectBleDevice = null;
                if (null != callback) {
                    callback.onStatus(DeviceStatus.ConnectStatus.Disconnected);
                }
                autoConnect();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                connectBleDevice = bleDevice;
                alcoholDevices = new AlcoholDevices();
                if (null != callback) {
                    callback.onStatus(DeviceStatus.ConnectStatus.Connected);
                }
                BleLog.i("ble", "连接成功: " + bleDevice.getMac());
                openNotify();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.i("ble", "onDisConnected isActiveDisConnected: " + isActiveDisConnected);
                connectBleDevice = null;
                if (null != callback) {
                    callback.onStatus(DeviceStatus.ConnectStatus.Disconnected);
                }
            }
        });

    }

    /**
     * Queues the init check, then calls startTest after 1000 ms whether or not a reply has
     * arrived.
     */
    private void initVersion() {
        writeBle(YTBleUtil.getInitCheck());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTest();
            }
        }, 1000);
    }

    /**
     * Removing before posting collapses bursts into one drain. For example, three writes within 50
     * ms cause a single poll 50 ms after the last write; it sends only the head packet, and the
     * rest wait for replies or timeouts.
     */
    private void writeBle(byte[] data) {
        synchronized (sendQueue) {
            sendQueue.offer(data);
        }
        handler.removeCallbacks(pollData);
        handler.postDelayed(pollData, ms);
    }

    private Runnable pollData = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    /**
     * Same action as pollData, but a separate object, so parseData can cancel just the timeout
     * without cancelling a pending queue drain.
     */
    private Runnable responseTimeout = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    /**
     * Takes one packet and records its command, so parseData knows which reply releases the queue.
     * It resets the retry counter and sends the packet. On an empty queue nothing is sent, and
     * draining stops until the next writeBle.
     */
    private void poll() {
        synchronized (sendQueue) {
            byte[] data = sendQueue.poll();
            if (null != data) {
                lastCommand = YTBleUtil.getCommand(data);
                lastData0 = YTBleUtil.getData0(data);
                retryCount = 0;
                retrySend(data);
            }
        }
    }

    /**
     * Failed write attempts for the current packet; poll resets it for each new packet.
     */
    private int retryCount = 0;

    /**
     * On success, arms the one-second responseTimeout, which moves on to the next packet if no
     * matching reply comes.
     */
    private void retrySend(byte[] data) {
        BleManager.getInstance().write(connectBleDevice, uuid_service, uuid_characteristic_write,
                data, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleLog.i(tag, "onWriteSuccess " + HexUtil.encodeHexStr(justWrite));
                        handler.postDelayed(responseTimeout, 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BleLog.i(tag, "onWriteFailure");
                        // The first two failures retry after a 50 ms pause; the third gives up and
                        // clears lastCommand, so a late reply will not trigger an extra poll, then
                        // sends the next packet.
                        retryCount++;
                        SystemClock.sleep(ms);
                        if (retryCount < 3) {
                            BleLog.i(tag, "重试: " + retryCount);
                            retrySend(data);
                        } else {
                            BleLog.i(tag, "重试超过3次了, 处理下一包");
                            lastCommand = -1;
                            poll();
                        }
                    }
                });
    }

    /**
     * Static because it uses the static device and instance. Once notifications are enabled, it
     * starts the init sequence, and any exception from parseData is caught and logged inside the
     * notify callback.
     */
    private static void openNotify() {
        BleManager.getInstance()
                .notify(connectBleDevice, uuid_service, uuid_characteristic_notify,
                        new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                BleLog.i(tag, "onNotifySuccess");
                                ytHuaBao.initVersion();
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                BleLog.i(tag, "onNotifyFailure");
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                BleLog.i(tag, "收到数据 Hex: " + HexUtil.encodeHexStr(data));
                                try {
                                    ytHuaBao.parseData(data);
                                } catch (Exception e) {
                                    BleLog.e(tag, "数据解析异常", e);
                                }
                            }
                        });
    }

    /**
     * Set when the device sends command 15 and cleared by a link-check reply (command 1).
     */
    private boolean shutdown;

    /**
     * Handles a notification by its command code, then checks it against the awaited command.
     */
    private void parseData(byte[] data) {
        int command = YTBleUtil.getCommand(data);
        switch (command) {
            case 1:
                // A data0 of zero is logged as a failed link check.
                BleLog.i(tag, "链路是否正常: " + (YTBleUtil.getData0(data) == 0 ? "失败" : "成功"));
                shutdown = false;
                break;
            case 2:
                byte[] deviceVersion = YTBleUtil.getDataForLength(data);
                // 03 30 00 02 32 00 00
                // index0: 固件版本号
                // index1: 剩余电量
                // index2: 当前测试语言
                // index3: 当前吹气模式
                // index4: 单位
                BleLog.i(tag, String.format("固件版本: %d, 当前电量: %d, 语言:%s, 吹气模式: %d", deviceVersion[0], deviceVersion[1], deviceVersion[2], deviceVersion[3]));
                // Stored as the decimal text of the signed version byte.
                alcoholDevices.setDeviceVersion(String.valueOf(deviceVersion[0]));
                alcoholDevices.setLanguage(deviceVersion[2]);
                alcoholDevices.setRunMode(deviceVersion[3]);
                // Shorter payloads have no index 4; the exception is swallowed so the fields
                // already stored are kept.
                try {
                    alcoholDevices.setUnit(deviceVersion[4]);
                } catch (Exception e) { }
                break;
            case 3:
                byte[] deviceInfo = YTBleUtil.getDataForLength(data);
                // 03 31 00 0C -> 31 32 33 34 35 36 37 38 39 38 37 36
                BleLog.i(tag, "设备型号: " + new String(deviceInfo));
                alcoholDevices.setDeviceModel(new String(deviceInfo));
                break;
            case 4:
                // Stored as uppercase hex of the raw bytes; for example, bytes 0x0a 0x1b become
                // "0A1B".
                String deviceSn = HexUtil.encodeHexStr(YTBleUtil.getDataForLength(data)).toUpperCase();
                BleLog.i(tag, "设备SN: " + deviceSn);
                alcoholDevices.setDeviceSn(deviceSn);
                break;
            case 5:
                byte[] checkTime = YTBleUtil.getDataForLength(data);
                // ByteBuffer reads the first four bytes big-endian as a signed int of seconds,
                // which is scaled to milliseconds as a long. For example, 00 00 00 3C gives 60 s,
                // or 60000 ms. Fewer than four bytes throws, and the notify callback catches it.
                ByteBuffer buffer = ByteBuffer.allocate(checkTime.length);
                buffer.put(checkTime, 0, checkTime.length);
                ((Buffer) buffer).flip();
                long ts = buffer.getInt();
                SimpleDateFormat sdf1 = GsonUtils.sdf;
                BleLog.i(tag, "标定时间: " + sdf1.format(new Date(ts * 1000)));
                alcoholDevices.setCheckTime(sdf1.format(new Date(ts * 1000)));
                break;
            case 6:
                byte[] testTime = YTBleUtil.getDataForLength(data);
                // Big-endian 16-bit count, e.g. 01 2C gives 256 + 44 = 300; the high byte is
                // sign-extended, so a first byte of 0x80 or more gives a negative result.
                int times = (testTime[0] << 8) | (testTime[1] & 0xFF);
                BleLog.i(tag, "测试次数: " + times);
                alcoholDevices.setTestCount(times);
                break;
            case 7:
                // ff 02 30 01 00 00
                testStatus = YTBleUtil.getData0(data);
                BleLog.i(tag, "请求测试回复: " + ((testStatus == 0 ? "当前不可用" : "开始准备")));
                break;
            case 8:
                // ff 04 36 xx xx 01
                int testStatusUpdate = YTBleUtil.getData0(data);
                int testTimeCount = YTBleUtil.getData1(data);
                if (null != callback) {
                    String statusMsg = DeviceStatus.TestStatus.values()[testStatusUpdate].getTitle();
                    callback.onUpdate(LanguageUtil.i18n(statusMsg));
                }
                reply(data);
                break;
            case 9:
                byte[] testResultData = YTBleUtil.getDataForLength(data);

                TestResult result = new TestResult();
                result.setResult(testResultData[0]);

                // 03 32 06 00 00 30 00 AA -> 酒精测试结果上传(精度0.01) -> 结果/SEN34/AD值/状态
                if (testResultData.length == 6) {
                    // Six-byte payload: a big-endian 16-bit value in hundredths, so 00 30 gives
                    // 48, or 0.48. Zero or negative values become 0, and byte 3 selects the unit
                    // text.
                    int d1 = testResultData[1] << 8 | (testResultData[2] & 0xFF);
                    double dw1 = d1 > 0 ? (double)d1 / 100 : 0;
                    result.setDensity(dw1);
                    result.setDensityUnit(dw1 + YTBleUtil.dwFormat(testResultData[3]));
                    // testResultData[4] 未知
                    // testResultData[5] 未知
                }

                // 03 32 08 00 00 2E E0 30 00 AA -> 酒精测试结果上传(精度0.0001) -> 结果/SEN34/AD值/状态
                if ( testResultData.length == 8) {
                    // Eight-byte payload: the value byteArrayToInt returns for bytes 1–4 is in
                    // ten-thousandths, so 12000 becomes 1.2. Any other length leaves density
                    // unset.
                    int d2 = YTBleUtil.byteArrayToInt(new byte[]{testResultData[1], testResultData[2], testResultData[3], testResultData[4]});
                    double dw2 = d2 > 0 ? (double) d2 / 10000 : 0;
                    result.setDensity(dw2);
                    result.setDensityUnit(dw2 + YTBleUtil.dwFormat(testResultData[5]));
                    // testResultData[6] 未知
                    // testResultData[7] 未知
                }

                BleLog.i(tag, "结果上报: " + result.toString());

                // The device is acknowledged before the callback gets the result, and then an
                // end-test command is queued.
                reply(data);
                if (null != callback) {
                    callback.onTestResult(result);
                }
                endTest();
                break;
            case 0x0A:
                // 0x0A -> 设置时间回复
                BleLog.i(tag, "设置时间回复: " + YTBleUtil.getData0(data));
                break;
            case 0x0B:
                // 0x0B -> 设置单位回复
                int unit = YTBleUtil.getData0(data);
                BleLog.i(tag, "设置单位回复: " + unit);
                if (unit == 1)
                alcoholDevices.setUnit(unit);
                break;
            case 0x0C:
                // 0x0C -> 设置语言回复
                int language = YTBleUtil.getData0(data);
                BleLog.i(tag, "设置语言回复: " + language);
                if (language == 1)
                alcoholDevices.setLanguage(language);
                break;
            case 0x0D:
                // 0x0D -> 结束测试回复
                BleLog.i(tag, "结束测试回复: " + YTBleUtil.getData0(data));
                break;
            case 0x0E:
                // 0x0E -> 设置测试模式回复
                int runMode = YTBleUtil.getData0(data);
                BleLog.i(tag, "设置测试模式回复: " + runMode);
                if (runMode == 1)
                alcoholDevices.setRunMode(runMode);
                break;
            case 15:
                shutdown = true;
                BleLog.i(tag, "设备主动断开连接");
                break;
        }
        // A reply whose command matches the one in flight releases the queue: the timeout is
        // cancelled and the next packet is sent right away, without waiting for the one-second
        // timer.
        if (command == lastCommand) {
            lastCommand = -1;
            handler.removeCallbacks(responseTimeout);
            poll();
        }
    }

    /**
     * 回复结果
     */
    private void reply(byte[] data) {
        // Echoes the first three bytes followed by three zero bytes; a packet shorter than three
        // bytes throws, and nothing is sent.
        try {
            byte[] reply = new byte[]{data[0], data[1], data[2], 0x00, 0x00, 0x00};
            writeBle(reply);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isConnected() {
        // Requires both a held device and BleManager reporting it connected.
        return null != connectBleDevice && BleManager.getInstance().isConnected(connectBleDevice);
    }

    @Override
    public void startTest() {
        if (isConnected()) {
            testStatus = -1;
            // 启动测试
            writeBle(YTBleUtil.getStartTest());
            // 没有回复的情况下断开连接
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testStatus == -1) {
                        BleManager.getInstance().disconnect(connectBleDevice);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void endTest() {
        if (isConnected()) {
            // 结束测试
            writeBle(YTBleUtil.getEndTest());
        }
    }

    @Override
    public void destroy() {
    }

}
