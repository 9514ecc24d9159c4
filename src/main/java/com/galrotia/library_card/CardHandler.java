/*
 * Works out which card reader is attached and passes what it reads to an OnReadCardListener. The
 * reader can be a plain serial reader, an I2C reader, or one of two ID-card reader SDKs on the
 * serial port. The constructor starts a background thread that runs initHandler. initHandler
 * applies Bundle settings, takes the device type from the Bundle, the cache or a fresh
 * getDevicesType probe, reports it through onType, and then wires up a serial callback, a polling
 * TimerTask on the shared Timer, or the SDK listener. devicesType, serialPortUtil and the listener
 * are shared between that thread, the Timer thread and callers of sendBytes and stop. After stop
 * cancels the Timer, the instance cannot poll again.
 */
package com.galrotia.library_card;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.idcard.ReadIdCardListener;
import com.hs.idcard.HsIdCardReader;
import com.yt.i2c.I2CReadCardUtil;
import com.yt.serial.SerialPortUtil;
import com.quanetia.android.IDReader.IDPhotoHelper;
import com.quanetia.android.IDReader.WLTService;
import com.quanetia.android.biometric.core.device.TransportType;
import com.quanetia.android.biometric.core.utils.LogHelper;
import com.quanetia.android.biometric.module.idcard.IDCardReader;
import com.quanetia.android.biometric.module.idcard.IDCardReaderFactory;
import com.quanetia.android.biometric.module.idcard.meta.IDCardInfo;
import com.quanetia.android.biometric.module.idcard.meta.IDPRPCardInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.grandcentrix.tray.AppPreferences;

public class CardHandler {


    /**
     * Bundle keys read by initHandler. Any device type other than -1 under KEY_DEVICE_TYPE skips
     * probing, and that type is also written to the cache.
     */
    public static final String KEY_DEVICE_TYPE = "devicesType";
    public static final String KEY_SERIAL_PORT_NODE = "nodeSerialPort";
    public static final String KEY_SERIAL_PORT_BAUDRATE = "baudrateSerialPort";
    public static final String KEY_I2C_NODE = "nodeI2c";

    // 没有检测到设备
    public static final int TYPE_NOT_FIND = 0;

    // 串口
    public static final int TYPE_SERIAL_PORT = 1;

    // i2c
    public static final int TYPE_I2C = 2;

    // 串口 quanetia 身份证读卡器
    public static final int TYPE_SERIAL_PORT_ID_CARD = 3;

    // 串口 hs 身份证读卡器
    public static final int TYPE_SERIAL_PORT_ID_CARD_HS = 4;

    // 定时器
    private Timer timer = new Timer();

    // 读卡回调
    private OnReadCardListener onReadCardListener;

    // 读卡类型，0为不支持的读卡器类型
    private volatile int devicesType = -1;

    // i2c读卡线程
    private ReadI2CThread readI2CThread;
    /**
     * Defaults used when the Bundle does not override them. The same node and baud rate serve
     * probing, the plain serial reader and the first ID-card SDK.
     */
    private String nodeSerialPort = "/dev/ttyS2";
    private int baudrateSerialPort = 115200;
    private String nodeI2c = "/dev/i2c-3";

    // quanetia 的 识别设备
    private IDCardReader idCardReader;
    /**
     * Polling task for the first ID-card SDK. It is scheduled on the same Timer as ReadI2CThread.
     */
    private ReadIdCardThread readIdCardThread;

    // hs 的识别设备
    private HsIdCardReader hsIdCardReader;

    private Context context;
    private Bundle bundle;

    // 缓存检测到的设备类型
    private AppPreferences appPreferences;
    /**
     * AppPreferences key holding the detected type. Reading back the default -2 means nothing is
     * cached yet.
     */
    private final String APP_PREFERENCES_KEY = "TYPE_CARD_DEVICES";

    /**
     * Returns before detection finishes. onType is called later from the background thread started
     * here, so sendBytes may return false until then.
     */
    public CardHandler(Context context, Bundle bundle, OnReadCardListener onReadCardListener) {
        this.context = context;
        this.onReadCardListener = onReadCardListener;
        this.bundle = bundle;
        appPreferences = new AppPreferences(context);
        new Thread() {
            @Override
            public void run() {
                initHandler();
            }
        }.start();
    }

