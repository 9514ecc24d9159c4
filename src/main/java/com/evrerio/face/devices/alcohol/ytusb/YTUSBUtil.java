/*
 * Builds the six-byte start and end frames, which share the 0xAD 0xBC header and differ only at
 * index 2 (0x07 or 0x0D). It also reads single bytes from a frame by position, returning -1 when
 * the index cannot be read.
 */
package com.evrerio.face.devices.alcohol.ytusb;

public class YTUSBUtil {

    public static byte[] getStartTest() {
        return new byte[]{(byte) 0xAD, (byte) 0xBC, (byte) 0x07, (byte) 0x01, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getEndTest() {
        return new byte[]{(byte) 0xAD, (byte) 0xBC, (byte) 0x0D, (byte) 0x01, (byte) 0x00, (byte) 0x00};
    }

    public static int getCommand(byte[] data) {
        try {
            return data[2];
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getData0(byte[] data) {
        try {
            return data[4];
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getData1(byte[] data) {
        try {

            return data[5];
        } catch (Exception e) {
            return -1;
        }
    }
}
