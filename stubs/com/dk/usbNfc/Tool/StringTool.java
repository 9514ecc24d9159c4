// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
package com.dk.usbNfc.Tool;

public class StringTool {

    /** Bytes as upper-case hex text without separators, e.g. {0x0A, 0xFF} gives "0AFF". */
    public static String byteHexToSting(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
