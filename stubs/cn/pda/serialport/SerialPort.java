// Stand-in for the vendor serial-port class cn.pda.serialport.SerialPort, whose native library
// (serial ports, power rails and GPIO of a handheld) is not available here. Port n is opened as
// the file named by the system property stub.pda.serialport.<n> (default /dev/ttyS<n>), for
// reading and writing, so a pty or a FIFO can play the device; the power and GPIO calls do
// nothing.
package cn.pda.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

    public static final String PROP_PATH_PREFIX = "stub.pda.serialport.";

    private RandomAccessFile file;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    /** A port object for the power and GPIO calls only. */
    public SerialPort() {
    }

    public SerialPort(int port, int baudrate, int flags) throws IOException {
        File device = new File(System.getProperty(PROP_PATH_PREFIX + port, "/dev/ttyS" + port));
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new IOException("cannot open " + device);
        }
        file = new RandomAccessFile(device, "rw");
        inputStream = new FileInputStream(file.getFD());
        outputStream = new FileOutputStream(file.getFD());
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close(int port) {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignore) {
        }
        file = null;
        inputStream = null;
        outputStream = null;
    }

    public void power3v3off() {
    }

    public void power_5Voff() {
    }

    public void scaner_poweroff() {
    }

    public void psam_poweroff() {
    }

    public void rfid_poweroff() {
    }

    public void setGPIOlow(int gpio) {
    }
}
