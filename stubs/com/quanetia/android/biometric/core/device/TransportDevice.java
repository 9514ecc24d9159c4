// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// Base of the SDK's transport plug-ins (the app's HHSerialPortTransportDevice extends it).
package com.quanetia.android.biometric.core.device;

import android.content.Context;

import com.quanetia.android.biometric.core.exception.BiometricTransportException;

import java.util.HashMap;
import java.util.Map;

public abstract class TransportDevice {

    protected Context context;
    /** Settings given when the reader is created, e.g. "param.key.baudrate". */
    protected Map<String, Object> parameters = new HashMap<>();

    public TransportDevice(Context context) {
        this.context = context;
    }

    public abstract int init();

    public abstract void open(Object params) throws BiometricTransportException;

    public abstract void open(int channel) throws BiometricTransportException;

    public abstract void control(int ctrlCode, byte[] param, int offset, int paramLen) throws BiometricTransportException;

    public abstract int read(int channel, byte[] buffer, int length, int timeout) throws BiometricTransportException;

    public abstract void write(int channel, byte[] buffer, int length, int timeout) throws BiometricTransportException;

    public abstract void close(int channel) throws BiometricTransportException;

    public abstract void free(int channel) throws BiometricTransportException;

    public abstract String getSerialNumber(int channel);

    public abstract void reset2(int channel) throws BiometricTransportException;

    public abstract void setCtlRetryFlag(boolean ctlRetryFlag);

    public abstract void destroy();

    public abstract TransportType getType();

    public abstract Object getConnectionService();
}
