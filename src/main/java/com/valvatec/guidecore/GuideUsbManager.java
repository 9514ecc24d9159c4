/*
 * Finds one USB device by fixed vendor and product IDs, asks for permission, claims an interface,
 * and then sends text commands and binary parameter-page requests and reads replies over bulk
 * transfers. connnectUsbDevice runs getUsbDevice, findInterface, openDevice and assignEndpoint in
 * that order, and each step moves mConnectCode forward or sets it to a negative error that later
 * steps check. The connection, interface and endpoint fields are shared by every send and read
 * method, and isUsbValid gates them all. Two broadcast receivers reconnect or disconnect when the
 * device is attached, detached or granted permission.
 */
package com.valvatec.guidecore;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import com.valvatec.guidecore.utils.BaseDataTypeConvertUtils;

import java.util.HashMap;

import kotlin.text.Charsets;

/**
 * Usb小模块初步封装
 */
public class GuideUsbManager {

    public static final  int DISTANCE_COUNT = 2;
    public static final  int BRIGHTNESS_MAX = 0xFF;
    public static final  int CONTRAST_MAX = 400;
    public static final  int HZ = 25;
    public static final  int CURVE_LENGTH = 600;
    // 节点头
    public final static short HEADER = 0x012b;
    // K 值参数的起始和结束页码
    public final static short START_PAGE_K = 0x012c;
    /**
     * K pages run from 0x012c to 0x01cd inclusive, which is 162 pages; getKDiskDataCmd rejects
     * page ids outside this range.
     */
    public final static short END_PAGE_K = 0x01cd;
    // 设备SN号
    public final static short DEVICE_SN = 0x01e9;
    // 曲线参数起始和结束页码
    public final static short START_PAGE_CURVE = 0x01ce;
    /**
     * Curve pages start right after the last K page (0x01cd + 1 = 0x01ce) and run to 0x01e6, 25
     * pages.
     */
    public final static short END_PAGE_CURVE = 0x01e6;
    // 红外机芯通讯页大小
    public static final int PAGE_SIZE = 0x800;
    // 专家参数页码
    public final  static  short EXPERT_PARAM = 0x0112;
    // 专家参数大小
    public final static short EXPERT_PARAM_BYTE_LEN = 0x040;
    // 调参表页码
    public final static short JPM_TAB_NUM_PAGE_ID = 0x01e8;
    /**
     * This page sits one below the count page JPM_TAB_NUM_PAGE_ID; getJwTabNumCmd reads 2 bytes
     * from the count page and getJwTabCmd reads the table from this page.
     */
    public final static short JPM_TAB_PAGE_ID = 0x01e7;
    // 固件升级最大长度
    public static final int LAGER_MAX_LENGTH = 0xC800;

    /**
     * getUsbDevice only picks a device that matches both this ID and PRODUCT_ID, and the
     * attach/detach receiver ignores events from any other device.
     */
    private static final int VENDOR_ID            = 0x525;
    private static final int PRODUCT_ID           = 0xa4a0;
    public static final  int USB_READ_MAX_ONE_PAGE = 16384;
    /**
     * The PendingIntent and the permission receiver's filter both use this action, so the
     * permission result comes back to mUsbPermissionsReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.valvatec.testmfi.USB_PERMISSION";
    /**
     * Connection state: 1 means not started; 2, 3, 4 and 5 mean device found, interface picked,
     * interface claimed and endpoints ready. Values -100 to -106 name the step that failed.
     */
    private int                  mConnectCode     = 1; // 定义一个连接标示
    private UsbManager mUsbManager;                    // usb管理类
    private Context    mContext;                       // 上下文
    private UsbDevice mUsbDevice;                // usb设备
    private UsbDeviceConnection mConnection;      // usb连接通道
    private UsbInterface        mUsbInterface;    // usb设备接口
    private UsbEndpoint mEndpointOut;             // 发送数据节点
    private UsbEndpoint mEndpointIn;              // 接收数据节点
    private UsbStatusInterface mUsbStatusInterface;   // usb连接状态的回调
    /**
     * Built in registerUsbPermissions and handed to requestPermission in openDevice, so
     * registration has to happen before connecting.
     */
    private PendingIntent mPermissionIntent;

    /**
     * 构造函数
     */
    public GuideUsbManager(Context ctx) {
        // The context supplies the USB system service and registers both receivers.
        mContext = ctx;
    }

