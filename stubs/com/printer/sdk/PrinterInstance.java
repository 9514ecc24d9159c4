// Stand-in for the closed receipt-printer SDK (com.printer.sdk.PrinterInstance); the SDK and the
// Bluetooth / USB printer are not available here. The printer appends every byte it is sent
// (ESC/POS commands and text) to the file named by the system property stub.printer.file
// (default <java.io.tmpdir>/stub-printer.bin). It never sends anything back.
package com.printer.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class PrinterInstance {

    public static final String PROP_FILE = "stub.printer.file";
    /** Messages sent to the handler: connected, connection failed. */
    private static final int CONNECTED = 101;
    private static final int CONNECT_FAILED = 102;
    /** setPrinter command: text alignment (0 left, 1 centre, 2 right). */
    private static final int COMMAND_ALIGN = 13;
    private static final String TAG = "PrinterInstance";

    private final Handler handler;
    private String charsetName = "UTF-8";
    private FileOutputStream out;

    private PrinterInstance(Handler handler) {
        this.handler = handler;
    }

    public static PrinterInstance getPrinterInstance(BluetoothDevice device, Handler handler) {
        return new PrinterInstance(handler);
    }

    public static PrinterInstance getPrinterInstance(Context context, UsbDevice device, Handler handler) {
        return new PrinterInstance(handler);
    }

    /** Opens the output file and tells the handler 101 (connected) or 102 (failed). */
    public synchronized boolean openConnection() {
        File file = new File(System.getProperty(PROP_FILE,
                new File(System.getProperty("java.io.tmpdir"), "stub-printer.bin").getPath()));
        try {
            out = new FileOutputStream(file, true);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + file, e);
            out = null;
        }
        if (handler != null) {
            handler.obtainMessage(out != null ? CONNECTED : CONNECT_FAILED).sendToTarget();
        }
        return out != null;
    }

    public synchronized void closeConnection() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignore) {
            }
            out = null;
        }
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    /** Appends the bytes; returns how many were written, or -1 when not connected. */
    public synchronized int sendBytesData(byte[] data) {
        if (out == null || data == null) {
            return -1;
        }
        try {
            out.write(data);
            out.flush();
            return data.length;
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
            return -1;
        }
    }

    /** The text in the set charset (UTF-8 when the charset is unknown). */
    public int printText(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        return sendBytesData(bytes);
    }

    /** ESC @: resets the printer. */
    public int initPrinter() {
        return sendBytesData(new byte[]{0x1B, 0x40});
    }

    /** Command 13 sets the alignment (ESC a n); other commands are not known. */
    public boolean setPrinter(int command, int value) {
        if (command != COMMAND_ALIGN) {
            return false;
        }
        return sendBytesData(new byte[]{0x1B, 0x61, (byte) value}) > 0;
    }

    /** Font (ESC M), size (GS !), bold (ESC E) and underline (ESC -). */
    public int setFont(int characterType, int width, int height, int bold, int underline) {
        return sendBytesData(new byte[]{
                0x1B, 0x4D, (byte) characterType,
                0x1D, 0x21, (byte) ((width & 0x07) << 4 | (height & 0x07)),
                0x1B, 0x45, (byte) bold,
                0x1B, 0x2D, (byte) underline});
    }

    /** The printer sends nothing back: always 0. */
    public int read(byte[] buffer) {
        return 0;
    }
}
