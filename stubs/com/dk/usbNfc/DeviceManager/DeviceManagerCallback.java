// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
// Receives the reader's events; the app overrides the ones it needs and calls super.
package com.dk.usbNfc.DeviceManager;

import com.dk.usbNfc.DKCloudID.IDCardData;

public class DeviceManagerCallback {

    public void onReceiveConnectionStatus(boolean connected) {
    }

    public void onReceiveRfnSearchCard(boolean success, int cardType, byte[] data, byte[] uid) {
    }

    public void onReceiveRfmSentApduCmd(byte[] response) {
    }

    public void onReceiveSamVIdStart(byte[] data) {
    }

    public void onReceiveSamVIdSchedule(int schedule) {
    }

    public void onReceiveIDCardData(IDCardData idCardData) {
    }

    public void onReceiveSamVIdException(String errorMessage) {
    }

    public void onReceiveSamVIdNotFinish(String errorMessage) {
    }
}
