// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
package com.dk.usbNfc.Exception;

/** The reader did not answer in time. */
public class DeviceNoResponseException extends Exception {
    public DeviceNoResponseException(String message) {
        super(message);
    }
}
