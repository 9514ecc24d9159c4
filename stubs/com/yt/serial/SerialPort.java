// Stand-in for the vendor serial-port class com.yt.serial.SerialPort, whose native library (which
// opens /dev/tty* and sets the baud rate) is not available here. It opens the given path as a
// file for reading and writing (one read-write descriptor), so a pty or a FIFO can play the
// device; the baud rate is not set. The system property stub.serial.<path> (e.g.
// stub.serial./dev/ttyS3) names another file to open in place of <path>.
package com.yt.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

    public static final String PROP_PATH_PREFIX = "stub.serial.";

    private final RandomAccessFile file;
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device, int baudrate) throws IOException {
        device = new File(System.getProperty(PROP_PATH_PREFIX + device.getPath(), device.getPath()));
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new IOException("cannot open " + device);
        }
        file = new RandomAccessFile(device, "rw");
        inputStream = new FileInputStream(file.getFD());
        outputStream = new FileOutputStream(file.getFD());
    }

    /** A FileInputStream (callers cast it). */
    public InputStream getInputStream() {
        return inputStream;
    }

    /** A FileOutputStream (callers cast it). */
    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException ignore) {
        }
    }
}