    private void initHandler() {
        // -2 marks "type not yet known". When the Bundle supplies a type, this stays -2, so
        // control still enters getDevicesType; its early return keeps the Bundle's type, which
        // then gets cached.
        int type = -2;
        // 如果有配置，那么使用已配置数据
        if (bundle != null) {
            nodeSerialPort = bundle.getString(KEY_SERIAL_PORT_NODE, nodeSerialPort);
            nodeI2c = bundle.getString(KEY_I2C_NODE, nodeI2c);
            baudrateSerialPort = bundle.getInt(KEY_SERIAL_PORT_BAUDRATE, baudrateSerialPort);
            devicesType = bundle.getInt(KEY_DEVICE_TYPE, -1);
        }

        // 先从缓存中读取是否获取过设备类型，避免多次检测设备消耗性能
        if (devicesType == -1) {
            // A cached TYPE_NOT_FIND (0) is reused like any other value. A reader attached later
            // is therefore not probed for until reset clears the cache.
            type = appPreferences.getInt(APP_PREFERENCES_KEY, -2);
        }

        if (type == -2) {
            devicesType = getDevicesType();
            // The result is cached even when it is TYPE_NOT_FIND.
            appPreferences.put(APP_PREFERENCES_KEY, devicesType);
        } else {
            devicesType = type;
        }
        if (null != onReadCardListener) {
            onReadCardListener.onType(devicesType);
        }

        if (devicesType == TYPE_SERIAL_PORT) {
            // Stored in the volatile field so that sendBytes, which may run on another thread,
            // sees the instance once it exists.
            serialPortUtil = new SerialPortUtil(nodeSerialPort, baudrateSerialPort, new SerialPortUtil.UartCallback() {
                @Override
                public void onReceiverData(String data) {
                    if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                        // Example: "AA0101EB1A7F98" starts with "AA0101", which matches the
                        // pattern, so "EB1A7F98" is delivered. Unlike the I2C path, the last two
                        // characters are kept. Strings of six characters or fewer, and lowercase
                        // prefixes, pass through unchanged.
                        if (data.length() > 6) {
                            String start = data.substring(0, 6);
                            // 返回类型如 AA0101EB1A7F98，去除前六位
                            if (start.matches("^AA[0-9A-F]{2}01$")) {
                                data = data.substring(6,data.length());
                            }
                        }
                        if (null != onReadCardListener) {
                            onReadCardListener.onRead(data);
                        }
                    }

                }
            });
        } else if (devicesType == TYPE_I2C) {
            // getDevicesType closes the I2C node after probing, so it is opened again here for
            // polling and for sendBytes.
            I2CReadCardUtil.openI2C(nodeI2c);
            if (readI2CThread != null) {
                readI2CThread.cancel();
            }
            readI2CThread = new ReadI2CThread();
            try {
                // The first poll runs after 1000 ms and then every 100 ms, all on the Timer
                // thread.
                timer.schedule(readI2CThread, 1000, 100);
            } catch (IllegalStateException e) {
                // stop() ran first and has cancelled the timer.
                I2CReadCardUtil.closeI2C();
            }
        } else if (devicesType == TYPE_SERIAL_PORT_ID_CARD) {
            try {
                // Same parameter keys and values as the probe in getDevicesType uses.
                Map<String, Object> idrparams = new HashMap<String, Object>();
                idrparams.put("param.key.serialname", nodeSerialPort);
                idrparams.put("param.key.baudrate", baudrateSerialPort);
                idCardReader = IDCardReaderFactory.createIDCardReader(context, TransportType.SERIALPORT, idrparams);
                idCardReader.open(0);
                if (null != readIdCardThread) {
                    readIdCardThread.cancel();
                }
                // Sets the SDK's Java and native log levels to Log.ASSERT, the highest Android
                // level.
                LogHelper.setLevel(Log.ASSERT);
                LogHelper.setNDKLogLevel(Log.ASSERT);
                readIdCardThread = new ReadIdCardThread();
                timer.schedule(readIdCardThread, 1000, 100);
            } catch (Exception e) {
                // Any failure is only logged. Depending on where it was thrown, no polling task
                // may be scheduled.
                Log.i("type", "open idCard fail", e);
            }
        } else if (devicesType == TYPE_SERIAL_PORT_ID_CARD_HS) {
            // Serial numbers from this SDK go to onRead and parsed ID data go to onReadIdCard.
            // Errors and progress are ignored.
            hsIdCardReader = new HsIdCardReader();
            hsIdCardReader.init(context, bundle);
            hsIdCardReader.start(new ReadIdCardListener() {
                @Override
                public void onReadCarSn(String cardId) {
                    if (null != onReadCardListener) {
                        onReadCardListener.onRead(cardId);
                    }
                }

                @Override
                public void onReadIdCard(IDCard idCard) {
                    if (null != onReadCardListener) {
                        onReadCardListener.onReadIdCard(idCard);
                    }
                }

                @Override
                public void onError(RuntimeException e) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
        } else {
            Log.i("type", "设备无刷卡设备");
        }
    }

    /**
     * 对外主动发送数据，支持串口与I2C
     *
     * @param bytes 字节数组
     * @return true为已发送，false为当前设备类型不支持发送
     */
    public boolean sendBytes(byte[] bytes) {
        // Copies the volatile fields to locals so the check and the send use the same values.
        // Before initHandler creates the serial util, the serial case returns false.
        int type = devicesType;
        SerialPortUtil util = serialPortUtil;
        if (type == TYPE_SERIAL_PORT) {
            if (util == null) {
                return false;
            }
            util.send(bytes);
            return true;
        } else if (type == TYPE_I2C) {
            // Reports true without checking whether the I2C write succeeded.
            I2CReadCardUtil.writeDatas(bytes);
            return true;
        }
        return false;
    }

    /**
     * 回调
     */
    public interface OnReadCardListener {

        // 读卡类型回调
        void onType(int type);

        // 读卡内容
        void onRead(String cardNumber);

        // 识别证件
        void onReadIdCard(IDCard idCard);
    }

    /**
     * 释放资源，调用该方法后会关闭读卡监听
     */
    public void stop() {
        // Releases the resources of the detected type, then cancels the shared Timer.
        if (devicesType == TYPE_SERIAL_PORT) {
            // Null checks cover stop being called before initHandler created the object for the
            // detected type.
            if (serialPortUtil != null) {
                serialPortUtil.stop();
            }
        } else if (devicesType == TYPE_I2C) {
            I2CReadCardUtil.closeI2C();
            if (readI2CThread != null) {
                readI2CThread.cancel();
            }
        } else if (devicesType == TYPE_SERIAL_PORT_ID_CARD) {
            if (null != readIdCardThread) {
                readIdCardThread.cancel();
            }
            if (null != idCardReader) {
                try {
                    idCardReader.close(0);
                } catch (Exception e) {

                }
            }
        } else if (devicesType == TYPE_SERIAL_PORT_ID_CARD_HS) {
            if (null != hsIdCardReader) {
                hsIdCardReader.stop();
                hsIdCardReader.close();
            }
        }
        // A cancelled Timer rejects any later schedule call with IllegalStateException. Nulling
        // the listener makes tasks still running skip their callbacks.
        timer.cancel();
        onReadCardListener = null;
    }


    /**
     * 获取设备类型，已检测过则直接返回
     *
     * @return
     * 0：unknown
     * 1：serialPort
     * 2：i2c
     * 3：quanetia 身份证读卡器
     * 4：hs 身份证读卡器
     */
    public synchronized int getDevicesType() {

        // Together with synchronized, this early return means that once devicesType holds anything
        // other than -1, no further probe runs.
        if (devicesType != -1) {
            return devicesType;
        }

        // The I2C node is opened so isDevicesExist can test it. Every return path of this method
        // closes both transports.
        I2CReadCardUtil.openI2C(nodeI2c);
        SerialPortUtil serialPortUtil = new SerialPortUtil(nodeSerialPort, baudrateSerialPort, new SerialPortUtil.UartCallback() {
            @Override
            public void onReceiverData(String data) {
                if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                    serialPortResult = data;
                }
            }
        });

        // 不断尝试探测设备类型
        for (int i = 0; i < 5; i++) {
            // Probe frame for the plain serial reader, which is recognised by a reply starting
            // "AA02B0". At most 5 rounds of 100 ms each, so about 500 ms pass before the ID-card
            // readers are tried.
            serialPortUtil.send(new byte[]{(byte) 0xAA, (byte) 0x01, (byte) 0xB0});
            SystemClock.sleep(100);
            // serialPortResult is written by the UART callback above and keeps the last non-empty
            // reply.
            if (serialPortResult != null) {
                if (serialPortResult.startsWith("AA02B0")) {
                    Log.i("type", "串口类型");
                    serialPortUtil.stop();
                    I2CReadCardUtil.closeI2C();
                    devicesType = TYPE_SERIAL_PORT;
                    return devicesType;
                }
            }
            // I2C is checked after the serial reply in each round, so serial wins if both respond
            // in the same round.
            if (I2CReadCardUtil.isDevicesExist()) {
                Log.i("type", "i2c类型");
                I2CReadCardUtil.closeI2C();
                serialPortUtil.stop();
                devicesType = TYPE_I2C;
                return devicesType;
            }

        }

        I2CReadCardUtil.closeI2C();
        serialPortUtil.stop();
        devicesType = TYPE_NOT_FIND;
        // 以上两种都识别不出来时，尝试身份证读卡器
        if (serialPortResult == null) {
            try {
                Map<String, Object> idrparams = new HashMap<String, Object>();
                idrparams.put("param.key.serialname", nodeSerialPort);
                idrparams.put("param.key.baudrate", baudrateSerialPort);
                LogHelper.setLevel(Log.ASSERT);
                IDCardReader reader = IDCardReaderFactory.createIDCardReader(context, TransportType.SERIALPORT, idrparams);
                reader.open(0);
                // A non-empty version string counts as detection of the first SDK's reader. Any
                // exception falls through to the second SDK.
                String versionNum = reader.Get_VersionNum(0);
                if (!TextUtils.isEmpty(versionNum)) {
                    reader.close(0);
                    return devicesType = TYPE_SERIAL_PORT_ID_CARD;
                }
                reader.close(0);
            } catch (Exception e) {

            }
            try {
                // For the second SDK, isOpen after init decides detection. Either way the reader
                // is stopped and closed before returning.
                HsIdCardReader reader = new HsIdCardReader();
                reader.init(context, bundle);
                if (reader.isOpen()) {
                    devicesType = TYPE_SERIAL_PORT_ID_CARD_HS;
                    reader.stop();
                    reader.close();
                    return devicesType;
                }
                reader.stop();
                reader.close();
            } catch (Exception e) {

            }
        }
        return devicesType;
    }

