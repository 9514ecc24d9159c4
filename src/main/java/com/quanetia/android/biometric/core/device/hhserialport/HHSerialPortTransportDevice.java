/*
 * Adapts a handheld serial port (cn.pda.serialport.SerialPort) to the TransportDevice contract so
 * biometric code can exchange bytes over it. init takes the baud rate from the inherited
 * parameters. open(int) then opens the port on a channel and hands its input and output streams to
 * the ZKSerialHOSTAPIService, which getConnectionService returns. read and write work directly on
 * those same streams and refuse to run until open has succeeded. close and destroy release the
 * streams and the port, then use a fresh SerialPort to switch off the power rails listed in
 * powerStr and pull the configured GPIO low.
 */
package com.quanetia.android.biometric.core.device.hhserialport;

import android.content.Context;

import cn.pda.serialport.SerialPort;

import com.quanetia.android.biometric.core.device.TransportDevice;
import com.quanetia.android.biometric.core.device.TransportType;
import com.quanetia.android.biometric.core.device.serialport.ZKSerialHOSTAPIService;
import com.quanetia.android.biometric.core.device.serialport.exception.SerialPortTransportException;
import com.quanetia.android.biometric.core.exception.BiometricTransportException;
import com.quanetia.android.biometric.core.utils.LogHelper;
import com.quanetia.android.biometric.core.utils.ToolUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HHSerialPortTransportDevice extends TransportDevice {

	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;

	/**
	 * Default baud rate; init replaces it only with a positive configured value, and open refuses
	 * to run when it is not positive.
	 */
	private int mBaudRate = 115200;
	private int mWaitOn = 0;
	private SerialPort serialPort = null;
	/**
	 * Comma-separated power rail names that close switches off; entries that match none of the
	 * names checked in close are ignored.
	 */
	private String powerStr = "";
	/**
	 * -1 means no GPIO line is configured, so close leaves the GPIO alone.
	 */
	private int mGpio = -1;
	private ZKSerialHOSTAPIService zkSerialHOSTAPIService;

	/**
	 * Constructor
	 *
	 * @param context
	 */
	public HHSerialPortTransportDevice(Context context) {
		super(context);
		zkSerialHOSTAPIService = new ZKSerialHOSTAPIService();
	}

	/**
	 * Channel remembered by open so that destroy can close the same channel without being given
	 * it.
	 */
	private int index = 0;
	@Override
	public int init() {
		// The cast unboxes the value, so the "param.key.baudrate" entry must be present as an
		// Integer; zero or a negative value keeps the current rate.
		int baudrate = (Integer) parameters.get("param.key.baudrate");
		if (baudrate > 0) {
			mBaudRate = baudrate;
		}
		return 1;
	}

	@Override
	public void open(Object params) throws BiometricTransportException {
		// Opening by an arbitrary parameter object is not offered; callers must use open(int).
		throw SerialPortTransportException.openSerialDeviceFailed();
	}

	@Override
	public void open(int channel) throws SerialPortTransportException {
		// Channels outside 0..64 are refused before any native port is touched.
		if (channel < 0 || channel > 64 || mBaudRate <= 0) {
			LogHelper.e("Invalid serialport params  !");
			throw SerialPortTransportException.invalidSerialDeviceParams();
		}
		index = channel;

		try {
			serialPort = new SerialPort();
			serialPort = new SerialPort(channel, mBaudRate, 0);
			mOutputStream = serialPort.getOutputStream();
			mInputStream = serialPort.getInputStream();
			// The host API service reads and writes through these same streams, so it works only
			// after a successful open.
			zkSerialHOSTAPIService.setStream(mInputStream,mOutputStream);

		} catch (Exception e) {
			// On any failure all three references are cleared, so read, write and close treat the
			// device as not opened.
			serialPort = null;
			mOutputStream = null;
			mInputStream = null;
			LogHelper.e("open fail!, msg= " + e.getMessage());
			throw SerialPortTransportException.openSerialDeviceFailed(e.getMessage());
		}

		// Also catches a port that opened without throwing but handed back a null stream.
		if (serialPort == null || mOutputStream == null || mInputStream == null) {
			LogHelper.e("opendevice fail!");
			throw SerialPortTransportException.openSerialDeviceFailed();
		}
	}

	@Override
	public void control(int ctrlCode, byte[] param, int offset, int paramLen) throws SerialPortTransportException {
		LogHelper.e("Method not support!");
		throw SerialPortTransportException.methodNotSupport();
	}

	@Override
	public int read(int channel, byte[] readBytes, int length, int timeout) throws SerialPortTransportException {
		if (serialPort == null || mInputStream == null) {
			LogHelper.e("Device not opened!");
			throw SerialPortTransportException.deviceNotOpened();
		}

		// Length is clamped to the buffer size, so a request for 100 bytes into a 64-byte array
		// reads at most 64.
		if (length > readBytes.length) {
			length = readBytes.length;
		}

		int readLen = 0;
		long start = System.currentTimeMillis();
		// Polls until a read yields data or the timeout in milliseconds runs out; with a timeout
		// of 0 it returns 0 without reading.
		while (true) {
			try {
				long curr = System.currentTimeMillis();
				if (Math.abs(curr - start) < timeout) {
					// Always fills from offset 0 and stops after the first read that yields any
					// bytes, so one reply may need several calls.
					int len = mInputStream.read(readBytes, 0, length);
					// readLen keeps the last read's result, so an expired timeout returns 0, or
					// the stream's last non-positive value if a read ran.
					readLen = len;
					if (len > 0) {
						ToolUtils.outputHexString(readBytes, 0, len);
						break;
					}
				} else {
					break;
				}

			} catch (IOException e) {
				// I/O and index errors are only logged and the loop retries until the timeout, so
				// read never throws for them.
				e.printStackTrace();
				LogHelper.e("read fail, msg=" + e.getMessage() + " !");
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				LogHelper.e("read fail, msg=" + e.getMessage() + " !");
			}
		}
		return readLen;
	}

	@Override
	public void write(int channel, byte[] readBytes, int length, int timeout) throws SerialPortTransportException {
		if (serialPort == null || mOutputStream == null) {
			LogHelper.e("Device not opened!");
			throw SerialPortTransportException.deviceNotOpened();
		}

		if (length > readBytes.length) {
			length = readBytes.length;
		}

		// Unlike read, a failed write reaches the caller as a writeFailed exception.
		try {
			mOutputStream.write(readBytes, 0, length);
			LogHelper.i("write len:" + length );
			ToolUtils.outputHexString(readBytes, 0, length);
		} catch (IOException e) {
			e.printStackTrace();
			LogHelper.e("write fail, msg=" + e.getMessage() + " !");
			throw SerialPortTransportException.writeFailed(e.getMessage());
		}
	}

	@Override
	public void close(int channel) throws SerialPortTransportException {

		if (serialPort != null) {
			try {
				// Errors closing the streams are ignored so that the port itself still gets
				// closed.
				mInputStream.close();
				mOutputStream.close();
			} catch (IOException e) {
			}
			serialPort.close(channel);
			serialPort = null;
		}

		// switch off the configured power rails and GPIO
		serialPort = new SerialPort();

		// Each comma-separated entry is compared exactly, so spaces around a comma stop a name
		// from matching.
		String dpowers[] = powerStr.split(",");
		for (int i = 0; i < dpowers.length; i++) {
			if ("3.3V".equals(dpowers[i])) {
				serialPort.power3v3off();
			} else if ("5V".equals(dpowers[i])) {
				serialPort.power_5Voff();
			} else if ("scan power".equals(dpowers[i])) {
				serialPort.scaner_poweroff();
			} else if ("psam power".equals(dpowers[i])) {
				serialPort.psam_poweroff();
			} else if ("rfid power".equals(dpowers[i])) {
				serialPort.rfid_poweroff();
			}
		}
		if(mGpio!=-1){
			serialPort.setGPIOlow(mGpio);
		}
		serialPort=null;
	}

	@Override
	public void free(int channel) throws SerialPortTransportException {
		//No function has been implemented
	}

	@Override
	public String getSerialNumber(int channel) {
		return "";
	}

	@Override
	public void reset2(int channel) throws BiometricTransportException {

	}

	@Override
	public void setCtlRetryFlag(boolean ctlRetryFlag) {

	}


	@Override
	public void destroy() {
		try {
			// Closes the channel recorded by the last open; a failure is only printed, because
			// destroy declares no exception.
			close(index);
		} catch (SerialPortTransportException e) {
			e.printStackTrace();
		}
	}
	@Override
	public TransportType getType() {
		return TransportType.SERIALPORT;
	}

	@Override
	public Object getConnectionService() {
		// Callers talk to the device through this service; its streams are usable only after
		// open(int) has succeeded.
		return zkSerialHOSTAPIService;
	}
}
