// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here. The USB reader is attached only when the system property stub.idreader.usb
// is "zk" (default "dk": the DK reader is the attached one); a serial reader answers only when
// the system property stub.idreader.serial is "zk". Cards come from system properties:
//  - stub.idcard.id: an ID card with this number lies on the reader (name from stub.idcard.name,
//    photo from the picture file named by stub.idcard.photo); it is read once, then findCard
//    answers false until the property is cleared or changed;
//  - stub.card.sn: a card that is not an ID card, with this serial number (hex text).
package com.quanetia.android.biometric.module.idcard;

import com.quanetia.android.biometric.core.device.TransportType;
import com.quanetia.android.biometric.module.idcard.meta.IDCardInfo;
import com.quanetia.android.biometric.module.idcard.meta.IDPRPCardInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IDCardReader {

    public static final String PROP_SERIAL_READER = "stub.idreader.serial";
    public static final String PROP_USB_READER = "stub.idreader.usb";
    public static final String PROP_ID = "stub.idcard.id";
    public static final String PROP_NAME = "stub.idcard.name";
    public static final String PROP_PHOTO = "stub.idcard.photo";
    public static final String PROP_SN = "stub.card.sn";
    private static final int TYPE_ID_CARD = 1;

    private final TransportType type;
    private boolean open;
    private String lastReadId;
    private IDCardInfo lastInfo;

    IDCardReader(TransportType type) {
        this.type = type;
    }

    public synchronized void open(int index) {
        if (type == TransportType.SERIALPORT && !"zk".equals(System.getProperty(PROP_SERIAL_READER))) {
            throw new IllegalStateException("no ID card reader on the serial port");
        }
        if (type == TransportType.USB && !"zk".equals(System.getProperty(PROP_USB_READER, "dk"))) {
            throw new IllegalStateException("no ID card reader on USB");
        }
        open = true;
    }

    public synchronized void close(int index) {
        open = false;
    }

    public synchronized String Get_VersionNum(int index) {
        checkOpen();
        return "ZK stand-in 1.0";
    }

    /** Whether a card not read yet lies on the reader. */
    public synchronized boolean findCard(int index) {
        checkOpen();
        String id = property(PROP_ID);
        if (id == null || !id.equals(lastReadId)) {
            lastReadId = null;
        }
        return (id != null && lastReadId == null) || property(PROP_SN) != null;
    }

    /** Fails when the card on the reader is not an ID card. */
    public synchronized boolean selectCard(int index) {
        checkOpen();
        if (property(PROP_ID) == null) {
            throw new IllegalStateException("not an ID card");
        }
        return true;
    }

    /** Reads the ID card and returns its type (1, resident ID card). */
    public synchronized int readCardEx(int index, int mode) {
        checkOpen();
        String id = property(PROP_ID);
        if (id == null) {
            throw new IllegalStateException("no ID card");
        }
        lastReadId = id;
        lastInfo = new IDCardInfo(System.getProperty(PROP_NAME, "TEST"), id, photo());
        return TYPE_ID_CARD;
    }

    public synchronized IDCardInfo getLastIDCardInfo() {
        return lastInfo;
    }

    public IDPRPCardInfo getLastPRPIDCardInfo() {
        return new IDPRPCardInfo();
    }

    /** The serial number of the card on the reader, or "" when there is none. */
    public synchronized String MF_GET_SNR_HEX(int index, byte mode, byte halt) {
        checkOpen();
        String sn = property(PROP_SN);
        return sn == null ? "" : sn;
    }

    private void checkOpen() {
        if (!open) {
            throw new IllegalStateException("reader not open");
        }
    }

    private static String property(String name) {
        String value = System.getProperty(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static byte[] photo() {
        String path = property(PROP_PHOTO);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
