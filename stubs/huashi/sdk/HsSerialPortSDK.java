// Stand-in for the closed Huashi ID-card reader SDK (huashi.sdk); the SDK and the reader are not
// available here. The reader answers on the serial port only when the system property
// stub.idreader.serial is "hs". Cards come from system properties:
//  - stub.idcard.id: an ID card with this number lies on the reader (name from stub.idcard.name,
//    photo from the picture file named by stub.idcard.photo);
//  - stub.card.sn: an M1 card with this serial number (hex text, first 4 bytes used).
package huashi.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HsSerialPortSDK {

    public static final String PROP_SERIAL_READER = "stub.idreader.serial";
    public static final String PROP_ID = "stub.idcard.id";
    public static final String PROP_NAME = "stub.idcard.name";
    public static final String PROP_PHOTO = "stub.idcard.photo";
    public static final String PROP_SN = "stub.card.sn";

    private boolean open;

    public HsSerialPortSDK(Context context, String wltLibPath) {
    }

    /** 0 when the reader answers on the port, -1 otherwise. */
    public synchronized int init(String port, int baudrate, int flags) {
        open = "hs".equals(System.getProperty(PROP_SERIAL_READER));
        return open ? 0 : -1;
    }

    public synchronized String GetSAM() {
        return open ? "HS stand-in 1.0" : null;
    }

    public int M1PowerOn() {
        return open ? 0 : -1;
    }

    public int M1Powerdown() {
        return open ? 0 : -1;
    }

    /** 0 when an ID card lies on the reader. */
    public synchronized int Authenticate(long timeoutMs) {
        return open && property(PROP_ID) != null ? 0 : -1;
    }

    public synchronized int Read_Card(HSIDCardInfo info, int timeoutMs) {
        String id = property(PROP_ID);
        if (!open || id == null) {
            return -1;
        }
        info.idCard = id;
        info.peopleName = System.getProperty(PROP_NAME, "TEST");
        info.wltData = photo();
        return 0;
    }

    /** 0 with the card's serial number in snr when an M1 card lies on the reader. */
    public synchronized int M1_Request(byte mode, byte[] snr, byte[] tagType) {
        String sn = property(PROP_SN);
        if (!open || sn == null || sn.length() % 2 != 0 || !sn.matches("[0-9A-Fa-f]+")) {
            return -1;
        }
        for (int i = 0; i < snr.length; i++) {
            snr[i] = 2 * i + 2 <= sn.length() ? (byte) Integer.parseInt(sn.substring(2 * i, 2 * i + 2), 16) : 0;
        }
        return 0;
    }

    public synchronized int close() {
        open = false;
        return 0;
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
