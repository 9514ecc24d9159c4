package com.cynefen.hidlib.callback;

/**
 * One packet read from the HID device: its raw bytes, and its payload as text in the format set
 * by HIDManager.setFormat. status is the report id of the packet's first report.
 */
public interface HIDDataListener {
    void onOriginalDataReceived(byte status, byte[] data, int length);

    void onDataReceived(byte status, String data);
}
