/*
 * Adapts the HID manager to the scanner module contract. start opens the device with two
 * listeners. The open listener sets isOpen only when it sees status 2 and reports success or
 * error, and the data listener forwards each non-empty string to the current callback. isOpen
 * gates sendBytes and is cleared by stop. init must run before start, because start passes the
 * stored context to openHID.
 */
package com.galrotia.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cynefen.hidlib.HIDManager;
import com.cynefen.hidlib.callback.HIDDataListener;
import com.cynefen.hidlib.callback.HIDOpenListener;
import com.cynefen.hidlib.util.HexUtil;

/**
 * HID 扫码模块实现
 *
 */
public class HidPosLibModule implements QRCodeModule {
	private Context context;
	private ScanCallback scanCallback;
	private boolean isOpen = false;

	@Override
	public void init(Context context, Bundle bundle) {
		this.context = context;
	}

	@Override
	public void start(ScanCallback scanCallback) {
		this.scanCallback = scanCallback;
		// The open result and any scanned data arrive later through the two listeners, not from
		// this call.
		HIDManager.getInstance().openHID(this.context, mHIDOpenListener, mHidDataListener);
	}

	@Override
	public void stop() {
		// Clearing the callback before closing means listener events that arrive afterwards are
		// dropped by their null checks.
		this.scanCallback = null;
		this.isOpen = false;
		HIDManager.getInstance().closeHID();
	}

	@Override
	public void sendBytes(byte[] data) {
		if (this.isOpen) {
			// The bytes are handed over as their hex-string encoding.
			HIDManager.getInstance().sendData(HexUtil.encodeHexStr(data));
		}
	}

	/**
	 * HID 打开状态回调，状态为 2 时视为打开成功
	 */
	private HIDOpenListener mHIDOpenListener = new HIDOpenListener() {

		@Override
		public void openError(int errorCode) {
			isOpen = false;
			if (scanCallback != null) {
				scanCallback.onOpenError(new QRScanException(String.valueOf(errorCode)));
			}
		}

		@Override
		public void openSuccess(int currentStatus) {
			// Any other status is ignored, so isOpen keeps its previous value and no callback
			// fires.
			if (currentStatus == 2) {
				isOpen = true;
				if (scanCallback != null) {
					scanCallback.onOpenSuccess();
				}
			}
		}
	};

	/**
	 * 数据回调接口，将得到的字符串数据交给扫码回调
	 */
	private HIDDataListener mHidDataListener = new HIDDataListener() {

		@Override
		public void onOriginalDataReceived(byte status, byte[] data, int length) {
		}

		@Override
		public void onDataReceived(byte status, String data) {
			Log.i("scan", "status: " + status + " data: " + data);
			if (!TextUtils.isEmpty(data) && scanCallback != null) {
				scanCallback.onScanResult(data, "-1");
			}
		}
	};
}
