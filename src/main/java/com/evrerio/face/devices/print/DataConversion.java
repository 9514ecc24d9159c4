/*
 * Writes the first length bytes as two uppercase hex digits each, e.g. {0x0A, 0xFF} gives "0AFF".
 * A length beyond the array throws.
 */
package com.evrerio.face.devices.print;

/**
 * 打印机回传数据转十六进制文本
 */
public class DataConversion {

    public static String toHexString(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
