/*
 * Unchecked error with a text message, handed to ScanCallback.onOpenError.
 */
package com.galrotia.qrcode;

/**
 * 模块错误
 *
 */
public class QRScanException extends RuntimeException {

	private String message;

	public QRScanException(String message) {
		super(message);
		this.message = message;
	}
}
