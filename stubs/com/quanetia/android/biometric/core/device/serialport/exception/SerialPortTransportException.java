// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
package com.quanetia.android.biometric.core.device.serialport.exception;

import com.quanetia.android.biometric.core.exception.BiometricTransportException;

/** A serial transport failure; made by the static factories. */
public class SerialPortTransportException extends BiometricTransportException {

    public SerialPortTransportException(String message) {
        super(message);
    }

    public static SerialPortTransportException openSerialDeviceFailed() {
        return new SerialPortTransportException("open serial device failed");
    }

    public static SerialPortTransportException openSerialDeviceFailed(String reason) {
        return new SerialPortTransportException("open serial device failed: " + reason);
    }

    public static SerialPortTransportException invalidSerialDeviceParams() {
        return new SerialPortTransportException("invalid serial device params");
    }

    public static SerialPortTransportException methodNotSupport() {
        return new SerialPortTransportException("method not supported");
    }

    public static SerialPortTransportException deviceNotOpened() {
        return new SerialPortTransportException("device not opened");
    }

    public static SerialPortTransportException writeFailed(String reason) {
        return new SerialPortTransportException("write failed: " + reason);
    }
}
