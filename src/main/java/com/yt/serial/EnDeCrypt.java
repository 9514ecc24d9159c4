package com.yt.serial;

/**
 * Hex text helpers for the serial and I2C readers: bytes to upper-case hex with no separators and
 * back, and a number as fixed-width hex.
 */
public class EnDeCrypt {

    /** "0C0a06" gives {0x0C, 0x0A, 0x06}; white space is ignored, an odd last digit is dropped. */
    public static byte[] HexString2Bytes(String hex) {
        String s = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** {0x0C, (byte) 0xAA} gives "0CAA". */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** The value as upper-case hex padded with zeros to width digits: (10, 2) gives "0A". */
    public static String TenToHex(int value, int width) {
        return String.format("%0" + width + "X", value);
    }
}
