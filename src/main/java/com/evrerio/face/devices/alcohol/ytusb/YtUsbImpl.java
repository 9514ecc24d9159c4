/*
 * Drives an alcohol tester over a CH34x USB serial link that uses binary frames. Device discovery,
 * opening and disconnect handling work as in the text-based tester, but two product IDs are
 * accepted and startTest/endTest send six-byte frames from YTUSBUtil. Every received chunk goes to
 * parseData, which checks the 0xAD 0xBC header and dispatches on the command byte. Most replies
 * are only logged; status and result frames reach the callback and are acknowledged by echoing the
 * header and command. A result also triggers endTest.
 */
package com.evrerio.face.devices.alcohol.ytusb;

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
import com.evrerio.face.devices.alcohol.huabao.DeviceStatus;
import com.evrerio.face.devices.alcohol.huabao.YTBleUtil;
import com.evrerio.face.devices.alcohol.luan6.CH34xUARTDriver;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.clj.fastble.utils.HexUtil;
import com.yt.serial.EnDeCrypt;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class YtUsbImpl implements DeviceInterface {

    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private Context context;
    private CH34xUARTDriver ch34xUARTDriver;
    private AlcoholTestCallback callback;
    private int vid = 6790;
    /**
     * Matched together with the vendor ID; the scan and the receiver also accept product ID 29986.
     */
    private int pid = 29987;

    @Override
    public void init(Context context, AlcoholTestCallback callback) {
        this.context = context;
        this.callback = callback;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        IntentFilter usbDeviceStateFilter = new IntentFilter();
        usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(mUsbReceiver, usbDeviceStateFilter);
        // Picks up a tester that was already attached before the receiver was registered.
        init();
    }

    @Override
    public boolean isConnected() {
        if (ch34xUARTDriver == null) return false;
        return ch34xUARTDriver.isConnected();
    }

    @Override
    public void startTest() {
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            // The start frame carries command 0x07, which the device answers with a frame parsed
            // under case 0x07.
            byte[] startCode = YTUSBUtil.getStartTest();
            ch34xUARTDriver.WriteData(startCode, startCode.length);
        }
    }

    @Override
    public void endTest() {
        if (ch34xUARTDriver != null && ch34xUARTDriver.isConnected()) {
            byte[] endCode = YTUSBUtil.getEndTest();
            ch34xUARTDriver.WriteData(endCode, endCode.length);
        }
    }

    @Override
    public void destroy() {
        // Must run once after init, because unregistering a receiver that is not registered
        // throws.
        context.unregisterReceiver(mUsbReceiver);
        if (ch34xUARTDriver != null)
            ch34xUARTDriver.CloseDevice();
    }

    private void init() {
        Map<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        Set<Map.Entry<String, UsbDevice>> entries = deviceMap.entrySet();
        for (Map.Entry<String, UsbDevice> entry : entries) {
            UsbDevice device = entry.getValue();
            // The first device with the vendor ID and either product ID is used, and the loop
            // stops there.
            if (device.getVendorId() == vid && (device.getProductId() == pid || device.getProductId() == 29986)) {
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
                // The same two product IDs are accepted here as in the startup scan.
                if (device.getVendorId() == vid &&
                        (device.getProductId() == pid || device.getProductId() == 29986)) {
                    usbDevice = device;
                    openUsbDevices();
                    Log.i("usb", "USB设备已经连接 " + usbDevice.getProductName());
                }
            }

        }
    };

    private void openUsbDevices() {
        try {
            // The previous driver is closed before it is replaced, so only one driver holds the
            // device.
            if (ch34xUARTDriver != null)
                ch34xUARTDriver.CloseDevice();
            ch34xUARTDriver = new CH34xUARTDriver(
                    usbManager, context, context.getPackageName());
            ch34xUARTDriver.OpenDevice(usbDevice);
            ch34xUARTDriver.SetConfig(115200,
                    (byte) 8, (byte) 1, (byte) 0, (byte) 0);  // 115200 bps, 8 data bits, 1 stop bit, no parity
            ch34xUARTDriver.setOnUSBDeviceStatus(new CH34xUARTDriver.USBDeviceStatus() {
                @Override
                public void onPermissionDenied(UsbDevice usbDevice) {
                    Log.i("usb", "没有权限 :" + usbDevice.getProductName());
                }

                @Override
                public void onDeviceDisconnect() {
                    Log.i("usb", "USB 设备已断开");
                    // Clearing the driver makes isConnected false and turns startTest, endTest and
                    // reply into no-ops until a new attach.
                    usbDevice = null;
                    ch34xUARTDriver.CloseDevice();
                    ch34xUARTDriver = null;
                    if (callback != null)
                        callback.onUpdate(LanguageUtil.i18n("酒精检测仪未连接"));
                }

                @Override
                public void onRead(byte[] bytes, int len) {
                    // The chunk is parsed before it is logged as hex, so callbacks fire before the
                    // log line.
                    parseData(bytes, len);
                    Log.i("usb", "读取到数据: " + EnDeCrypt.Bytes2HexString(bytes));
                }
            });

            Log.i("usb", "USB设备已打开: " + ch34xUARTDriver.isConnected());
            if (callback != null)
                callback.onUpdate(LanguageUtil.i18n("准备中, 请稍后"));
        } catch (Exception e) {
            // The driver is always cleared here, even if closing it was skipped because it was
            // null.
            Log.e("usb", "Luan6 USB open failed", e);
            if (ch34xUARTDriver != null)
                ch34xUARTDriver.CloseDevice();
            ch34xUARTDriver = null;
        }
    }

    private String tag = "usb";

    /**
     * Frames start with the header 0xAD 0xBC and carry the command at index 2; the command is read
     * through YTBleUtil. Unknown commands fall through with no action, and a chunk without the
     * header is only logged as an error.
     */
    public void parseData(byte[] data, int len) {
        if (data[0] == (byte) 0xAD && data[1] == (byte) 0xBC) {
            switch (YTBleUtil.getCommand(data)) {
                case 0x01:
                    Log.i(tag, "链路是否正常: " + (YTBleUtil.getData0(data) == 0 ? "失败" : "成功"));
                    break;
                case 0x02:
                    byte[] dataForLength = YTBleUtil.getDataForLength(data);
                    // The first four payload bytes are logged as signed numbers; the %s field
                    // prints the byte in decimal too.
                    Log.i(tag, String.format("固件版本: %d, 当前电量: %d, 语言:%s, 吹气模式: %d", dataForLength[0]
                            , dataForLength[1], dataForLength[2], dataForLength[3]));
                    break;
                case 0x03:
                    Log.i(tag, "设备型号: "+new String(YTBleUtil.getDataForLength(data)));
                    break;
                case 0x04:
                    Log.i(tag, "设备SN: "+HexUtil.encodeHexStr(YTBleUtil.getDataForLength(data)).toUpperCase());
                    break;
                case 0x05:
                    byte[] dataForLength1 = YTBleUtil.getDataForLength(data);
                    // The payload is copied into a buffer and its first four bytes are read as a
                    // big-endian int, in seconds. A shorter payload makes getInt throw.
                    ByteBuffer allocate = ByteBuffer.allocate(dataForLength1.length);
                    allocate.put(dataForLength1, 0, dataForLength1.length);
                    allocate.flip();
                    int anInt = allocate.getInt();
                    // Multiplying by 1000L promotes to long before the multiplication, so a value
                    // like 1,700,000,000 seconds does not overflow int.
                    Log.i(tag, "标定时间: "+ GsonUtils.sdf.format(new Date(anInt*1000L)));
                    break;
                case 0x06:
                    byte[] dataForLength2 = YTBleUtil.getDataForLength(data);
                    // Two-byte big-endian count: the high byte is shifted and the low byte is
                    // masked to stay unsigned, so 0x01, 0x2C gives 256 | 44 = 300.
                    int i = dataForLength2[0]<<8;
                    int k = (dataForLength2[1])&0xff;
                    int c = i | k;
                    Log.i(tag, "测试次数: "+ c);
                    break;
                case 0x07:
                    int b = YTBleUtil.getData0(data);
                    Log.i(tag, "请求测试回复: "+(b == 0?"当前不可用":"开始准备"));
                    break;
                case 0x08:
                    // The first data byte indexes DeviceStatus.TestStatus.values(), and that
                    // constant's title, passed through LanguageUtil.i18n, becomes the progress
                    // text.
                    int b0 = YTBleUtil.getData0(data);
                    YTBleUtil.getData1(data);
                    if (this.callback != null)
                        this.callback.onUpdate(LanguageUtil.i18n(DeviceStatus.TestStatus.values()[b0].getTitle()));
                    // Status frames are acknowledged after the callback so the device can
                    // continue.
                    reply(data);
                    break;
                case 0x09:
                    byte[] dataForLength3 = YTBleUtil.getDataForLength(data);
                    TestResult testResult = new TestResult();
                    // The first payload byte is the result code; the density encoding depends on
                    // the payload length.
                    testResult.setResult(dataForLength3[0]);
                    if (dataForLength3.length == 6){
                        int index = 1;
                        // Six-byte payload: bytes 1 and 2 form a big-endian value in hundredths,
                        // so 0x00, 0x19 gives 25 and a density of 0.25. Byte 3 is the unit code.
                        int i1 = dataForLength3[index] << 8;
                        int i2 = (dataForLength3[index+1]) & 0xff;
                        int i3 = i1 | i2;
                        double ppp = 0d;
                        // Zero or negative raw values leave the density at 0.
                        if (i3 >0) ppp = i3/100.0;
                        testResult.setDensity(ppp);
                        testResult.setDensityUnit(ppp + YTBleUtil.dwFormat(dataForLength3[index+2]));
                        int b2 = dataForLength3[index+3];
                        int b3 = dataForLength3[index+4];
                    }else if (dataForLength3.length == 8){
                        int index = 1;
                        byte b1 = dataForLength3[index];
                        byte b2 = dataForLength3[index + 1];
                        byte b3 = dataForLength3[index + 2];
                        byte b4 = dataForLength3[index + 3];
                        // Eight-byte payload: bytes 1 to 4 go to YTBleUtil.byteArrayToInt and the
                        // result is divided by 10000, so 2500 gives 0.25. Byte 5 is the unit code.
                        // For any other payload length, density and unit stay unset.
                        int m = YTBleUtil.byteArrayToInt(new byte[]{b1, b2, b3, b4});
                        double ppp = 0d;
                        if (m>0) ppp = m/10000.0;
                        testResult.setDensity(ppp);
                        testResult.setDensityUnit(ppp + YTBleUtil.dwFormat(dataForLength3[index+4]));
                        byte b5 = dataForLength3[index + 5];
                        byte b6 = dataForLength3[index + 6];
                    }

                    Log.i(tag, "结果上报: "+ testResult.toString());
                    // The result frame is acknowledged before the callback runs. endTest then
                    // sends the end frame, which goes out only while the driver is still
                    // connected.
                    reply(data);
                    if (this.callback != null)
                        callback.onTestResult(testResult);
                    endTest();
                    break;
                case 0x0A:
                    Log.i(tag, "设置时间回复: "+ YTBleUtil.getData0(data));
                    break;
                case 0x0B:
                    int data0 = YTBleUtil.getData0(data);
                    Log.i(tag, "设置单位回复: "+ data0);
                    break;
                case 0x0C:
                    int data01 = YTBleUtil.getData0(data);
                    Log.i(tag, "设置语言回复: "+ data01);
                    break;
                case 0x0D:
                    Log.i(tag, "结束测试回复: "+ YTBleUtil.getData0(data));
                    break;
                case 0x0E:
                    int data02 = YTBleUtil.getData0(data);
                    Log.i(tag, "设置测试模式回复: "+ data02);
                    break;
                case 0x0F:
                    Log.i(tag, "设备主动断开连接");
                    break;
            }
        } else {
            Log.e(tag, "协议头不支持...");
        }
    }


    private void reply(byte[] data) {
        try {
            // The acknowledgement echoes the header and command byte, followed by three zero
            // bytes.
            byte[] bytes = { data[0], data[1], data[2], 0x00, 0x00, 0x00 };
            // Any failure, including a driver cleared by a disconnect, is swallowed so that
            // parsing continues.
            ch34xUARTDriver.WriteData(bytes, bytes.length);
        } catch (Exception e) {
        }
    }

    /**
     * Splits a comma-separated text line: field 1 is density, field 2 is the unit code and field 3
     * is the result code. For example, "X,0.25,5,1" gives density 0.25, result 1 and unit text
     * ending in "mg/L". Short or non-numeric lines throw.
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
     * Unit codes 0 to 7 map to unit text, other integers come back as their digits, and a
     * non-integer throws NumberFormatException.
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
