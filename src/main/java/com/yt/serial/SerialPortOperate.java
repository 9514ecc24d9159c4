/*
 * Wraps a serial device file opened through SerialPort, sending strings or raw bytes and returning
 * replies as hex text. getSerialPortInestance creates every instance. If opening fails it still
 * returns an object whose streams are null; sends then only print the exception, and receive
 * returns an empty string.
 */
package com.yt.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

//串口操作类
public class SerialPortOperate {

	private PrintWriter pw;
	private SerialPort mSp = null;
	private FileInputStream mInputStream;
	private FileOutputStream mOutputStream;

	public static SerialPortOperate getSerialPortInestance(String device,int baudRate) {
		SerialPortOperate serialPortOperate = new SerialPortOperate();

		// 初始化串口

		try {
			serialPortOperate.mSp = new SerialPort(new File(device), baudRate);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(serialPortOperate.mSp!=null){
			// The casts require SerialPort to hand out file-backed streams.
			serialPortOperate.mInputStream = (FileInputStream) serialPortOperate.mSp.getInputStream();
			serialPortOperate.mOutputStream = (FileOutputStream) serialPortOperate.mSp.getOutputStream();
		}

		return serialPortOperate;
	}

	// 发送数据
	public void sendSerialPortText(String mess) {

		try {
			mOutputStream.write(mess.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 发送数据
	public void sendSerialPortText(byte [] mess) {

		try {
			mOutputStream.write(mess);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// 接收数据
	public synchronized  String receiveSerialPortText() {
		try {

			byte[] buffer = new byte[1024];

			int size;

			if (mInputStream == null) {
				return "";
			}
			// Takes at most 1024 bytes per call.
			size = mInputStream.read(buffer);

			if (size > 0) {
				// Only the bytes actually read are copied, so the hex text covers exactly the
				// bytes received.
				byte[] buffers = new byte[size];
				for (int i = 0; i < size; i++) {
					buffers[i] = buffer[i];
				}
		        String bufstr=EnDeCrypt.Bytes2HexString(buffers);

				return bufstr;

			}
			return "";
		} catch (IOException e) {
			System.out.println("yohos  io "+e.toString());
			e.printStackTrace();
			// Read errors come back as an empty string, the same result as no data.
			return "";
		}
	}



	// 关闭串口
	public void closeSerialPort() {
	
		// The stream fields are not cleared here; only the port reference is dropped.
		if (mSp != null) {
			mSp.close();
			mSp = null;
		}
	}

}
