/*
 * Keeps one shared HID connection for the app. openHID binds HIDService, registers a receiver for
 * USB attach, detach and permission broadcasts, and creates a ScanHIDDevice. When the binder
 * arrives in onServiceConnected, the open and data listeners are handed to it and the device
 * search starts. Sends and sequence-number requests reach the binder only while the scanner
 * reports isCommunicate. USB broadcasts set HidLibConfig.hidStatus (0 attached, 1 detached) and
 * drive the scanner, and closeHID undoes the binding so the next openHID starts over.
 */
package com.cynefen.hidlib;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.cynefen.hidlib.callback.HIDDataListener;
import com.cynefen.hidlib.callback.HIDOpenListener;
import com.cynefen.hidlib.callback.HIDSequenceNumberListener;
import com.cynefen.hidlib.service.HIDService;
import com.cynefen.hidlib.service.ScanHIDDevice;
import com.cynefen.hidlib.util.BleLog;

/**
 * @Description: HID连接管理类
 */

public class HIDManager implements ServiceConnection {
    private static HIDManager instance;
    /**
     * Application context stored by openHID and used for binding, receiver registration and
     * unbinding; until openHID runs it is null and closeHID returns at once.
     */
    private static Context mContext;
    private ScanHIDDevice scanHIDDevice;
    /**
     * Binder of the bound HIDService; null before onServiceConnected and after closeHID, and
     * openHID uses that null to decide whether to bind again.
     */
    private HIDService.MyBind myBind;
    private HIDDataListener mHIDDataListener;
    private HIDOpenListener mHIDOpenListener;
    private USBReceiver mUsbReceiver;

    public static HIDManager getInstance() {
        synchronized (HIDManager.class) {
            if (instance == null) {
                instance = new HIDManager();
            }
        }
        return instance;
    }

    private HIDManager() {
    }