    /**
     * Runs every 100 ms. When a card is found, readCardEx returns a type: 1 or 3 is copied from
     * IDCardInfo and 2 from IDPRPCardInfo, and the type is stored as cardType. Any exception
     * switches to reading the card serial number instead.
     */
    private class ReadIdCardThread extends TimerTask {

        /**
         * Last serial number reported. It suppresses repeats while the same card stays on the
         * reader.
         */
        private String lastNum;

        @Override
        public void run() {
            try {
                if (!idCardReader.findCard(0)) {
                    return;
                }

                idCardReader.selectCard(0);
                SystemClock.sleep(50);
                int type = idCardReader.readCardEx(0, 0);
                long time_start = System.currentTimeMillis();
                if (1 == type || 3 == type) {
                    IDCardInfo idCardInfo = idCardReader.getLastIDCardInfo();
                    Bitmap photo = null;
                    // The photo is decoded only when photo data exists and wlt2Bmp returns 1.
                    // Otherwise the IDCard carries a null photo.
                    if (idCardInfo.getPhotolength() > 0) {
                        byte[] buf = new byte[WLTService.imgLength];
                        if (1 == WLTService.wlt2Bmp(idCardInfo.getPhoto(), buf)) {
                            photo = IDPhotoHelper.Bgr2Bitmap(buf);
                        }
                    }

                    IDCard idCard = new IDCard();
                    idCard.setCardType(type);
                    idCard.setName(idCardInfo.getName());
                    idCard.setSex(idCardInfo.getSex());
                    idCard.setNation(idCardInfo.getNation());
                    idCard.setBirth(idCardInfo.getBirth());
                    idCard.setId(idCardInfo.getId());
                    idCard.setDepart(idCardInfo.getDepart());
                    idCard.setValidityTime(idCardInfo.getValidityTime());
                    idCard.setAddress(idCardInfo.getAddress());
                    idCard.setPassNum(idCardInfo.getPassNum());
                    idCard.setVisaTimes(idCardInfo.getVisaTimes());
                    idCard.setPhoto(photo);
                    if (null != onReadCardListener) {
                        onReadCardListener.onReadIdCard(idCard);
                    }
                } else if (2 == type) {
                    IDPRPCardInfo idpr = idCardReader.getLastPRPIDCardInfo();

                    Bitmap photo = null;
                    if (idpr.getPhotolength() > 0) {
                        byte[] buf = new byte[WLTService.imgLength];
                        if (1 == WLTService.wlt2Bmp(idpr.getPhoto(), buf)) {
                            photo = IDPhotoHelper.Bgr2Bitmap(buf);
                        }
                    }

                    IDCard idCard = new IDCard();
                    idCard.setCardType(type);
                    idCard.setName(idpr.getCnName());
                    idCard.setSex(idpr.getSex());
                    idCard.setBirth(idpr.getBirth());
                    idCard.setId(idpr.getId());
                    // This card info supplies no issuing authority, so a fixed string is stored.
                    idCard.setDepart("公安部");
                    idCard.setValidityTime(idpr.getValidityTime());
                    idCard.setEnName(idpr.getEnName());
                    idCard.setCountry(idpr.getCountry());
                    idCard.setCountryCode(idpr.getCountryCode());
                    idCard.setDeptCode(idpr.getDeptCode());
                    idCard.setLicVer(idpr.getLicVer());
                    idCard.setLicType(idpr.getLicType());
                    idCard.setPhoto(photo);
                    if (null != onReadCardListener) {
                        onReadCardListener.onReadIdCard(idCard);
                    }
                }
                Log.i("type", "read time " + (System.currentTimeMillis() - time_start) + "(ms)");
            } catch (Exception e) {
                SystemClock.sleep(50);
                // 无效读卡
                try {
                    // Reads the card serial as a hex string. Example: the same card read on two
                    // ticks in a row is reported once in uppercase. An empty read in between
                    // clears lastNum, so the card is reported again on the next read.
                    String number = idCardReader.MF_GET_SNR_HEX(0, (byte) 0x26, (byte) 0);
                    if (TextUtils.isEmpty(number)) {
                        if (lastNum != null) {
                            lastNum = null;
                        }
                    } else {
                        String tmpNum = lastNum;
                        lastNum = number;
                        if (!number.equals(tmpNum)) {
                            if (null != onReadCardListener) {
                                onReadCardListener.onRead(number.toUpperCase(Locale.ENGLISH));
                            }
                        }
                    }
                } catch (Exception f){
                    // A failed serial read also clears lastNum, so the next card read is reported
                    // even if it is the same one.
                    if (lastNum != null) {
                        lastNum = null;
                    }
                }
            }
        }
    }

