// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
// A card found by the reader, known by its UID.
package com.dk.usbNfc.Card;

import com.dk.usbNfc.Tool.StringTool;

public class Mifare {
    private final byte[] uid;

    public Mifare(byte[] uid) {
        this.uid = uid;
    }

    /** The UID as hex text, or null when it is unknown. */
    public String uidToString() {
        return uid == null ? null : StringTool.byteHexToSting(uid);
    }
}
