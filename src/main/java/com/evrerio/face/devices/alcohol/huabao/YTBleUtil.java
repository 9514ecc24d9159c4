/*
 * Builds and parses the byte frames exchanged with the device. A frame is the header 0xBC 0xFD,
 * then a command byte, then a payload-length byte, then the payload and one checksum byte.
 * Incoming frames are read with the same layout by getCommand, getData0, getData1 and
 * getDataForLength. The list and format helpers turn unit, language and run-mode codes into
 * labels.
 */
package com.evrerio.face.devices.alcohol.huabao;

import android.util.Log;

import com.evrerio.face.devices.language.LanguageUtil;

public class YTBleUtil {

    /**
     * Byte 2 is returned signed, so codes above 0x7F come back negative. A null or short array
     * yields -1, which a received 0xFF also gives.
     */
    public static int getCommand(byte[] data) {
        try {
            return data[2];
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Byte 4 is the first payload byte, with the same -1 fallback.
     */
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


    /**
     * Copies byte 3's count of bytes starting at byte 4, leaving out the trailing checksum. For
     * example, {BC, FD, 05, 02, 11, 22, 33} gives {11, 22}. A length above 127 reads as negative,
     * and that or a short frame ends in the catch, returning an empty array.
     */
    public static byte[] getDataForLength(byte[] data) {
        try {
            int length = data[3];
            byte[] result = new byte[length];
            System.arraycopy(data, 4, result, 0, length);
            return result;
        } catch (Exception e) {
            Log.e("ble", "有效数据处理异常", e);
            return new byte[0];
        }
    }

    /**
     * Zero-length frames whose last byte is the checksum of an empty payload, which is 0.
     */
    public static byte[] getInitCheck() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x01, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getVersionInfo() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x02, (byte) 0x00, (byte) 0x00};

    }

    public static byte[] getModel() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x03, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getSn() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x04, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getCheckTime() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x05, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getCheckCount() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x06, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getStartTest() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x07, (byte) 0x00, (byte) 0x00};
    }

    public static byte[] getEndTest() {
        return new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x0D, (byte) 0x00, (byte) 0x00};
    }


    /**
     * 计算和校验
     */
    public static byte createCheckSun(byte[] data) {
        // Sums the bytes from index 4 up to, but not including, the last byte, which is the
        // checksum slot itself. The byte sum wraps modulo 256, so payload 0x80, 0x90 gives 0x10.
        byte result = 0;
        for (int i = 4; i < data.length - 1; i++) {
            result += data[i];
        }
        return result;
    }

    /**
     * 将int转为长度为4的byte数组
     */
    public static byte[] intToByteArray(int length) {
        // Big-endian, so 0x12345678 gives 12 34 56 78.
        byte[] b = new byte[4];
        b[0] = (byte) ((length >> 24) & 0xFF);
        b[1] = (byte) ((length >> 16) & 0xFF);
        b[2] = (byte) ((length >> 8) & 0xFF);
        b[3] = (byte) (length & 0xFF);
        return b;
    }

    public static byte[] syncTime() {
        byte[] sync_time = new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x0A, (byte) 0x04, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        // Uses epoch seconds cast to int. The payload slots 4 to 7 must be filled before the
        // checksum is taken, because createCheckSun reads them.
        byte[] timeBytes = intToByteArray((int) (System.currentTimeMillis() / 1000));
        sync_time[4] = timeBytes[0];
        sync_time[5] = timeBytes[1];
        sync_time[6] = timeBytes[2];
        sync_time[7] = timeBytes[3];
        sync_time[8] = createCheckSun(sync_time);
        return sync_time;
    }

    public static byte[] setRunMode(byte mode) {
        byte[] bytes = new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x0E, (byte) 0x01, (byte) 0x00, (byte) 0x00};
        bytes[4] = mode;
        // With one payload byte, the checksum equals mode itself. It must be computed after slot 4
        // is written.
        bytes[5] = createCheckSun(bytes);
        return bytes;
    }

    public static byte[] setUnit(byte mode) {
        // Same one-byte layout as setRunMode, with a different command byte.
        byte[] bytes = new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x0B, (byte) 0x01, (byte) 0x00, (byte) 0x00};
        bytes[4] = mode;
        bytes[5] = createCheckSun(bytes);
        return bytes;
    }

    public static byte[] setLanguage(byte mode) {
        byte[] bytes = new byte[]{(byte) 0xBC, (byte) 0xFD, (byte) 0x0C, (byte) 0x01, (byte) 0x00, (byte) 0x00};
        bytes[4] = mode;
        bytes[5] = createCheckSun(bytes);
        return bytes;
    }

    public static int byteArrayToInt(byte[] b) {
        // The inverse of intToByteArray. Masking with 0xFF stops negative bytes from
        // sign-extending over the higher bits. The array needs at least 4 bytes.
        return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
    }

    /**
     * Index i matches case i in dwFormat.
     */
    public static String[] listUnit() {
        return new String[]{"mg/100ml", "g/100ml", "g/L", "%", "‰", "mg/L", "ug/100ml"};
    }

    public static String[] listLanguage() {
        return new String[]{"中文简体", "English", "日本語"};
    }

    /**
     * These labels go through LanguageUtil.i18n, while the unit and language names are fixed
     * strings.
     */
    public static String[] listRunMode() {
        return new String[]{LanguageUtil.i18n("快速筛查"), LanguageUtil.i18n("精准测试")};
    }

    /**
     * An unknown code falls back to its decimal text, so 9 gives "9" and the result is never null.
     */
    public static String dwFormat(int dw) {
        switch (dw) {
            case 0:
                return "mg/100ml";
            case 1:
                return "g/100ml";
            case 2:
                return "g/L";
            case 3:
                return "%";
            case 4:
                return "‰";
            case 5:
                return "mg/L";
            case 6:
                return "ug/100ml";
            default:
                return dw + "";
        }
    }

    public static String languageFormat(int code) {
        switch (code) {
            case 0:
                return "中文简体";
            case 1:
                return "English";
            case 2:
                return "日本語";
            default:
                return code + "";
        }
    }

    public static String modeFormat(int code) {
        switch (code) {
            case 0:
                return LanguageUtil.i18n("快速筛查");
            case 1:
                return LanguageUtil.i18n("精准测试");
            default:
                return code + "";
        }
    }
}
