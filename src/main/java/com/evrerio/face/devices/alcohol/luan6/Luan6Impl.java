/*
 * Drives a breath alcohol tester over a CH34x USB serial link that speaks comma-separated ASCII
 * lines. init stores the context and callback, registers a receiver for attach broadcasts and
 * scans the devices already present; both paths end in openUsbDevices, which builds a fresh
 * driver, configures the port and installs a status listener. startTest and endTest write text
 * commands, and replies arriving in onRead are matched by prefix to ready, progress and result
 * callbacks, the result line being split into a TestResult. destroy unregisters the receiver and
 * closes the driver, so it must follow init.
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
import com.evrerio.face.devices.language.LanguageUtil;

import java.util.Map;
import java.util.Set;

public class Luan6Impl implements DeviceInterface {

    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private Context context;
    private CH34xUARTDriver ch34xUARTDriver;
    private AlcoholTestCallback callback;
    /**
     * A device is opened only when both its vendor and product ID equal these values, in the
     * startup scan and in the attach broadcast alike.
     */
    private int vid = 6790;
    private int pid = 29987;

    @Override
    public void init(Context context, AlcoholTestCallback callback) {
        this.context = context;
        this.callback = callback;
        // Needed before the scan in init() and before openUsbDevices, which hands it to the
        // driver.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        IntentFilter usbDeviceStateFilter = new IntentFilter();
        usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // The receiver stays registered until destroy(), so a tester plugged in later is still
        // opened.
        context.registerReceiver(mUsbReceiver, usbDeviceStateFilter);
        // Attach broadcasts only report new devices, so devices already plugged in are found by
        // scanning the current list.
        init();
    }

    @Override
    public boolean isConnected() {
        // A null driver means it was never opened, the open failed, or the device disconnected.
        if (ch34xUARTDriver == null) return false;
        return ch34xUARTDriver.isConnected();
    }

    @Override
    public void startTest() {
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            // Commands are ASCII text ending in CR LF; when no driver is connected the command is
            // dropped without notice.
            byte[] startCode = "DZ+ALTEST\r\n".getBytes();
            ch34xUARTDriver.WriteData(startCode, startCode.length);
        }
    }

    @Override
    public void endTest() {
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            byte[] endHex = "DZ+TOVER\r\n".getBytes();
            ch34xUARTDriver.WriteData(endHex, endHex.length);
        }
    }

    @Override
    public void destroy() {
        // Throws if the receiver was never registered or was already unregistered, so destroy must
        // run once, after init.
        context.unregisterReceiver(mUsbReceiver);
        if (ch34xUARTDriver != null)
            ch34xUARTDriver.CloseDevice();
    }

    private void init() {
        // The first entry matching both IDs wins; if none matches, usbDevice keeps its previous
        // value and nothing is opened.
        Map<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        Set<Map.Entry<String, UsbDevice>> entries = deviceMap.entrySet();
        for (Map.Entry<String, UsbDevice> entry : entries) {
            UsbDevice device = entry.getValue();
            if (device.getVendorId() == vid && device.getProductId() == pid) {
                usbDevice = device;
                break;
            }
        }
        if (usbDevice != null) {
            openUsbDevices();
        }
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Both IDs must match; other attached devices are ignored.
                if (device.getProductId() == pid &&
                        device.getVendorId() == vid) {
                    usbDevice = device;
                    // Opening again replaces any driver already in use, so an attach event for a
                    // known device restarts the link.
                    openUsbDevices();
                    Log.i("usb", "USB设备已经连接 " + usbDevice.getProductName());
                }
            }

        }
    };

    private void openUsbDevices() {
        try {
            // Each open starts from a new driver, so the old one is closed and dropped first.
            if (ch34xUARTDriver != null) {
                ch34xUARTDriver.CloseDevice();
                ch34xUARTDriver = null;
            }
            ch34xUARTDriver = new CH34xUARTDriver(
                    usbManager, context, context.getPackageName());
            ch34xUARTDriver.OpenDevice(usbDevice);
            ch34xUARTDriver.SetConfig(115200,
                    (byte) 8, (byte) 1, (byte) 0, (byte) 0);  // 115200 bps, 8 data bits, 1 stop bit, no parity
            // Permission denial is only logged; the driver is left in place and isConnected
            // reports whatever it says.
            ch34xUARTDriver.setOnUSBDeviceStatus(new CH34xUARTDriver.USBDeviceStatus() {
                @Override
                public void onPermissionDenied(UsbDevice usbDevice) {
                    Log.i("usb", "没有权限 :" + usbDevice.getProductName());
                }

                @Override
                public void onDeviceDisconnect() {
                    Log.i("usb", "USB 设备已断开");
                    // Clearing both fields makes isConnected return false and makes startTest and
                    // endTest no-ops until an attach event reopens the device.
                    usbDevice = null;
                    ch34xUARTDriver.CloseDevice();
                    ch34xUARTDriver = null;
                    if (callback != null)
                        callback.onUpdate(LanguageUtil.i18n("酒精检测仪未连接"));
                }

                @Override
                public void onRead(byte[] bytes, int len) {
                    // Each chunk is decoded with the default charset and only its start is
                    // matched, so a reply must begin a chunk to be recognised.
                    String str = new String(bytes, 0, len);
                    Log.i("usb", "读取到数据: " + str);
                    // This prefix includes the CR LF, unlike the others, so the ready line must
                    // match in full.
                    if (str.startsWith("R+RTEST\r\n")) {
                        // 准备好了
                        if (callback != null)
                            callback.onReady();
                    } else if (str.startsWith("R+BLPROC,")){
                        // 吹气中
                        if (callback != null){
                            String txt = LanguageUtil.i18n("吹气中, 请继续");
                            callback.onUpdate(txt);
                        }
                    }else if (str.startsWith("R+BLINT")){
                        // 中断
                        if (callback != null){
                            String txt = LanguageUtil.i18n("吹气中断, 请重新吹气");
                            callback.onUpdate(txt);
                        }
                    } else if (str.startsWith("R+CABEGIN")) {
                        // 吹气完成
                        if (callback != null) {
                            String txt = LanguageUtil.i18n("吹气结束, 正在计算酒精浓度...");
                            callback.onUpdate(txt);
                        }
                    }else if (str.startsWith("R+TRESULT")){
                        // Parsing runs before the null check on the callback, so a malformed
                        // result line throws even when nobody listens.
                        TestResult result = parseHex(str);
                        if (callback != null)
                            callback.onTestResult(result);
                    }

                }
            });

            Log.i("usb", "USB设备已打开: " + ch34xUARTDriver.isConnected());
            // Reached only when opening and configuring did not throw.
            if (callback != null)
                callback.onUpdate(LanguageUtil.i18n("准备中, 请稍后"));
        } catch (Exception e) {
            // On failure the half-built driver is closed and cleared so isConnected reports false;
            // the callback gets no message.
            Log.e("usb", "Luan6 USB open failed", e);
            if (ch34xUARTDriver != null) {
                ch34xUARTDriver.CloseDevice();
                ch34xUARTDriver = null;
            }
        }
    }

    /**
     * Expects a line such as "R+TRESULT,0.25,5,1": field 1 is density, field 2 is the unit code
     * and field 3 is the result code. trim removes the trailing CR LF so the last field parses.
     * Tracing it gives density 0.25, result 1 and a unit text ending in "mg/L". Fewer than four
     * fields, or non-numeric ones, throw.
     */
    private TestResult parseHex(String str) {
        String[] split = str.trim().split(",");
        String dw = split[2];
        String djz = split[1];
        String jg = split[3];
        TestResult testResult = new TestResult();
        testResult.setResult(Integer.parseInt(jg));
        testResult.setDensity(Double.parseDouble(djz));
        testResult.setDensityUnit(df.format(testResult.getDensity()) + dwFormat(dw));
        return testResult;
    }

    /**
     * Maps unit codes 0 to 7 to unit text; any other integer is returned as its own digits, so "9"
     * gives "9", and a non-integer throws NumberFormatException.
     */
    private String dwFormat(String dw) {
        switch (Integer.parseInt(dw)) {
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
}
