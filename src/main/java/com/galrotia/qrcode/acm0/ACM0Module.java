/*
 * Reads a scanner attached as a serial node and turns its output into scan results. init builds
 * the list of vendor/product id pairs to watch and reads an optional node and baud rate. start
 * registers a USB attach/detach receiver and opens the port. Received hex chunks are decoded into
 * the shared buffer sb, and a Handler flushes it as one result after 200 ms with no new data. A
 * matching attach reopens the port, and a matching detach closes it and reports an error.
 */
package com.galrotia.qrcode.acm0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galrotia.qrcode.QRCodeModule;
import com.galrotia.qrcode.QRScanException;
import com.galrotia.qrcode.ScanCallback;
import com.galrotia.qrcode.USBId;
import com.yt.serial.EnDeCrypt;
import com.yt.serial.SerialPortUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 串口 ACM0 扫码
 *
 */

public class ACM0Module implements QRCodeModule {
	private Context context;
	private ScanCallback scanCallback;
	/**
	 * default `/dev/ttyACM0`
	 */
	private String node = "/dev/ttyACM0";
	/**
	 * default 9600
	 */
	private int baudrate = 9600;

	private List<USBId> usbIdList = new ArrayList<>();

	private SerialPortUtil serialPortUtil;

	@Override
	public void init(Context context, Bundle params) {
		this.context = context;
		// Clearing first stops repeated init calls from piling up ids; the built-in pair is always
		// the first entry.
		usbIdList.clear();
		usbIdList.add(new USBId(0x152A, 0x880F));
		if (params != null) {
			if (params.containsKey(KEY_VID) && params.containsKey(KEY_PID)) {
				int[] vid = params.getIntArray(KEY_VID);
				int[] pid = params.getIntArray(KEY_PID);
				// Pairs are matched by index, so pid needs at least as many entries as vid; vid
				// {0x1234} with pid {0x5678} adds one id.
				for (int i = 0; i < vid.length; i++) {
					usbIdList.add(new USBId(vid[i], pid[i]));
				}
			}
			if (params.containsKey(KEY_NODE)) {
				node = params.getString(KEY_NODE, node);
			}
			if (params.containsKey(KEY_BAUDRATE)) {
				baudrate = params.getInt(KEY_BAUDRATE, baudrate);
			}
		}
	}

	@Override
	public void start(ScanCallback scanCallback) {
		this.scanCallback = scanCallback;

		IntentFilter filter = new IntentFilter();
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		// stop unregisters this receiver, and unregistering one that was never registered throws,
		// so stop should only follow start.
		context.registerReceiver(usbReceiver, filter);
		initSerialPort();
	}

	private void initSerialPort() {
		File file = new File(node);
		if (file.exists()) {
			ShellUtils.runCommand("chmod 777 " + node);
			serialPortUtil = new SerialPortUtil(node, baudrate, new SerialPortUtil.UartCallback() {

				@Override
				public void onReceiverData(String data) {
					// Chunks arrive as hex text; empty chunks and the literal "null" are skipped.
					if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
						byte[] resultData = EnDeCrypt.HexString2Bytes(data);
						// Bytes are decoded with the platform default charset, so a scan split
						// over several chunks collects here.
						sb.append(new String(resultData));
						// 200ms 内无新数据时视为一次扫码结束
						handler.removeCallbacks(readRunnable);
						// Each chunk cancels the pending flush and schedules a new one, so chunks
						// at 0, 50 and 120 ms give a single result at 320 ms.
						handler.postDelayed(readRunnable, 200);
					}
				}
			});
			// Success is reported once the node exists and the port object is created.
			if (scanCallback != null) {
				scanCallback.onOpenSuccess();
			}
		} else {
			Log.w("module", "" + node + " not exists");
			if (this.scanCallback != null) {
				this.scanCallback.onOpenError(new QRScanException("ACM0 节点不存在, 扫描器未连接"));
			}
		}
	}

	private void closeSerialPort() {
		if (serialPortUtil != null) {
			serialPortUtil.stop();
		}
	}

	@Override
	public void stop() {
		scanCallback = null;
		context.unregisterReceiver(usbReceiver);
		closeSerialPort();
		// Drops any flush still pending, so no result is delivered after stop.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void sendBytes(byte[] data) {
		if (serialPortUtil != null) {
			serialPortUtil.send(data);
		}
	}

	/**
	 * Holds decoded text between flushes; only readRunnable empties it.
	 */
	private StringBuffer sb = new StringBuffer();
	private Handler handler = new Handler();
	private Runnable readRunnable = new Runnable() {
		@Override
		public void run() {
			if (scanCallback != null) {
				// Trimming removes surrounding whitespace such as a trailing line break.
				scanCallback.onScanResult(sb.toString().trim(), "-1");
			}
			sb.setLength(0);
		}
	};

	/**
	 * 监听 USB 插入与拔出
	 */
	private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				for (USBId usbId : usbIdList) {
					if (usbId.getVid() == device.getVendorId() && usbId.getPid() == device.getProductId()) {
						if (serialPortUtil != null) {     //如果打开过串口，则重新开启
							serialPortUtil.stop();
						}
						Log.w("module", "ACM0 扫描器已连接");
						// Reopening reports onOpenSuccess or onOpenError to the callback again.
						initSerialPort();
						break;
					}
				}

			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				for (USBId usbId : usbIdList) {
					if (usbId.getVid() == device.getVendorId() && usbId.getPid() == device.getProductId()) {
						Log.w("module", "ACM0 扫描器已断开连接");
						// Only the port is closed; the receiver stays registered, so a later
						// attach reopens it.
						closeSerialPort();
						if (scanCallback != null) {
							scanCallback.onOpenError(new QRScanException("ACM0 扫描器已断开连接"));
						}
						break;
					}
				}
			}
		}
	};
}
