/*
 * Connects to a USB NFC reader, keeps it searching for cards, and turns what it reports into
 * ReadIdCardListener calls. init must run first, because it builds the device and registers the
 * callback object that drives everything else. A connect event, or start on a connected reader,
 * calls startRead, which restarts auto search a second later. Type 11 serials are decoded inside
 * the callback, other card types are read on a new thread, and identity data is mapped by
 * showIDCardData. stop halts searching and drops the listener until start runs again.
 */
package com.cloud.idcard;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dk.usbNfc.Card.CpuCard;
import com.dk.usbNfc.Card.DESFire;
import com.dk.usbNfc.Card.FeliCa;
import com.dk.usbNfc.Card.Iso15693Card;
import com.dk.usbNfc.Card.Mifare;
import com.dk.usbNfc.Card.Ntag21x;
import com.dk.usbNfc.Card.Topaz;
import com.dk.usbNfc.DKCloudID.IDCard;
import com.dk.usbNfc.DKCloudID.IDCardData;
import com.dk.usbNfc.DeviceManager.DeviceManagerCallback;
import com.dk.usbNfc.DeviceManager.UsbNfcDevice;
import com.dk.usbNfc.Exception.DeviceNoResponseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * Reading is driven by device callbacks: searching begins when the USB device reports a
 * connection, and again when start follows a stop while it is connected.
 */
public class UsbIdCardReader implements IdCardReader {

    private UsbNfcDevice usbNfcDevice;

    private final Semaphore semaphore = new Semaphore(1);
    String TAG = "dk";
    private Context context;
    private ReadIdCardListener readIdCardListener;
    /**
     * Volatile so that a value written from the device callback is visible to start on whatever
     * thread calls it.
     */
    private volatile boolean connected;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this reader, so
     * delayed search starts run on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public void init(Context context) {
        this.context = context;
        //初始化
        usbNfcDevice = new UsbNfcDevice(context);
        // Every device event reaches this class through deviceManagerCallback; without this
        // registration no connect, card or identity callback would reach the listener.
        usbNfcDevice.setCallBack(deviceManagerCallback);

    }

    @Override
    public void start(ReadIdCardListener readIdCardListener) {
        // Stores the listener, replacing any earlier one. A reader that is already connected
        // searches again, as after a stop; otherwise the connect starts the search.
        this.readIdCardListener = readIdCardListener;
        if (connected) {
            startRead();
        }
    }

    @Override
    public void stop() {

        try {
            // Failures while stopping are ignored so that the listener is still cleared below.
            usbNfcDevice.stoptAutoSearchCard();
        } catch (Exception e) {

        }
        // Each callback checks the listener for null first, so card, serial and error results
        // arriving after this are dropped.
        readIdCardListener = null;
    }

