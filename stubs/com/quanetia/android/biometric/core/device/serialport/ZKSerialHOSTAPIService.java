// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// Holds the streams of the serial transport.
package com.quanetia.android.biometric.core.device.serialport;

import java.io.InputStream;
import java.io.OutputStream;

public class ZKSerialHOSTAPIService {

    private InputStream inputStream;
    private OutputStream outputStream;

    public void setStream(InputStream inputStream, OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }
}
