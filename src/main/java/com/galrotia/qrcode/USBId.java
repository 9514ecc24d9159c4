package com.galrotia.qrcode;

/**
 * A USB vendor id / product id pair that identifies a scanner.
 */
public class USBId {
    private final int vid;
    private final int pid;

    public USBId(int vid, int pid) {
        this.vid = vid;
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public int getPid() {
        return pid;
    }
}
