// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here. It plays a reader that is attached while the system property
// stub.idreader.usb is "dk" (the default): it reports the connection once a callback is set and,
// while searching (every 200 ms), reports each card laid on it once:
//  - an ID card while the system property stub.idcard.id is set (name from stub.idcard.name,
//    photo from the picture file named by stub.idcard.photo);
//  - a Mifare card whose UID is the hex text of stub.card.sn.
// Clearing or changing a property takes the card away or lays another one.
package com.dk.usbNfc.DeviceManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dk.usbNfc.Card.Mifare;
import com.dk.usbNfc.DKCloudID.IDCardData;
import com.dk.usbNfc.Exception.DeviceNoResponseException;

import java.io.FileInputStream;
import java.io.IOException;

public class UsbNfcDevice {

    public static final String PROP_USB_READER = "stub.idreader.usb";
    public static final String PROP_ID = "stub.idcard.id";
    public static final String PROP_NAME = "stub.idcard.name";
    public static final String PROP_PHOTO = "stub.idcard.photo";
    public static final String PROP_SN = "stub.card.sn";
    private static final int CARD_TYPE_MIFARE = 4;

    private volatile DeviceManagerCallback callBack;
    private volatile Thread searchThread;
    private volatile Object card;
    private String lastId;
    private String lastSn;

    public UsbNfcDevice(Context context) {
    }

    /** Sets the callback and, when the reader is attached, reports it from a device thread. */
    public void setCallBack(final DeviceManagerCallback callBack) {
        this.callBack = callBack;
        if (!"dk".equals(System.getProperty(PROP_USB_READER, "dk"))) {
            return;
        }
        new Thread("dk-usb") {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReceiveConnectionStatus(true);
                }
            }
        }.start();
    }

    public synchronized boolean startAutoSearchCard(byte delay, byte cardTypes) throws DeviceNoResponseException {
        stoptAutoSearchCard();
        searchThread = new Thread("dk-search") {
            @Override
            public void run() {
                while (searchThread == this) {
                    search();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        searchThread.start();
        return true;
    }

    public synchronized boolean stoptAutoSearchCard() {
        Thread thread = searchThread;
        searchThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        return true;
    }

    public void destroy() {
        stoptAutoSearchCard();
        callBack = null;
    }

    /** The last card found. */
    public Object getCard() {
        return card;
    }

    public boolean openBeep(int onMs, int offMs, int times) {
        return true;
    }

    public boolean closeRf() {
        return true;
    }

    private void search() {
        DeviceManagerCallback cb = callBack;
        if (cb == null) {
            return;
        }
        String id = property(PROP_ID);
        if (id == null) {
            lastId = null;
        } else if (!id.equals(lastId)) {
            lastId = id;
            cb.onReceiveSamVIdStart(new byte[0]);
            cb.onReceiveSamVIdSchedule(100);
            cb.onReceiveIDCardData(idCardData(id));
        }
        String sn = property(PROP_SN);
        if (sn == null) {
            lastSn = null;
        } else if (!sn.equals(lastSn)) {
            lastSn = sn;
            byte[] uid = hex(sn);
            if (uid == null) {
                Log.e("dk", PROP_SN + " is not hex: " + sn);
                return;
            }
            card = new Mifare(uid);
            cb.onReceiveRfnSearchCard(true, CARD_TYPE_MIFARE, uid, uid);
        }
    }

    private static IDCardData idCardData(String id) {
        IDCardData data = new IDCardData();
        data.type = 1;
        data.IDCardNo = id;
        data.Name = System.getProperty(PROP_NAME, "TEST");
        data.Sex = "";
        data.Nation = "";
        data.Born = "19900101";
        data.GrantDept = "";
        data.UserLifeBegin = "20200101";
        data.UserLifeEnd = "20400101";
        data.Address = "";
        data.passport = "";
        data.issueNumber = "";
        String photo = property(PROP_PHOTO);
        data.PhotoBmp = photo == null ? null : decode(photo);
        return data;
    }

    /** Reads the picture through a plain stream: decodeFile closes it through libcore, which a host JVM refuses. */
    private static Bitmap decode(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("dk", "cannot read " + path, e);
            return null;
        }
    }

    private static String property(String name) {
        String value = System.getProperty(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static byte[] hex(String text) {
        if (text.length() % 2 != 0 || !text.matches("[0-9A-Fa-f]+")) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