    /**
     * Polls the I2C reader on each tick and reports a number only when it differs from the
     * previous raw read. Example: "AA0101EB1A7F98" matches the prefix, and substring(6, 12) gives
     * "EB1A7F", dropping both the prefix and the last two characters. Deduplication compares the
     * raw string before stripping.
     */
    private class ReadI2CThread extends TimerTask {

        private String lastNum;

        @Override
        public void run() {
            String cardNumber = I2CReadCardUtil.readCard();
            if (TextUtils.isEmpty(cardNumber)) {
                if (lastNum != null) {
                    lastNum = null;
                }
            } else {
                String tmpNum = lastNum;
                lastNum = cardNumber;
                if (!cardNumber.equals(tmpNum)) {

                    // 返回类型如 AA0101EB1A7F98，去除前六位及末两位
                    if (cardNumber.length() > 6) {
                        String start = cardNumber.substring(0, 6);
                        if (start.matches("^AA[0-9A-F]{2}01$")) {
                            cardNumber = cardNumber.substring(6,cardNumber.length()-2);
                        }
                    }

                    // Local copy so a concurrent stop cannot null the field between the check and
                    // the call.
                    OnReadCardListener listener = onReadCardListener;
                    if(null != listener) {
                        listener.onRead(cardNumber);
                    }
                }
            }
        }
    }

    /**
     * Written only by the probe callback in getDevicesType, with non-empty data other than "null".
     * It is never cleared.
     */
    private String serialPortResult = null;
    private volatile SerialPortUtil serialPortUtil;


    /**
     * 重置状态，已设备状态重新检测。可以用于刷新设备状态检测程序
     */
    public void reset() {
        // Only the cached type is removed. This instance keeps its devicesType, and only a
        // CardHandler created afterwards reads the cache and probes again.
        appPreferences.remove(APP_PREFERENCES_KEY);
    }
}
