/*
 * Reads card data from a device on an I2C bus through static state shared by every caller: one I2c
 * instance, its file handle, the node name and an open flag. openI2C must run before any read or
 * write, since those calls use i2c directly. A read writes a three-value request to slave address
 * 0x50, waits 150 ms and reads 12 values back.
 */
package com.yt.i2c;

import android.os.SystemClock;

import com.yt.serial.EnDeCrypt;

public class I2CReadCardUtil {
	private static int fileHander = 0;
	private static String nodeName = "/dev/i2c-3";
	private static int slaveAddr = 0x50;
	private static int mode = 0x000;
	private static I2c i2c;
	private static boolean opened = false;

	public static void openI2C() {
		if (!opened) {
			i2c = new I2c();
			fileHander = i2c.open(nodeName);
			opened = true;
		}
	}

	public static void openI2C(String nodeNameStr) {
		// Switching to a different node closes the open bus and waits 150 ms first. With the same
		// node and a bus already open, nothing happens.
		if(!nodeName.equals(nodeNameStr)) {
			if(opened) {
				closeI2C();
				SystemClock.sleep(150);
			}
		}
		nodeName = nodeNameStr;
		openI2C();
	}

	public static void closeI2C() {
		if (opened) {
			opened = false;
			if (i2c != null) {
				i2c.close(fileHander);
			}
		}
	}

	public static boolean isDevicesExist() {
		writeI2c();
		SystemClock.sleep(150);
		int[] reData = readI2c();
		// Presence is judged only by whether the first value read back is nonzero.
		if (reData[0] == 0) {
			return false;
		} else {
			return true;
		}
	}

	private static int[] readI2c() {
		int[] rData = new int[12];
		i2c.read(fileHander, slaveAddr, rData, rData.length);
		return rData;
	}

	private static void writeI2c() {
		int[] wData = new int[3];
		wData[0] = 0xaa;
		wData[1] = 0x01;
		wData[2] = 0x01;
		i2c.write(fileHander, slaveAddr, mode, wData, wData.length);
	}

	public static void writeDatas(byte[] bdata) {
		int[] wData = new int[bdata.length];
		for (int a = 0; a < bdata.length; a++) {
			// The int conversion sign-extends each byte, so 0xAA is written as -86.
			wData[a] =  (int) bdata[a];
		}
		i2c.write(fileHander, slaveAddr, mode, wData, wData.length);
	}

	public static String readCard() {
		writeI2c();
		SystemClock.sleep(150);
		int[] reData = readI2c();
		if (reData[0] != 0xaa) {
			//写要读数据的标记
			writeI2c();
			SystemClock.sleep(150);
			reData = readI2c();
		}
		// 判断标志位和 reData[1] 的值是否正常，正常就 截取；
		if (reData[0] == 0xaa && reData[1] > 1 && reData[1] <= reData.length) {
			// 标志位 ，data[1]长度 ，然后就是数据内容 ，最后 个就是校验和。
			// 校验和=上面数据内容 异或，
			int[] data;
			try {
				data = new int[3 + reData[1]];
				System.arraycopy(reData, 0, data, 0, data.length);
			} catch (Exception e) {
				return null;
			}
			StringBuffer buffer = new StringBuffer();
			byte checkByte = checkData(data);
			// A checksum mismatch returns an empty string, not null.
			if (checkByte == (byte) data[data.length - 1]) {
				for (int i = 0; i < data.length; i++) {
					buffer.append(EnDeCrypt.TenToHex(data[i], 2));
				}
			}
			return buffer.toString();
		} else {
			return null;
		}
	}

	private static byte checkData(int data[]) {
		int result = 0;
		for (int i = 0; i < data.length - 1; i++) {
			result ^= data[i]; // data数组含有标志位 和长度 和校验和;
		}
		// Masking keeps only the low 8 bits before the byte cast.
		result &= 0xff;
		return (byte) result;
	}
}
