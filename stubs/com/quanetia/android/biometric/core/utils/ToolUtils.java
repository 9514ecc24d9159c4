// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
package com.quanetia.android.biometric.core.utils;

public class ToolUtils {

    /** Logs the bytes as hex text. */
    public static void outputHexString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length && i < bytes.length; i++) {
            sb.append(String.format("%02X ", bytes[i] & 0xff));
        }
        LogHelper.i(sb.toString().trim());
    }
}