    /**
     * 开启HID
     */
    public void openHID(Context context, HIDOpenListener hidOpenListener, HIDDataListener hidDataListener) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be Null!");
        } else if (hidOpenListener == null) {
            throw new IllegalArgumentException("hidOpenListener can not be Null!");
        } else if (hidDataListener == null) {
            throw new IllegalArgumentException("hidDataListener can not be Null!");
        }
        // Keeping the application context rather than the caller's keeps this singleton from
        // holding on to an Activity.
        mContext = context.getApplicationContext();
        //设置回调
        mHIDDataListener = hidDataListener;
        mHIDOpenListener = hidOpenListener;
        // A live binder means the service is already bound and the receiver registered, so only
        // the listeners are handed on and the device search is repeated. Otherwise the search
        // starts in onServiceConnected once the binder arrives.
        if (myBind != null) {
            myBind.setOninitListener(mHIDOpenListener, mHIDDataListener);
            //寻找设备
            scanHIDDevice.findDevice(myBind, mHIDOpenListener);
        } else {
            //开启服务
            Intent intent = new Intent(mContext, HIDService.class);
            //绑定到这个服务后就不用再进行startService();
            mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            //注册广播
            mUsbReceiver = new USBReceiver();
            BleLog.d("注册广播");
            IntentFilter usbFilter = new IntentFilter();
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // The permission action is matched by this exact string, so a permission broadcast
            // must carry the same action name to reach the receiver.
            usbFilter.addAction("ACTION_USB_PERMISSION");
            mContext.registerReceiver(mUsbReceiver, usbFilter);
            //设置扫描类
            scanHIDDevice = new ScanHIDDevice(mContext);
        }
    }

    /**
     * 关闭HID
     */
    public void closeHID() {
        if (mContext == null) {
            return;
        }
        // Both calls share one try, so if unbinding throws, the error is logged and myBind is
        // still cleared below.
        try {
            mContext.unbindService(this);
            BleLog.d("服务销毁");
            if (mUsbReceiver != null) {
                mContext.unregisterReceiver(mUsbReceiver);
            }
        } catch (Exception e) {
            BleLog.e("Service not registered");
        }
        // Clearing the binder sends the next openHID down the bind-and-register branch again,
        // which also replaces scanHIDDevice.
        myBind = null;
    }

    /**
     * 查询HID状态，存储状态
     */
    public int getHIDStatus() {
        return HidLibConfig.hidStatus;
    }

    /**
     * 设置返回数据的格式
     * 支持GBK，UTF-8,HexStr
     */
    public boolean setFormat(String type) {
        // Null or empty throws; any other unmatched string returns false and leaves the format
        // unchanged.
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("format can not be Null!");
        }
        if (type.equalsIgnoreCase("GBK")) {
            // Matching ignores case but stores the caller's spelling, so "utf-8" is saved as
            // "utf-8", not "UTF-8".
            HidLibConfig.format = type;
            return true;
        } else if (type.equalsIgnoreCase("UTF-8")) {
            HidLibConfig.format = type;
            return true;
        } else if (type.equalsIgnoreCase("HexStr")) {
            HidLibConfig.format = type;
            return true;
        }
        return false;
    }

    /**
     * 数据接收超时时间，最小50ms，最大5000ms
     */
    public boolean setPackageTimeOut(long timeOut) {
        // Both bounds are inclusive: 50 and 5000 are accepted, while 49 or 5001 return false
        // without changing the stored value.
        if (timeOut >= 50 && timeOut <= 5000) {
            HidLibConfig.timelone = timeOut;
            return true;
        }
        return false;
    }

    /**
     * 往设备发送指令
     */
    public void sendData(String sendMessage) {
        if (sendMessage == null) {
            throw new IllegalArgumentException("sendMessage can not be Null!");
        }
        // The null check runs first, so a null message throws even when no device is ready;
        // otherwise the message is dropped silently unless the scanner is communicating and the
        // service is bound.
        if (scanHIDDevice != null && scanHIDDevice.isCommunicate) {
            if (myBind != null) {
                myBind.sendData(sendMessage);
            }
        }
    }

    /**
     * 获取程控流水号
     */
    public void getSequenceNumber(HIDSequenceNumberListener hidSequenceNumberListener) {

        if (hidSequenceNumberListener == null) {
            throw new IllegalArgumentException("hidSequenceNumberListener can not be Null!");
        }
        // Same gate as sendData: the listener is passed to the binder only while a device is
        // communicating, and otherwise it is not passed on.
        if (scanHIDDevice != null && scanHIDDevice.isCommunicate) {
            if (myBind != null) {
                myBind.getSequenceNumber(hidSequenceNumberListener);
            }
        }
    }

    /**
     * 设置打印log
     */
    public void enableLog(boolean isPrint) {
        BleLog.isPrint = isPrint;
    }

    /**
     * 连上服务
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        myBind = (HIDService.MyBind) iBinder;
        //设置设置连接设备成功或出错、接收设备返回数据回调方法
        myBind.setOninitListener(mHIDOpenListener, mHIDDataListener);
        //寻找设备
        if (scanHIDDevice != null) {
            scanHIDDevice.findDevice(myBind, mHIDOpenListener);
        }
        BleLog.d("onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only logs; myBind keeps the old binder, so sendData still calls it until closeHID clears
        // it.
        BleLog.d("onServiceDisconnected");
    }

    //USB广播
    public class USBReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            //USB连接
            if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                // Status 0 is stored even without an open listener, but the callback, the scanner
                // reconnect and the new search all need the listener.
                HidLibConfig.hidStatus = 0;
                //回调返回连接成功,状态:0
                if (mHIDOpenListener != null) {
                    mHIDOpenListener.openSuccess(0);
                    BleLog.d("USB_CONNECT");
                    if (scanHIDDevice != null) {
                        scanHIDDevice.setConnected(true);
                        scanHIDDevice.findDevice(myBind, mHIDOpenListener);
                    }
                }
            }
            //USB断开
            if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                // After storing status 1 and reporting openError, the scanner is marked as not
                // communicating, so sendData and getSequenceNumber stop passing calls on.
                HidLibConfig.hidStatus = 1;
                //回调返回连接断开,状态:1
                if (mHIDOpenListener != null) {
                    mHIDOpenListener.openError(1);
                }
                BleLog.d("USB_DISCONNECT");
                if (scanHIDDevice != null) {
                    scanHIDDevice.isCommunicate = false;
                    scanHIDDevice.setConnected(false);
                    scanHIDDevice.close();
                }
            }
            //USB授权
            if (intent.getAction().equals("ACTION_USB_PERMISSION")) {
                // The extra defaults to false, so a permission broadcast without it counts as
                // refused.
                boolean mIsUsbPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                BleLog.d("onReceive:" + "granted " + mIsUsbPermission);
                if (scanHIDDevice == null) {
                    return;
                }
                // The pending-request flag is reset before the result is checked, so it is cleared
                // whether access was granted or refused.
                scanHIDDevice.setRequestPermission(false);
                if (mIsUsbPermission) {
                    scanHIDDevice.openUSBDevice();
                    BleLog.d("USB授权成功");
                } else {
                    if (scanHIDDevice != null)
                        BleLog.d("USB授权失败");
                }
            }
        }
    }
}
