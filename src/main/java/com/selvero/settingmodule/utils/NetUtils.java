package com.selvero.settingmodule.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPv4 text helpers for the Ethernet dialog. Text is parsed locally; no name lookup is made.
 */
public class NetUtils {

    /**
     * "192.168.1.10" gives that address; anything that is not four dot-separated numbers 0-255
     * gives null.
     */
    public static Inet4Address getIPv4Address(String text) {
        byte[] bytes = parseIPv4(text);
        if (bytes == null) {
            return null;
        }
        try {
            return (Inet4Address) InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * The prefix length of a dotted mask: "255.255.255.0" gives 24. A mask that is not valid IPv4
     * text or whose one bits are not contiguous from the left gives 0.
     */
    public static int maskStr2InetMask(String mask) {
        byte[] bytes = parseIPv4(mask);
        if (bytes == null) {
            return 0;
        }
        int value = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        int prefix = Integer.bitCount(value);
        // Contiguous ones from the left: the inverted mask plus one is a power of two (or zero).
        int inverted = ~value;
        if ((inverted & (inverted + 1)) != 0) {
            return 0;
        }
        return prefix;
    }

    private static byte[] parseIPv4(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            return null;
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("\\d{1,3}")) {
                return null;
            }
            int value = Integer.parseInt(parts[i]);
            if (value > 255) {
                return null;
            }
            bytes[i] = (byte) value;
        }
        return bytes;
    }
}
