/*
 * Runs a background thread that polls a SerialPortOperate every 10 ms and forwards each non-empty
 * hex reply to a UartCallback. The constructor opens the device and starts the thread at once.
 * send writes through the same operate object, and stop closes the port and ends the loop.
 * Callbacks run on the reader thread, not on the caller's thread.
 */
package com.yt.serial;

import android.os.SystemClock;
import android.text.TextUtils;

public class SerialPortUtil {
    int count=0;
    private SerialPortOperate inestance;
    /**
     * Declared volatile so that the reader thread sees stop clearing it.
     */
    private volatile boolean rcvFlag = false;
    private Thread rcvUartThread;
    private UartCallback callback;

    public interface UartCallback {
        void onReceiverData(String code);
    }

    public SerialPortUtil(String device, int baudRate, UartCallback callback) {
        try {
        	this.callback = callback;
            SerialPortOperate operate = SerialPortOperate.getSerialPortInestance(device, baudRate);
            this.inestance = operate;
            startReadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startReadThread() {
        rcvUartThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readUartData();
            }
        });
        // Set before start so that the loop's first check passes.
        rcvFlag = true;
        rcvUartThread.start();
    }

    public void setCallback(UartCallback callback) {
        this.callback = callback;
    }

    public void send(String message) {
        if (this.inestance != null) {
            this.inestance.sendSerialPortText(message);
        }
    }
    public void send(byte[] message) {
        if (this.inestance != null) {
            this.inestance.sendSerialPortText(message);
        }
    }
    private static class SerialPortUtilHolder {
        public static SerialPortUtil instance = new SerialPortUtil(null, 0, null);
    }

    public void readUartData() {
        try {
            while (rcvFlag) {
                String receiveSerialPortText = inestance.receiveSerialPortText();
                // An empty string stands for no data or a read error and is not passed on.
                if (!TextUtils.isEmpty(receiveSerialPortText)) {
                		handlReceiverData(receiveSerialPortText);
                }
                SystemClock.sleep(10);
            }
        } catch (Exception e) {
            // Any exception ends the loop, so the thread stops after the first failure rather than
            // retrying.
            e.printStackTrace();
        }
    }

    private void handlReceiverData(String receiveSerialPortText) {
        // The callback is optional; data that arrives while none is set is dropped.
        if (callback != null) {

            	callback.onReceiverData(receiveSerialPortText);
        }
    }

    public void stop() {
        if (inestance != null) {
            inestance.closeSerialPort();
        }
        inestance = null;

        if (rcvUartThread != null) {
            rcvUartThread.interrupt();   
        }
        // The loop exits at its next check of this flag, after the port has been closed and the
        // thread interrupted.
        rcvFlag = false;
    }
}
