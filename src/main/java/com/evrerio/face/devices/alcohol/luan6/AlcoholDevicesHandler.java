/*
 * Finds and drives a USB serial alcohol tester picked out by vid and pid. The constructor
 * registers mUsbReceiver for attach broadcasts and then scans devices already attached. Either
 * path stores the match in usbDevice and calls openUsbDevices, which builds a fresh driver at
 * 115200-8-1 and installs a status listener. startTest and endTest write ASCII commands. The
 * listener reports a ready reply through callback.onReady and a result reply, parsed by parseHex,
 * through callback.onTestResult. destroy undoes both the receiver registration and the open
 * driver.
 */
package com.evrerio.face.devices.alcohol.luan6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.evrerio.face.devices.alcohol.AlcoholTestCallback;
import com.evrerio.face.devices.alcohol.DeviceInterface;
import com.evrerio.face.devices.alcohol.TestResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AlcoholDevicesHandler {

    private Context context;
    private AlcoholTestCallback callback;

    public AlcoholDevicesHandler(Context context, AlcoholTestCallback callback) {
        this.context = context;
        this.callback = callback;
        // Field initializers, including vid, pid and mUsbReceiver, run before this body, so they
        // are already set. usbManager must be assigned before init, because init and
        // openUsbDevices read it.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // Only attach is filtered here. Detachment arrives through the driver's
        // onDeviceDisconnect.
        context.registerReceiver(mUsbReceiver, usbFilter);

        init();

    }

    private CH34xUARTDriver ch34xUARTDriver;
    private UsbManager usbManager;

    /**
     * Both ids are parsed as hex: "1A86" gives 6790 and "7523" gives 29987.
     */
    private int vid = Integer.valueOf("1A86", 16);
    private int pid = Integer.valueOf("7523", 16);

    private void init() {

        // The first matching device wins because of the break. If none matches, usbDevice stays
        // null, nothing opens, and a later attach broadcast can open it.
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<Map.Entry<String, UsbDevice>> iterator = deviceList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, UsbDevice> next = iterator.next();
            UsbDevice value = next.getValue();
            int vid1 = value.getVendorId();
            int pid1 = value.getProductId();
            if (vid == vid1 && pid1 == pid) {
                //找到匹配 vid/pid 的USB设备
                usbDevice = value;
                break;
            }
        }
        if (usbDevice != null) {
            openUsbDevices();
        }
    }

    private UsbDevice usbDevice;

    /**
     * Any earlier driver is closed first, so repeated opens do not leave two drivers on the port.
     */
    private void openUsbDevices() {
        //1 初始化串口
        if (ch34xUARTDriver != null)
            ch34xUARTDriver.CloseDevice();
        ch34xUARTDriver = new CH34xUARTDriver(usbManager, context, context.getPackageName());
        //2 打开串口
        ch34xUARTDriver.OpenDevice(usbDevice);
        //3 设置参数: 115200-8-1-0
        ch34xUARTDriver.SetConfig(115200, (byte) 8, (byte) 1, (byte) 0, (byte) 0);

        ch34xUARTDriver.setOnUSBDeviceStatus(new CH34xUARTDriver.USBDeviceStatus() {
            @Override
            public void onPermissionDenied(UsbDevice usbDevice) {
                Log.i("usb", "没有权限 :" + usbDevice.getProductName());
            }

            @Override
            public void onDeviceDisconnect() {

                Log.i("usb", "USB 设备已断开");
                // Only the stored device is cleared; the driver is not closed here. startTest and
                // endTest instead rely on its isConnected.
                usbDevice = null;
            }

            @Override
            public void onRead(byte[] data, int count) {
                // Bytes are decoded with the platform default charset. Each read is matched on its
                // own, and a chunk that starts with neither prefix is ignored.
                String hex = new String(data, 0, count);
                if (hex.startsWith("R+RTEST\r\n")) {
                    if (callback != null)
                        callback.onReady();
                } else if (hex.startsWith("R+TRESULT")) {
                    TestResult testResult = parseHex(hex);
                    if (callback != null)
                        callback.onTestResult(testResult);
                }
            }
        });

        Log.i("usb", "USB设备已打开" +": "+ch34xUARTDriver.isConnected());
    }

    // 字段: [1] 浓度, [2] 单位代码, [3] 结果
    private TestResult parseHex(String hex) {
        // Trimming removes the trailing CR LF so the last field parses as an integer. Example:
        // "R+TRESULT,0.25,5,0\r\n" gives density 0.25, unit code 5 → "mg/L" and result 0. Fewer
        // than four comma fields throws ArrayIndexOutOfBoundsException, and non-numeric fields
        // throw NumberFormatException.
        hex = hex.trim();
        String[] strings = hex.split(",");
        String ceValue = strings[1];
        String dw = strings[2];
        String res = strings[3];

        TestResult testResult = new TestResult();
        testResult.setResult(Integer.parseInt(res));
        testResult.setDensity(Double.parseDouble(ceValue));
        testResult.setDensityUnit(DeviceInterface.df.format(testResult.getDensity())+dwFormat(dw));
        return testResult;
    }

    /**
     * An unknown code falls back to its own text, so "9" is appended as "9".
     */
    private String dwFormat(String dw) {
        int dwUnit = Integer.parseInt(dw);
        switch (dwUnit) {
            case 0:
                return "mg/100ml";
            case 1:
                return "g/100ml";
            case 2:
                return "g/L";
            case 3:
                return "%";
            case 4:
                return "‰";
            case 5:
                return "mg/L";
            case 6:
                return "ug/100ml";
            case 7:
                return "g/210L";
            default:
                return dw;
        }
    }

    //广播 注册事件
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // 接收到 有新的USB设备插入
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Every matching attach closes the previous driver and opens a new one.
                if (usbDevice.getProductId() == pid && usbDevice.getVendorId() == vid) {
                    AlcoholDevicesHandler.this.usbDevice = usbDevice;
                    openUsbDevices();
                    Log.i("usb", "USB设备已经连接 " + AlcoholDevicesHandler.this.usbDevice.getProductName());
                }
            }
        }
    };

    //开始测试
    //DZ+ALTEST<CR><LF>
    public void startTest() {
        // The command is written only when a driver exists and reports connected. Otherwise the
        // call does nothing.
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            byte[] bts = "DZ+ALTEST\r\n".getBytes();
            ch34xUARTDriver.WriteData(bts, bts.length);
        }
    }

    //结束测试
    public void endTest() {
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            // Uses the same guard as startTest, so there is no write without a connected driver.
            byte[] bts = "DZ+TOVER\r\n".getBytes();
            ch34xUARTDriver.WriteData(bts, bts.length);
        }
    }

    public void destroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is already
        // unregistered, so destroy should run once.
        this.context.unregisterReceiver(mUsbReceiver);
        if (ch34xUARTDriver != null)
            ch34xUARTDriver.CloseDevice();
    }

}
