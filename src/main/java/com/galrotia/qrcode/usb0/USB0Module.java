/*
 * Connects a USB-serial QR scanner at a device node, opening it on start and reopening or closing
 * it as matching USB devices are attached or detached. init builds the accepted vendor/product
 * pairs and reads node and baud rate. start registers a receiver for attach and detach events and
 * opens the port; stop unregisters it, closes the port and drops pending delivery. Received hex
 * chunks are decoded, buffered and delivered as one scan after 200 ms without new data.
 */
package com.galrotia.qrcode.usb0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galrotia.qrcode.QRCodeModule;
import com.galrotia.qrcode.QRScanException;
import com.galrotia.qrcode.ScanCallback;
import com.galrotia.qrcode.USBId;
import com.yt.serial.EnDeCrypt;
import com.yt.serial.SerialPortUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class USB0Module implements QRCodeModule {
    private Context context;
    private SerialPortUtil serialPortUtil;
    private String node = "/dev/ttyUSB0";
    private int baudrate = 9600;
    private List<USBId> usbIdList = new ArrayList<>();

    @Override
    public void init(Context context, Bundle bundle) {
        this.context = context;

        // The list is cleared on each init so repeated calls do not pile up entries. The built-in
        // pair is always first, and bundle pairs follow, matched by index in the vid and pid
        // arrays.
        usbIdList.clear();
        usbIdList.add(new USBId(6790, 29987));

        if (bundle != null) {
            if (bundle.containsKey("vid") && bundle.containsKey("pid")) {
                int[] vids = bundle.getIntArray("vid");
                int[] pids = bundle.getIntArray("pid");
                for (int i=0; i<vids.length; i++) {
                    usbIdList.add(new USBId(vids[i], pids[i]));
                }
            }
            // node and baudrate keep their current values when their keys are absent.
            if (bundle.containsKey("node")) {
                node = bundle.getString("node", node);
            }
            if (bundle.containsKey("baudrate")) {
                baudrate = bundle.getInt("baudrate", baudrate);
            }
        }
    }

    private ScanCallback scanCallback;

    @Override
    public void start(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // stop must follow start: unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        context.registerReceiver(usbReceiver, usbFilter);

        initSerialPort();
    }

    private void initSerialPort() {
        File deviceNode = new File(node);
        if (!deviceNode.exists()) {
            Log.w("module", node + " not exists");
            if (scanCallback != null) {
                scanCallback.onOpenError(new QRScanException("USB0 节点不存在, 扫描器未连接"));
            }
            return;
        }

        // 得到超级用户的权限; 路径加引号以防被 shell 解析
        ShellUtils.runCommand("chmod 777 '" + node.replace("'", "'\\''") + "'");
        // Each call builds a new SerialPortUtil and overwrites the field; the attach path stops
        // the previous one before calling here.
        serialPortUtil = new SerialPortUtil(node, baudrate, new SerialPortUtil.UartCallback() {
            @Override
            public void onReceiverData(String hexData) {
                if (!TextUtils.isEmpty(hexData) && !"null".equals(hexData)) {
                    byte[] buffer = EnDeCrypt.HexString2Bytes(hexData);
                    String scan = new String(buffer);
                    sb.append(scan);
                    handler.removeCallbacks(readRunnable);
                    // Every chunk restarts the 200 ms wait, so a code split across chunks is
                    // delivered as one string.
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
        scanCallback = null;
        // The receiver is removed before closing, so an attach event cannot reopen the port
        // afterwards.
        context.unregisterReceiver(usbReceiver);
        closeSerialPort();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendBytes(byte[] bytes) {
        if (serialPortUtil != null) {
            serialPortUtil.send(bytes);
        }
    }

    private StringBuffer sb = new StringBuffer();
    private Handler handler = new Handler();
    private Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanCallback != null) {
                scanCallback.onScanResult(sb.toString().trim(), "-1");
            }
            // The buffer is cleared after each delivery; no sound is played in this module.
            sb.setLength(0);
        }
    };

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a device whose vendor and product IDs match an entry in usbIdList triggers a
            // reopen. The first match stops any existing port and calls initSerialPort, which
            // reports success or a missing node through the callback.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                for(USBId usb: usbIdList) {
                    if (usb.getVid() == device.getVendorId() && usb.getPid() == device.getProductId()) {
                        if (serialPortUtil != null) {
                            serialPortUtil.stop();
                        }
                        Log.w("module", "USB0 扫描器已连接");
                        initSerialPort();
                        break;
                    }
                }
            }
            else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                for(USBId usb: usbIdList) {
                    if (usb.getVid() == device.getVendorId() && usb.getPid() == device.getProductId()) {
                        Log.w("module", "USB0 扫描器已断开连接");
                        // Detach closes the port but leaves serialPortUtil set, then reports the
                        // loss through onOpenError; a later matching attach reopens it.
                        closeSerialPort();
                        if (scanCallback != null) {
                            scanCallback.onOpenError(new QRScanException("USB0 扫描器已断开连接"));
                        }
                        break;
                    }
                }

            }
        }
    };
}
