/*
 * Connects a QR scanner over a serial device node and delivers each scan as one trimmed string.
 * init reads node, baud rate and beep choice and creates the sound player; start stores the
 * callback and opens the port, reporting success or a missing node. Incoming hex chunks are
 * decoded into a shared buffer, and a delayed runnable on the handler delivers the buffer once
 * data stops arriving. stop drops the callback, closes the port, cancels pending delivery and
 * releases the sound player.
 */
package com.galrotia.qrcode.tty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galrotia.qrcode.QRCodeModule;
import com.galrotia.qrcode.QRScanException;
import com.galrotia.qrcode.ScanCallback;
import com.galrotia.qrcode.SoundManager;
import com.yt.serial.EnDeCrypt;
import com.yt.serial.SerialPortUtil;

import java.io.File;

/**
 * 标准 串口 扫描
 * 串口通讯
 */
public class TtyModule implements QRCodeModule {
    private Context context;
    private SerialPortUtil serialPortUtil;
    private String node = "/dev/ttyS2";
    private int baudrate = 9600;
    private boolean isBeep = true;
    private SoundManager soundManager;

    @Override
    public void init(Context context, Bundle bundle) {
        this.context = context;

        soundManager = new SoundManager(context);

        // With no bundle the field defaults stay; with a bundle each key that is missing falls
        // back to the same default.
        if (bundle != null) {
            node = bundle.getString("node", "/dev/ttyS2");
            baudrate = bundle.getInt("baudrate", 9600);
            isBeep = bundle.getBoolean("beep", true);
        }
    }

    private ScanCallback scanCallback;

    @Override
    public void start(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
        initSerialPort();
    }

    private void initSerialPort() {
        // The node is checked before opening, so a missing scanner is reported through onOpenError
        // and no SerialPortUtil is created.
        File deviceNode = new File(node);
        if (!deviceNode.exists()) {
            Log.w("module", node + " not exists");
            if (scanCallback != null) {
                scanCallback.onOpenError(new QRScanException("ttyS2 节点不存在, 扫描器未连接"));
            }
            return;
        }

        serialPortUtil = new SerialPortUtil(node, baudrate, new SerialPortUtil.UartCallback() {
            @Override
            public void onReceiverData(String hexData) {
                // Chunks that are empty or the literal text null are skipped. Re-posting
                // readRunnable 200 ms out on every chunk means a scan is delivered only after 200
                // ms with no new data, so a code split over several chunks arrives as one string.
                if (!TextUtils.isEmpty(hexData) && !"null".equals(hexData)) {
                    byte[] buffer = EnDeCrypt.HexString2Bytes(hexData);
                    String scan = new String(buffer);
                    sb.append(scan);
                    handler.removeCallbacks(readRunnable);
                    handler.postDelayed(readRunnable, 200);
                }
            }
        });

        if (scanCallback != null) {
            scanCallback.onOpenSuccess();
        }
    }

    private void closeSerialPort() {
        if (serialPortUtil != null) {
            serialPortUtil.stop();
        }
    }

    @Override
    public void stop() {
        // Clearing the callback and then removing queued runnables means a partial scan still in
        // the buffer is not delivered.
        scanCallback = null;
        closeSerialPort();
        handler.removeCallbacksAndMessages(null);
        soundManager.release();
    }

    @Override
    public void sendBytes(byte[] bytes) {
        if (serialPortUtil != null) {
            serialPortUtil.send(bytes);
        }
    }

    /**
     * StringBuffer has synchronized methods. The no-argument Handler binds to the looper of the
     * thread that builds this module, and readRunnable runs there.
     */
    private StringBuffer sb = new StringBuffer();
    private Handler handler = new Handler();
    private Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanCallback != null) {
                scanCallback.onScanResult(sb.toString().trim(), "-1");
            }

            if (isBeep) {
                soundManager.playBeep();
            }

            // The buffer is cleared after each delivery so the next scan starts empty.
            sb.setLength(0);
        }
    };
}
