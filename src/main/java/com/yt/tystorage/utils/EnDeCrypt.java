package com.yt.tystorage.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex text helpers for the vendor storage: text to the hex of its UTF-8 bytes, hex to bytes and
 * bytes to upper-case hex with no separators.
 */
public class EnDeCrypt {

    /** "4142" gives {0x41, 0x42}; white space is ignored, an odd last digit is dropped. */
    public static byte[] HexString2Bytes(String hex) {
        String s = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** "AB" gives "4142". */
    public static String StringToHex(String text) {
        return Bytes2HexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** {0x0C, (byte) 0xAA} gives "0CAA". */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
