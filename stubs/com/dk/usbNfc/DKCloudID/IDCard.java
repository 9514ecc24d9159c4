// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
// Only named by the app as a field type: empty, to compile.
package com.dk.usbNfc.DKCloudID;

public class IDCard {
}