    @Override
    public void close() {
        usbNfcDevice.destroy();
        usbNfcDevice = null;

        // Removes any pending delayed search start so that it does not run against the destroyed
        // device.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开启自动寻卡，失败时最多重试10次
     *
     * @return 返回是否开启成功
     * @throws DeviceNoResponseException 如果设备未在规定时间响应则会抛出此异常
     */
    private boolean startAutoSearchCard() throws DeviceNoResponseException {
        // i is checked at 0 through 10, so a device that keeps refusing gets 11 calls in all: the
        // first call plus ten retries. The result b from the last call is returned, and a
        // DeviceNoResponseException ends the loop at once and propagates.
        int i = 0;
        boolean b;
        while (true) {
            b = usbNfcDevice.startAutoSearchCard((byte) 20, (byte) 0x76);
            if (b || i++ >= 10) {
                break;
            }
        }
        return b;
    }

    /**
     * Set when identity parsing starts and when progress reaches 100; nothing here reads them.
     */
    long time_start = 0, time_end = 0;

    private void startRead() {
        try {

            // Stops any running search first so that the restart below begins from a stopped
            // device; errors are ignored, for example when nothing is running.
            usbNfcDevice.stoptAutoSearchCard();
        } catch (Exception e) {

        }
        // The restart waits 1000 ms on the handler; close cancels it if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A false result after all retries and a thrown exception are both reported
                    // through onError, but only while a listener is set.
                    if (!startAutoSearchCard() && readIdCardListener != null) {
                        readIdCardListener.onError(new RuntimeException("Auto search card could not be started"));
                    }
                } catch (Exception e) {
                    if (readIdCardListener != null) {
                        readIdCardListener.onError(new RuntimeException(e.getMessage()));
                    }
                }
            }
        }, 1000);
    }


    /**
     * 字符串 转Int，无法解析时返回0
     *
     * @param v
     * @return
     */
    private int parseInt(String v) {
        try {
            // null and "" return 0 without throwing; "12" gives 12, and "1a" or a value beyond int
            // range gives 0 from the catch.
            if (v == null || v.length() == 0) return 0;
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 格式化 字符串  去除左右空格
     *
     * @param str
     * @return
     */
    private String trim(String str) {
        // null passes through unchanged instead of throwing.
        return str != null ? str.trim() : str;
    }

    IDCard idCard = null;

    /**
     * 回调身份证信息
     *
     * @param idCardData 识别的身份证数据
     */
    private void showIDCardData(IDCardData idCardData) {
        // A new card is built for each result, filled with trimmed copies of the device fields.
        com.galrotia.library_card.IDCard card = new com.galrotia.library_card.IDCard();
        card.setCardType(idCardData.type);
        card.setName(this.trim(idCardData.Name));
        card.setSex(this.trim(idCardData.Sex));
        card.setNation(this.trim(idCardData.Nation));
        try {
            SimpleDateFormat sdfold = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Converts the eight-digit birth date, so "19900102" becomes "1990年01月02日"; if parsing
            // fails, the birth stays unset and the rest of the card is still filled.
            Date borduolddDate = sdfold.parse(this.trim(idCardData.Born));
            card.setBirth(chinaSdf1.format(borduolddDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        card.setId(this.trim(idCardData.IDCardNo));
        card.setDepart(this.trim(idCardData.GrantDept));
        try {
            SimpleDateFormat sdfold = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Both ends must parse or the validity stays unset; "20200101" and "20300101" give
            // "2020.01.01-2030.01.01".
            Date userLifeBegin = sdfold.parse(this.trim(idCardData.UserLifeBegin));
            Date userLifeEnd = sdfold.parse(this.trim(idCardData.UserLifeEnd));
            StringBuilder sb = new StringBuilder();
            sb.append(chinaSdf2.format(userLifeBegin)).append("-").append(chinaSdf2.format(userLifeEnd));
            card.setValidityTime(sb.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        card.setAddress(this.trim(idCardData.Address));
        card.setPassNum(this.trim(idCardData.passport));
        // The issue number becomes an int, 0 when it is missing or not numeric.
        card.setVisaTimes(this.parseInt(idCardData.issueNumber));
        card.setPhoto(idCardData.PhotoBmp);
        // Reads the listener once, so a stop between the null check and the call cannot make it
        // null at the call.
        ReadIdCardListener listener = readIdCardListener;
        if (listener != null) {
            listener.onReadIdCard(card);
        }

    }

    /**
     * Shared output formats, reused for every card instead of being created on each call.
     */
    SimpleDateFormat chinaSdf1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    SimpleDateFormat chinaSdf2 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    private DeviceManagerCallback deviceManagerCallback = new DeviceManagerCallback() {
        @Override
        public void onReceiveConnectionStatus(boolean connectionStatus) {
            super.onReceiveConnectionStatus(connectionStatus);
            Log.i(TAG, "USB连接状态发生变化: " + connectionStatus);
            // Only a connect starts reading; a disconnect is just noted.
            connected = connectionStatus;
            if (connectionStatus) {
                startRead();
            }
        }

        /**
         * 设备返回检测到的卡<br>
         * success：调用是否成功<br>
         * cardType：卡类型 <br>
         */

        @Override
        public void onReceiveRfnSearchCard(boolean success, int cardTypeTemp, byte[] bytes, final byte[] uid) {
            super.onReceiveRfnSearchCard(success, cardTypeTemp, bytes, uid);
            if (success) {
                // A failed search or a card type of 0 produces no callback.
                if (cardTypeTemp != 0) {
                    // 类型11：卡号直接在返回数据的后四个字节中
                    if (cardTypeTemp == 11) {
                        // Any other length is ignored, so no serial is reported.
                        if (bytes != null && bytes.length == 5) {

                            // Packs bytes 1 to 4 big-endian, so {_,0x00,0x01,0x02,0x03} gives
                            // 66051, shown as "0000066051". A set top bit is shown as the unsigned
                            // value.
                            int tempcardNo = ((bytes[1] & 0x000000FF) << 24 |
                                    ((bytes[2] & 0x000000FF) << 16)
                                    | ((bytes[3] & 0x000000FF) << 8) | (bytes[4] & 0x000000FF));
                            // "%010d" pads with leading zeros to ten digits, which every unsigned
                            // 32-bit value fits, up to 4294967295.
                            String sn = String.format("%010d", tempcardNo & 0xFFFFFFFFL);
                            if (readIdCardListener != null) {
                                readIdCardListener.onReadCarSn(sn);
                            }
                        }
                    } else {
                        // Copied into a final local so that the anonymous Runnable can capture it.
                        final int cardType = cardTypeTemp;
                        // Card reading runs on its own thread rather than inside the device
                        // callback.
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // readWriteCardDemo returns true unless it throws, so a
                                    // handled card leads to the beep; an exception skips both the
                                    // beep and closeRf and is ignored.
                                    if (readWriteCardDemo(cardType)) {
                                        usbNfcDevice.openBeep(50, 50, 3);
                                    } else {
                                        usbNfcDevice.closeRf();
                                    }
                                } catch (Exception e) {
                                }
                                semaphore.release();
                            }
                        });

                        thread.start();
                    }
                }
            }
        }


        @Override
        public void onReceiveRfmSentApduCmd(byte[] bytes) {
            super.onReceiveRfmSentApduCmd(bytes);
            String str = String.format("%04X", Integer.valueOf(1000));
        }


        /**
         * 身份证开始解析
         */
        @Override
        public void onReceiveSamVIdStart(byte[] bytes) {
            super.onReceiveSamVIdStart(bytes);
            Log.i(TAG, "开始解析");
            // Only records a start time; the listener is not called here.
            time_start = System.currentTimeMillis();

        }

        /**
         * 证件读卡进度
         *
         * @param schedule          进度百分比
         */
        @Override
        public void onReceiveSamVIdSchedule(int schedule) {
            super.onReceiveSamVIdSchedule(schedule);
            Log.i(TAG, "正在读取身份证信息 " + schedule);
            // Only the final value of 100 records an end time; every value is logged.
            if (schedule == 100) {
                time_end = System.currentTimeMillis();
            }
        }

        /**
         * 返回识别的身份证数据
         *
         * @param idCardData 识别的身份证数据
         */
        @Override
        public void onReceiveIDCardData(final IDCardData idCardData) {
            super.onReceiveIDCardData(idCardData);
            // Identity data goes straight to showIDCardData, on whichever thread the device uses
            // for this callback.
            showIDCardData(idCardData);
        }


        /**
         * 识别身份证发生错误
         *
         * @param errorMessage 错误信息
         */
        @Override
        public void onReceiveSamVIdException(String errorMessage) {
            super.onReceiveSamVIdException(errorMessage);
            Log.e(TAG, "云解析异常 " + errorMessage);
            // Uses the same single read of the listener as showIDCardData and wraps the message in
            // a RuntimeException.
            ReadIdCardListener listener = readIdCardListener;
            if (listener != null) {
                listener.onError(new RuntimeException(errorMessage));
            }
        }

        /**
         * 上次识别身份证未完成
         *
         * @param errorMessage
         */
        @Override
        public void onReceiveSamVIdNotFinish(String errorMessage) {
            // Only logged; the listener is not told.
            Log.e(TAG, "上次云解析未完成异常回调 " + errorMessage);
        }


    };

    /**
     * Synchronized so that card-reading threads started by consecutive search results run one at a
     * time on this reader. Each handled type casts getCard() to its card class, takes its UID
     * string and reports it uppercased through onReadCarSn. A null card or a null UID reports
     * nothing.
     */
    private synchronized boolean readWriteCardDemo(int cardType) {

        // Types 1, 3, 4, 5, 6, 7 and 10 are handled; any other type matches no case and just
        // returns true.
        switch (cardType) {
            case 1:
                CpuCard cpuCard = (CpuCard) usbNfcDevice.getCard();
                if (cpuCard != null) {
                    String sn = cpuCard.uidToString();
                    if (readIdCardListener != null) {
                        if (sn != null) {
                            // Locale.ENGLISH keeps the uppercasing independent of the device's
                            // default locale.
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
            case 10:
                Topaz topaz = (Topaz) usbNfcDevice.getCard();
                if (topaz != null) {
                    String sn = topaz.uidToString();
                    if (readIdCardListener != null) {
                        if (topaz.uidToString() != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
            case 3:
                FeliCa feliCa = (FeliCa) usbNfcDevice.getCard();
                if (feliCa != null) {
                    String sn = feliCa.uidToString();
                    if (readIdCardListener != null) {
                        if (sn != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
            case 4:
                Mifare mifareCard = (Mifare) usbNfcDevice.getCard();
                if (mifareCard != null) {
                    String sn = mifareCard.uidToString();
                    if (readIdCardListener != null) {
                        if (sn != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }


                break;
            case 5:
                Iso15693Card iso15693Card = (Iso15693Card) usbNfcDevice.getCard();
                if (iso15693Card != null) {
                    String sn = iso15693Card.uidToString();
                    if (readIdCardListener != null) {
                        if (sn != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
            case 6:
                Ntag21x ntag21x = (Ntag21x) usbNfcDevice.getCard();
                if (ntag21x != null) {
                    String sn = ntag21x.uidToString();
                    if (readIdCardListener != null) {
                        if (sn != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
            case 7:
                DESFire desfire = (DESFire) usbNfcDevice.getCard();
                if (desfire != null) {
                    String sn = desfire.uidToString();
                    if (readIdCardListener != null) {
                        if (desfire.uidToString() != null) {
                            readIdCardListener.onReadCarSn(sn.toUpperCase(Locale.ENGLISH));
                        }
                    }
                }
                break;
        }

        return true;
    }


}
