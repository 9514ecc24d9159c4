package com.cynefen.hidlib.util;

/**
 * Bytes to hex text and back.
 */
public class HexUtil {

    /** {0x0C, (byte) 0xAA} gives "0caa". */
    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** "0caa" gives {0x0C, (byte) 0xAA}; case and white space do not matter. */
    public static byte[] decodeHex(String hex) {
        String s = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