    /**
     * 注册广播，判断设备权限
     */
    public void registerUsbPermissions() {
        // 注册监听自定义广播
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent
                (ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        mContext.registerReceiver(mUsbPermissionsReceiver, filter);
    }

    /**
     * 注销广播，判断设备权限
     */
    public void unRegisterUsbPermissions() {
        // Call this only after registerUsbPermissions, because Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        mContext.unregisterReceiver(mUsbPermissionsReceiver);
    }

    /**
     * 初始化usb
     *
     * @return 返回连接标示
     */
    public int connnectUsbDevice() {
        // Discovery runs only at code 1. After a failed attempt the negative code stays, so later
        // calls return it unchanged until disconnectUsbDevice or a reconnect sets it back to 1.
        if (mConnectCode == 1) {
            getUsbDevice();
            findInterface();
            openDevice();
            assignEndpoint();
        }
        // Any result short of 5 drops the partial connection. Example: without permission,
        // openDevice only requests it and the code stays 2, so the endpoints are never assigned,
        // this resets, and 2 is returned; the permission receiver later reconnects.
        if (mConnectCode != 5) {
            resetUsbDevice();
        }
        return mConnectCode;
    }

    /**
     * 断开连接，并释放连接资源
     */
    public void disconnectUsbDevice() {
        resetUsbDevice();
        // Setting the code back to 1 lets the next connnectUsbDevice run discovery again.
        mConnectCode = 1;
    }

    /**
     * 注册usb连接动作的广播
     *
     * @param usbStatusInterface 接口
     */
    public void registerUsbStatusReceiver(UsbStatusInterface usbStatusInterface) {
        // A null argument keeps any callback set earlier, but the receiver is registered either
        // way.
        if (usbStatusInterface != null) {
            mUsbStatusInterface = usbStatusInterface;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mUsbAttchReceiver, filter);
    }

    /**
     * 注销usb广播
     */
    public void unRegisterUsbStatusReceiver() {
        mContext.unregisterReceiver(mUsbAttchReceiver);
    }

    /**
     * 返回usb状态
     */
    public boolean isUsbValid() {
        // resetUsbDevice nulls all three fields, so this stays false until assignEndpoint has set
        // both endpoints again.
        return !(mConnection == null || mEndpointIn == null || mEndpointOut == null);
    }

    // -----------------------------------发送usb--------------------------------------
    public int sendStartConnectCmd() {
        // The length passed is the character count, which equals the byte count because the
        // command text is ASCII.
        String str = "connect=1";
        if (isUsbValid()) {
            // 6 means at least one byte was sent, -108 means the transfer returned 0 or less.
            if (mConnection.bulkTransfer(mEndpointOut, str.getBytes(), str.length(), 1000) > 0) {
                return 6;
            }
            return -108;
        }
        return -107;
    }

    /**
     * Same pattern as the other text commands: a 1000 ms bulk write returning 6, -108 or -107.
     */
    public int sendStartGetY16Cmd() {
        String openCameraStatus = "StartX=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, openCameraStatus.getBytes(), openCameraStatus
                    .length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendStopGetY16Cmd() {
        String closeCameraStatus = "StopX=1";
        if (isUsbValid()) {
            // Timeout is 1000 ms, as used by the other commands.
            if (mConnection.bulkTransfer(mEndpointOut, closeCameraStatus.getBytes(), closeCameraStatus
                    .length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendResumeCmd() {
        String openCameraStatus = "Resume=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, openCameraStatus.getBytes(), openCameraStatus
                    .length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendResetCmd() {
        String openCameraStatus = "Reset=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, openCameraStatus.getBytes(), openCameraStatus
                    .length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendFrameVerificationCmd() {
        String openCameraStatus = "DoCrc=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, openCameraStatus.getBytes(), openCameraStatus
                    .length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    /**
     * ShutterOff and ShutterOn differ only in the command text.
     */
    public int sendShutterOffCmd() {
        String command = "ShutterOff=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, command.getBytes(), command.length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendShutterOnCmd() {
        String command = "ShutterOn=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, command.getBytes(), command.length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public int sendDonucCmd() {
        String command = "DoNUC=1";
        if (isUsbValid()) {
            if (mConnection.bulkTransfer(mEndpointOut, command.getBytes(), command.length(), 1000) > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    public byte[] getChangeRCmd(int index) {
        String command = "SetDetectIndex=";
        byte[] outCmd = command.getBytes(Charsets.UTF_8);
        // The command is the ASCII prefix followed by the converter's encoding of one short.
        // Example: index 1 adds the little-endian bytes 0x01, 0x00. Indexes above 32767 keep only
        // their low 16 bits.
        byte[] inCmd = convertShortArr2ByteArr(new short[]{(short) index});
        byte[] details = new byte[outCmd.length + inCmd.length];
        System.arraycopy(outCmd, 0, details, 0, outCmd.length);
        System.arraycopy(inCmd, 0, details, outCmd.length, inCmd.length);
        return details;
    }

    /**
     * 保存参数
     * @param page 页码
     * @param len 数据长度
     * @return 命令
     */
    private byte[] saveDiskDataCmd(short page, short len) {
        String command = "SaveArmParam=";
        byte[] outCmd = command.getBytes(Charsets.UTF_8);
        // Page comes first and length second, each encoded as a little-endian short after the
        // prefix.
        byte[] inCmd = convertShortArr2ByteArr(new short[]{page, len});
        byte[] details = new byte[outCmd.length + inCmd.length];
        System.arraycopy(outCmd, 0, details, 0, outCmd.length);
        System.arraycopy(inCmd, 0, details, outCmd.length, inCmd.length);
        return details;
    }

    /**
     * 读取参数
     * @param page 页码
     * @param offset 页码指定位置偏移量
     * @param len 要读取数据的长度
     * @return 命令
     */
    public byte[] getDiskDataCmd(short page, short offset, int len) {
        String command = "GetArmParam=";
        byte[] outCmd = command.getBytes(Charsets.UTF_8);
        // The cast keeps only the low 16 bits of len, so LAGER_MAX_LENGTH 0xC800 becomes a
        // negative short but still encodes as the bytes 0x00, 0xC8.
        byte[] inCmd = convertShortArr2ByteArr(new short[]{page, offset, (short)len});
        byte[] details = new byte[outCmd.length + inCmd.length];
        System.arraycopy(outCmd, 0, details, 0, outCmd.length);
        System.arraycopy(inCmd, 0, details, outCmd.length, inCmd.length);
        return details;
    }

    public byte[] getJwTabNumCmd() {
        return getDiskDataCmd(JPM_TAB_NUM_PAGE_ID, (short) 0, 2 );
    }

    public byte[] getJwTabCmd(int len) {
        // len counts two-byte entries, so 10 entries request 20 bytes.
        return getDiskDataCmd(JPM_TAB_PAGE_ID, (short) 0, len * 2);
    }

    /**
     * 获取节点头的命令
     * @return 读取命令
     */
    public byte[] getHeaderCmd() {
        // Reads 216 bytes starting at offset 0 of the header page.
        return getDiskDataCmd(HEADER, (short) 0, 216);
    }

    /**
     * 获取设备SN号
     *
     * @return 返回读取SN号的命令
     */
    public byte[] getDeviceSNCmd() {
        // Reads the first 14 bytes of the SN page.
        return getDiskDataCmd(DEVICE_SN, (short) 0, 14);
    }

    /**
     * 保存专家参数的命令
     */

    public byte[] setExpertParamCmd() {
        // Builds only the save command for 0x40 = 64 bytes at page 0x0112; the parameter bytes
        // themselves are not included here.
        return saveDiskDataCmd(EXPERT_PARAM, EXPERT_PARAM_BYTE_LEN);
    }

    /**
     * 固件升级
     *
     * @param pageId 页码
     * @param len    字节长度
     * @return 返回固件升级的命令
     */
    public byte[] firmwareUpgradeCmd(short pageId, short len) {
        // Uses the same save command as parameter pages, with the caller's page and length.
        return saveDiskDataCmd(pageId, len);
    }

    /**
     * 获取固件升级数据
     *
     * @param pageId 页码
     * @param len    字节长度
     * @return 返回固件升级数据命令
     */
    public byte[] getFirmwareUpgradeDataCmd(short pageId, short len) {
        // len is widened to int and then cut back to a short inside getDiskDataCmd, so its value
        // is unchanged.
        return getDiskDataCmd(pageId, (short) 0x0000, len);
    }

    /**
     * 获取K值参数
     *
     * @param k 页码
     * @param len 要读取数据的长度
     * @return 返回读取K值参数的命令
     */
    public byte[] getKDiskDataCmd(short k, int len) {
        // Accepted len runs from 0 to 0xC801 (51201) inclusive; a page outside the K range throws
        // before any command is built.
        if (k < START_PAGE_K || k > END_PAGE_K || len < 0 || len > LAGER_MAX_LENGTH + 1) {
            throw new IllegalArgumentException("pageId or length err.");
        }
        return getDiskDataCmd(k, (short) 0, len);
    }

    /**
     * short数组转换为byte数组<br>
     * 小端模式
     * 机芯内部字节读取高地址位优先
     * *6345 => 16进制 0x18c9 => byte[] {0xc9, 0x18}
     * @param data 要转换的短整型数组
     * @return byte数组
     */
    private byte[] convertShortArr2ByteArr(short[] data) {
        // The comment above documents the byte order, with two bytes per short, low byte first.
        return BaseDataTypeConvertUtils.Companion.convertShortArr2LittleEndianByteArr(data);
    }
    // -----------------------------------  接收 ----------------------------------------------

    /**
     * 向usb设备写出数据
     *
     * @param data 字节数组
     * @return 写出是否成功
     */
    public int writeIrUsbDevice(byte[] data) {
        if (isUsbValid()) {
            // Any positive count counts as success, even when fewer than data.length bytes were
            // written.
            int ret = mConnection.bulkTransfer(mEndpointOut, data, data.length, 1000);
            if (ret > 0) {
                return 6;
            } else {
                return -108;
            }
        } else {
            return -107;
        }
    }

    /**
     * 从usb中读取数据
     *
     * @param data 字节数组
     * @return 读取的数据长度
     */
    public int readIrUsbDevice(byte[] data) {
        if (isUsbValid()) {
            // Returns bulkTransfer's result directly: the number of bytes read, or a negative
            // value on failure or timeout. Callers must tell that apart from -107, which means no
            // connection.
            return mConnection.bulkTransfer(mEndpointIn, data, data.length, 1000);
        }
        return -107;
    }

    /**
     * 开始获取Y16数据
     *
     * @param data 字节数组
     * @return 读取的字节长度
     */
    public int startGetY16Data(byte[] data) {
        // Reads the same way as readIrUsbDevice, into the caller's buffer with a 1000 ms timeout.
        int ret = -107;
        if (isUsbValid()) {
            ret = mConnection.bulkTransfer(mEndpointIn, data, data.length, 1000);
        }
        return ret;
    }


    /**
     * 重置usb
     */
    private void resetUsbDevice() {
        if (mConnection != null) {
            // The interface is released before the connection closes. mConnectCode is left as it
            // is, so callers decide the next state.
            mConnection.releaseInterface(mUsbInterface);
            mConnection.close();
        }
        mUsbManager = null;
        mUsbDevice = null;
        mConnection = null;
        mUsbInterface = null;
        mEndpointIn = null;
        mEndpointOut = null;
    }

    /**
     * 重新连接USB
     */
    private void reconnectUsbDevice() {
        disconnectUsbDevice();
        connnectUsbDevice();
    }

    /**
     * 获取设备
     */
    private void getUsbDevice() {
        // The manager is fetched again on each discovery because resetUsbDevice nulls it.
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        if (!deviceList.isEmpty()) {
            for (UsbDevice device : deviceList.values()) {
                // The first matching device in the map wins; any others are ignored.
                if (device.getVendorId() == VENDOR_ID && device.getProductId() == PRODUCT_ID) {
                    mUsbDevice = device;
                    mConnectCode = 2;
                    break;
                }
            }
            if (mUsbDevice == null) {
                mConnectCode = -100;
            }
        } else {
            mConnectCode = -101;
        }
    }

    /**
     * 找到设备接口
     */
    private void findInterface() {
        if (mUsbDevice != null) {
            int count = mUsbDevice.getInterfaceCount();
            // A single interface is taken without checking its endpoints, and the code stays 2, so
            // 3 is set only on the multi-interface path.
            if (count == 1) {
                mUsbInterface = mUsbDevice.getInterface(0);
            } else {
                for (int i = 0; i < count; i++) {
                    UsbInterface intf = mUsbDevice.getInterface(i);
                    // Only an interface with exactly two endpoints and alternate setting 1
                    // qualifies; with zero interfaces the loop never runs and the code becomes
                    // -102.
                    if (intf.getEndpointCount() == 2 && intf.getAlternateSetting() == 1) {
                        mUsbInterface = intf;
                        mConnectCode = 3;
                        break;
                    }
                }
                if (mUsbInterface == null) {
                    mConnectCode = -102;
                }
            }
        }
    }

    /**
     * 打开设备
     */
    private void openDevice() {
        if (mUsbInterface != null) {
            // Without permission this only sends the request and leaves the code at 2 or 3, so
            // assignEndpoint does nothing and connnectUsbDevice resets.
            if (mUsbManager.hasPermission(mUsbDevice)) {
                mConnection = mUsbManager.openDevice(mUsbDevice);
                if (mConnection != null) {
                    mConnection.setInterface(mUsbInterface);
                    // Passing true forces the kernel driver off the interface if one has it
                    // claimed.
                    boolean result = mConnection.claimInterface(mUsbInterface, true);
                    if (result) {
                        mConnectCode = 4;
                    } else {
                        // A failed claim closes the connection so that isUsbValid stays false.
                        mConnection.close();
                        mConnection = null;
                        mConnectCode = -104;
                    }
                } else {
                    mConnectCode = -103;
                }
            } else {
                mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
            }
        }
    }

    /**
     * 等到节点
     */
    private void assignEndpoint() {
        // Runs only after a successful claim (code 4); any earlier failure skips endpoint setup.
        if (mUsbInterface != null && mConnectCode == 4) {
            UsbEndpoint epOut = mUsbInterface.getEndpoint(0);
            UsbEndpoint epIn = mUsbInterface.getEndpoint(1);
            // Each of the first two endpoints is sorted by direction, so the order the device
            // lists them in does not matter.
            if (epOut.getDirection() == UsbConstants.USB_DIR_OUT) {
                mEndpointOut = epOut;
            } else if(epOut.getDirection() == UsbConstants.USB_DIR_IN) {
                mEndpointIn = epOut;
            }

            if (epIn.getDirection() == UsbConstants.USB_DIR_OUT) {
                mEndpointOut = epIn;
            } else if(epIn.getDirection() == UsbConstants.USB_DIR_IN) {
                mEndpointIn = epIn;
            }
            // If both endpoints point the same way, one field stays null and the result is -105.
            if (mEndpointIn != null && mEndpointOut != null) {
                // 获取接口成功，可以走开视频流的路子
                mConnectCode = 5;
            } else {
                mConnectCode = -105;
            }
        }
    }

    /**
     * 注册广播接收者，当usb设备插入时
     */
    private final BroadcastReceiver mUsbAttchReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UsbDevice usbDevice = null;
            // 此处还可以用getExtras来获取更多细节,如Manufacturer,Pid,Vid等
            try {
                Bundle bundle = intent.getExtras();
                // If getExtras returns null, the resulting exception is caught and usbDevice stays
                // null, so the event is dropped below.
                usbDevice = (UsbDevice) bundle.get(UsbManager.EXTRA_DEVICE);
            } catch (Exception e){
                e.printStackTrace();
            }
            if (usbDevice == null) {
                Logger.d("guidecore", "usbDevice == null");
                return;
            } else {
                Logger.d("guidecore", "usbDevice = " + usbDevice + " \nPRODUCT_ID = " + usbDevice.getProductId() + " \nVENDOR_ID = " + usbDevice.getVendorId());
                // Events for other devices return here, before any reconnect or callback.
                if(usbDevice.getProductId() != PRODUCT_ID){
                    Logger.d("guidecore", "PRODUCT_ID invalid");
                    return;
                }
                if(usbDevice.getVendorId() != VENDOR_ID){
                    Logger.d("guidecore", "VENDOR_ID invalid");
                    return;
                }
            }
            Logger.d("guidecore", "usbDevice valid, handle event...");

            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // usbConnect fires after the reconnect whatever its result, so the callback should
                // check isUsbValid or the connect code.
                reconnectUsbDevice();
                if (mUsbStatusInterface != null) {
                    mUsbStatusInterface.usbConnect();
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // On detach the connection is dropped and the code goes back to 1 before the
                // callback runs.
                disconnectUsbDevice();
                if (mUsbStatusInterface != null) {
                    mUsbStatusInterface.usbDisConnect();
                }
            }
        }
    };

    /**
     * USB权限申请结果的广播接收者
     */
    private final BroadcastReceiver mUsbPermissionsReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // The lock is the receiver object itself, so it serializes only this receiver's
                // handling.
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    //该条件下才能找到正确的设备
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        //申请权限
                        if (usbDevice != null) {
                            //调用方法初始化设备
                            reconnectUsbDevice();
                        }
                    } else {
                        // A denied request leaves -106, which the next connnectUsbDevice returns
                        // unchanged because discovery runs only at code 1.
                        mConnectCode = -106;
                    }
                }
            }
        }
    };


}
