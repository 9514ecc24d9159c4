/*
 * Single-character record ids that WriteVendorStorage passes to its native storage calls.
 */
package com.yt.tystorage.utils;

public class Constants {

    public static final char KEY_ID = 0x11;
    public static final char UUID_ID = 0x10;
    public static final char SN_ID = 0x01;
    public static final char SN_WLAN_MAC = 0x03;
}
