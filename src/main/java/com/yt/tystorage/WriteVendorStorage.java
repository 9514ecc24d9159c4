/*
 * Stores and reads small records in vendor storage through native calls from the jnitest library;
 * each record is chosen by a one-character id from Constants. Strings are written with a trailing
 * zero byte, and readString strips that byte again, so writeKey and readKey, writeUUID and
 * readUUID, and writeSn and readSn work as pairs. The byte and string readers return null when the
 * native read reports no data.
 */
package com.yt.tystorage;

import com.yt.tystorage.utils.Constants;
import com.yt.tystorage.utils.EnDeCrypt;

import java.util.Arrays;

public class WriteVendorStorage {
	static {
		// Loaded once when the class is initialised; the native methods below cannot be called if
		// loading fails.
		System.loadLibrary("jnitest");
	}

	public int writeKey(String key) {
		return write(key, Constants.KEY_ID);
	}

	public int writeUUID(String uuid) {
		return write(uuid, Constants.UUID_ID);
	}

	public String readKey() {
		return readString(Constants.KEY_ID);
	}

	public String readUUID() {
		return readString(Constants.UUID_ID);
	}

	public int writeSn(String sn) {
		return write(sn, Constants.SN_ID);
	}
	public String readSn() {
		return readString(Constants.SN_ID);
	}

	public int writeWlanMac(byte[] bytes) {
		return write(bytes, Constants.SN_WLAN_MAC);
	}

	public String readWlanMac() {
		// The 32-byte buffer bounds how much of the MAC record is read.
		byte[] bytes = new byte[32];
		int len = readStorage1(Constants.SN_WLAN_MAC, bytes);
		if(len > 0){
			byte[] oldBytes = Arrays.copyOf(bytes, len);
			return EnDeCrypt.Bytes2HexString(oldBytes);
		}
		return null;
	}

	public String read(char key) {
		return readString(key);
	}

	public byte[] readBytes(char key) {
		byte[] bytes = new byte[512];
		int len = readStorage1(key, bytes);
		if(len > 0){
			byte[] oldBytes = Arrays.copyOf(bytes, len);
			return oldBytes;
		}
		return null;
	}

	public int write(String data, char id) {
		byte[] bytes = EnDeCrypt.HexString2Bytes(EnDeCrypt.StringToHex(data));
		// copyOf pads the array with one zero byte, which marks the end of the string for
		// readString.
		byte[] oldBytes = Arrays.copyOf(bytes, bytes.length + 1);
		int ret = write(oldBytes, id);
		return ret;
	}

	public int write(byte[] bytes, char id) {
		int ret = writeStorage1(bytes, id);
		return ret;
	}

	public String readString(char key) {
		byte[] bytes = new byte[512];
		int len = readStorage1(key, bytes);
		//由于返回的字符数组中有可能包括“\0”字符串，所以需要剔除
		if(len > 0){
			// Drops the last byte, which is the terminator that write adds; if the native call
			// returns 3 for 'A','B',0, value is "AB".
			String value = new String(bytes, 0, len -1);
			//查找“\0”字符串
			int index = value.indexOf(new String(new byte[]{0}));
			//去除“\0”字符串
			if(index > 0){
				// A zero at position 0 does not cut the value; only a zero after at least one
				// character does.
				value = value.substring(0, index);
			}
			return value;
		}
		return null;
	}

	public static native int writeStorage1(byte[] data, char id);

	public static native int writeStorage(String data, char id);

	public static native String readStorage(char id);

	public static native int readStorage1(char id, byte[] bytes);
}
