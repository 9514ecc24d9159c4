package com.galrotia.qrcode;

/**
 * 扫码回调
 *
 */
public interface ScanCallback {
	/**
	 * 打开错误
	 *
	 * @param e 错误信息
	 */
	void onOpenError(QRScanException e);

	/**
	 * 打开成功
	 */
	void onOpenSuccess();

	/**
	 * 扫描数据
	 *
	 * @param data  数据
	 */
	void onScanResult(String data, String color);
}
