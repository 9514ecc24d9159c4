// Stand-in for the FastBle Bluetooth LE library (com.clj.fastble), which is not served by Maven
// Central; no Bluetooth radio is available here.
package com.clj.fastble.data;

public class BleDevice {

    private final String mac;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
