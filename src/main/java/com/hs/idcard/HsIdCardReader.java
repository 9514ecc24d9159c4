/*
 * Wraps a serial-port card module behind the IdCardReader interface. init opens the port, using
 * port and baud settings from a Bundle when one is given. start schedules a TimerTask on a Timer.
 * Each poll powers the module on and tries to authenticate and read an ID card, which it turns
 * into an IDCard with a decoded photo; if that fails it requests an M1 card serial. lastNum is
 * shared by the timer thread and the main-looper handler, and it stops a card left on the reader
 * from being reported again and again. stop cancels polling and pending resets, and close releases
 * the port.
 */
package com.hs.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.cloud.idcard.IdCardReader;
import com.cloud.idcard.ReadIdCardListener;
import com.dk.usbNfc.Tool.StringTool;
import com.galrotia.library_card.IDCard;
import com.quanetia.android.IDReader.IDPhotoHelper;
import com.quanetia.android.IDReader.WLTService;

import huashi.sdk.HSIDCardInfo;
import huashi.sdk.HSLOG;
import huashi.sdk.HsSerialPortSDK;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HsIdCardReader implements IdCardReader {


    private HsSerialPortSDK ComApi = null;
    private String idSerialName = "/dev/ttyS2";
    private int idBaudrate = 115200;
    private ReadIdCardListener readIdCardListener;
    private ReadIdCardThread readIdCardThread;
    private Timer timer;

    private boolean isOpen = false;

    public void init(Context context, Bundle extras) {
        if (extras != null) {
            // Keys missing from extras fall back to the same defaults as the fields, so an empty
            // Bundle keeps /dev/ttyS2 at 115200.
            idSerialName = extras.getString("nodeSerialPort", "/dev/ttyS2");
            idBaudrate = extras.getInt("baudrateSerialPort", 115200);
        }
        init(context);
    }

    @Override
    public void init(Context context) {
        try {
            ComApi = new HsSerialPortSDK(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/wltlib");
            int ret;
            HSLOG.m_Addlog = false;
            // Only a return of 0 sets isOpen; on any other value or an exception it stays false,
            // though ComApi may already be non-null.
            ret = ComApi.init(idSerialName, idBaudrate, 0);
            if (ret == 0) {
                Log.i("hsCard", "模组连接成功");
                isOpen = true;
            } else {
                Log.i("hsCard", "模组连接失败");
            }
        } catch (Exception e) {
            Log.i("hsCard", "模组初始化失败", e);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Returns null until init has created the SDK object.
     */
    public String version() {
        if (ComApi == null) {
            return null;
        }
        String num = ComApi.GetSAM();
        Log.i("hsCard", "HS SAM " + num);
        return num;
    }

    // 上个读卡号
    private String lastNum;

    /**
     * Clearing lastNum lets the card that is still on the reader trigger a callback again.
     */
    private Runnable resetLastNum = new Runnable() {
        @Override
        public void run() {
            lastNum = null;
        }
    };


    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void start(ReadIdCardListener readIdCardListener) {
        this.readIdCardListener = readIdCardListener;
        // Any previous task and timer are cancelled first so two polling loops never run together;
        // a cancelled TimerTask can't be scheduled again, so a new one is made.
        if (readIdCardThread != null) {
            readIdCardThread.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        this.readIdCardThread = new ReadIdCardThread();
        timer = new Timer();
        // First poll after 100 ms, then fixed-delay every 500 ms, so a slow read pushes the next
        // poll back.
        timer.schedule(readIdCardThread, 100, 500);
    }

    @Override
    public void stop() {
        if (readIdCardThread != null) {
            readIdCardThread.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops a pending resetLastNum, so lastNum keeps its value across stop and start.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void close() {
        try {
            ComApi.close();
        } catch (Exception ignored) {
        }


    }

    private SimpleDateFormat chinaSdf1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * Null or blank input gives 0; other non-numeric text throws NumberFormatException.
     */
    private int strToInt(String input) {
        if (input == null || input.trim().length() == 0) {
            return 0;
        }
        return Integer.parseInt(input);
    }

    private class ReadIdCardThread extends TimerTask {
        @Override
        public void run() {
            ComApi.M1PowerOn();
            SystemClock.sleep(100);
            // Zero means an ID card answered; any other value goes to the M1 request branch
            // instead.
            int i = ComApi.Authenticate(200L);
            if (i == 0) {
                HSIDCardInfo idcard = new HSIDCardInfo();
                if (ComApi.Read_Card(idcard, 2300) == 0) {
                    IDCard card = new IDCard();
                    card.setName(idcard.getPeopleName());
                    // certType " " gives type 1, "I" gives type 2, and "J" gives type 3, while any
                    // other value leaves the type unset; for type 2 the people name becomes the
                    // English name and the Chinese name replaces it.
                    if (" ".equals(idcard.getcertType())) {
                        card.setCardType(1);
                    } else if ("I".equals(idcard.getcertType())) {
                        card.setCardType(2);
                        card.setEnName(idcard.getPeopleName());
                        card.setName(idcard.getstrChineseName());
                        card.setLicVer(idcard.getstrCertVer());
                        card.setCountry(idcard.getstrNationCode());
                    } else if ("J".equals(idcard.getcertType())) {
                        card.setCardType(3);
                    }
                    card.setSex(idcard.getSex());
                    card.setNation(idcard.getPeople());
                    card.setBirth(chinaSdf1.format(idcard.getBirthDay()));
                    card.setId(idcard.getIDCard());
                    card.setDepart(idcard.getDepartment());
                    // Start and end dates are joined with a hyphen.
                    card.setValidityTime(idcard.getStrartDate() + "-" + idcard.getEndDate());
                    card.setAddress(idcard.getAddr());
                    card.setPassNum(idcard.getPassCheckID());
                    card.setVisaTimes(strToInt(idcard.getissuesNum()));
                    try {
                        byte[] buffer = new byte[WLTService.imgLength];

                        // Only a result of 1 builds a Bitmap; any other result sets the photo to
                        // null, and an exception leaves the photo unset while the card is still
                        // reported.
                        int result = WLTService.wlt2Bmp(idcard.getwltdata(), buffer);
                        if (1 == result) {
                            // 将bgr格式转为Bitmap
                            Bitmap bitmap = IDPhotoHelper.Bgr2Bitmap(buffer);
                            card.setPhoto(bitmap);
                        } else {
                            card.setPhoto(null);
                        }
                    } catch (Exception e) {
                        Log.e("hsCard", "头像解析失败", e);
                    }


                    // 上次读到的卡,就是放在那不走,还是可以读到，导致一直重置定时器,避免同一张卡一直回调
                    if (card.getId().equals(lastNum)) {
                        ComApi.M1Powerdown();
                        Log.i("hsCard", "身份证号一致, 认定为未离开 " + card.getId());
                        return;
                    }
                    lastNum = card.getId();

                    if (readIdCardListener != null) {
                        readIdCardListener.onReadIdCard(card);
                    }
                    SystemClock.sleep(300);

                    handler.removeCallbacks(resetLastNum);
                    // A card left in place returns early on each poll without rescheduling this,
                    // so it is reported again about 5 s after its last callback.
                    handler.postDelayed(resetLastNum, 5000);


                } else {
                    // A failed read clears lastNum so the same card is reported once it reads
                    // again.
                    lastNum = null;
                }
                ComApi.M1Powerdown();
            } else {

                byte[] bytSnr = new byte[4];
                byte[] bytTageType = new byte[2];

                if (ComApi.M1_Request((byte) 0x00, bytSnr, bytTageType) == 0) {
                    // The raw hex string is compared with lastNum, but the listener receives the
                    // upper-cased form.
                    String carSn = StringTool.byteHexToSting(bytSnr);
                    if (carSn.equals(lastNum)) {
                        Log.i("hsCard", "M1卡未离开");
                        ComApi.M1Powerdown();
                        return;
                    }
                    lastNum = carSn;
                    if (readIdCardListener != null) {
                        readIdCardListener.onReadCarSn(carSn.toUpperCase(Locale.ENGLISH));
                    }

                    // No new reset is posted here, so an M1 card stays suppressed until a poll
                    // finds no card and clears lastNum.
                    handler.removeCallbacks(resetLastNum);

                } else {
                    lastNum = null;
                }
                ComApi.M1Powerdown();

            }

        }
    }

}
