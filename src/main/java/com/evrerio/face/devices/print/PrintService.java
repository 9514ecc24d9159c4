/*
 * Android service that owns a single printer connection, Bluetooth or USB, held in static fields
 * so that every binder client and print call sees the same PrinterInstance. Clients bind to
 * MyBinder to register a listener, connect by MAC address or USB device, auto-connect to the saved
 * device, or write raw bytes. Connections open on a background thread, and the outcome arrives at
 * the Handler passed to the SDK as code 101, 102 or 103. The Handler updates isConnSuccess,
 * notifies the listener and, on success, starts a thread that reads printer replies. Receivers
 * registered in onCreate close the connection when the current Bluetooth link drops or the current
 * USB printer is detached, and reconnect when that USB printer is attached again.
 */
package com.evrerio.face.devices.print;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.MyBluetoothDevice;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.printer.sdk.PrinterInstance;
import com.printer.sdk.utils.XLog;

import java.util.HashMap;
import java.util.Iterator;

public class PrintService extends Service {

    public static final String INTENT_EXTRA_BLUETOOTH_DEVICE = "BluetoothDevice";

    /**
     * Set only by the handler on 101. It is cleared on failure, disconnect, cancel or USB detach,
     * and clearing it also ends ReadDataThread. Together with a non-null myPrinter it defines
     * "connected".
     */
    private static boolean isConnSuccess = false;

    /**
     * Static so the connection outlives any single binder client; each start call replaces it.
     */
    private static PrinterInstance myPrinter = null;

    private BluetoothAdapter bluetoothAdapter;
    private static BluetoothDevice mDevice;
    /**
     * The USB printer whose attach and detach broadcasts are acted on. It stays null until a USB
     * connection is started, and until then USB broadcasts are ignored.
     */
    private static UsbDevice currentUsbDevice;

    private ReadDataThread readDataThread;

    private MyBinder myBinder = new MyBinder();

    private BluetoothConnectListener bluetoothConnectListener;

    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    public class MyBinder extends Binder {

        public void setBluetoothStatusListener(BluetoothConnectListener bluetoothStatusListener) {
            bluetoothConnectListener = bluetoothStatusListener;
        }

        /**
         * A connection must have been started first, because myPrinter stays null until then.
         */
        public void write(byte[] bytes) {
            myPrinter.sendBytesData(bytes);
        }

        /**
         * Reconnects to the device saved in DataSaveUtil, according to the configured print type.
         * Type 0 connects by the saved MAC address when Bluetooth is on. Type 1 looks through
         * attached USB devices for the first whose product and vendor IDs match the saved pid and
         * vid. Other types do nothing.
         */
        public void autoConnect() {
            DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
            MyBluetoothDevice device = DataSaveUtil.getInstance().getBluetoothPrintDevice();

            if (device == null)
                return;

            switch (config.getPrintType()) {
                case 0:
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && device != null) {
                        String macAddress = device.getMacAddress();
                        start(macAddress);
                    }
                    break;
                case 1:
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
                    //遍历数据
                    Iterator<UsbDevice> iterator = deviceList.values().iterator();
                    while (iterator.hasNext()) {
                        UsbDevice usbDevice = iterator.next();
                        if(usbDevice.getProductId() == device.getPid() && usbDevice.getVendorId() == device.getVid()) {
                            start(usbDevice);
                            break;
                        }
                    }
                    break;
            }
        }

        public void startConnect(String macAddress) {
            start(macAddress);
        }

        public void startConnect(UsbDevice usbDevice) {
            start(usbDevice);
        }

        /**
         * Clears the flag before closing so ReadDataThread leaves its loop; the listener is not
         * notified here.
         */
        public void cancel() {
            isConnSuccess = false;
            if (myPrinter != null) {
                myPrinter.closeConnection();
            }
        }

        public boolean isConnected() {
            return isConnectedSuccess();
        }

        public PrinterInstance getPrinterInstance() {
            return myPrinter;
        }
    }

    /**
     * Closes the connection only when the Bluetooth device last passed to start disconnects while
     * connected. It then posts 103 so the handler updates state and tells the listener.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice btDevice = intent .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                if (btDevice != null && myPrinter != null && isConnectedSuccess() && btDevice.equals(mDevice)) {
                    myPrinter.closeConnection();
                    handler.obtainMessage(103).sendToTarget();
                }
            }
        }
    };

    private BroadcastReceiver usbDiskReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            Log.i("usb", "currentUsbDevice " + currentUsbDevice);

            // USB events are ignored until a USB printer has been connected once.
            if (currentUsbDevice == null) {
                return;
            }

            // currentUsbDevice is kept after a detach, so re-attaching any device with the same
            // product and vendor IDs reconnects automatically.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                if (usbDevice.getProductId() == currentUsbDevice.getProductId()
                    && usbDevice.getVendorId() == currentUsbDevice.getVendorId()) {
                    Log.i("usb", "");

                    start(usbDevice);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                if (usbDevice.getProductId() == currentUsbDevice.getProductId()
                        && usbDevice.getVendorId() == currentUsbDevice.getVendorId()) {
                    //关闭连接
                    if (myPrinter != null) {
                        myPrinter.closeConnection();
                    }

                    Log.i("usb", "");

                    // A USB detach updates state and the listener directly, without going through
                    // the handler.
                    isConnSuccess = false;
                    if (bluetoothConnectListener != null) {
                        bluetoothConnectListener.onDisconnection();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = PrintService.this;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(myReceiver, intent);

        final IntentFilter usbDiskFilter = new IntentFilter();
        usbDiskFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbDiskFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbDiskReceiver, usbDiskFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request carrying a MAC extra connects only if not already connected. Without an
        // adapter or the extra, the service asks not to be recreated.
        String macAddress = intent == null ? null : intent.getStringExtra(INTENT_EXTRA_BLUETOOTH_DEVICE);

        if (bluetoothAdapter == null || macAddress == null) {
            return START_NOT_STICKY;
        }

        if (!isConnectedSuccess()) {
            start(macAddress);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers from onCreate; this method does not close the printer
        // connection.
        unregisterReceiver(myReceiver);

        unregisterReceiver(usbDiskReceiver);
    }

    private boolean isConnectedSuccess() {
        if (myPrinter == null || !isConnSuccess) {
            return false;
        }
        return true;
    }

    // 101: connected, 102: connection failed, 103: disconnected
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("", "");
            switch (msg.what) {
                // Each success starts a new ReadDataThread, which stops once isConnSuccess turns
                // false.
                case 101:
                    isConnSuccess = true;
                    if (bluetoothConnectListener != null) {
                        bluetoothConnectListener.onConnectSuccess();
                    }

                    readDataThread = new ReadDataThread();
                    readDataThread.start();
                    break;
                case 102:
                    isConnSuccess = false;
                    if (bluetoothConnectListener != null) {
                        bluetoothConnectListener.onConnectFailed();
                    }
                    break;
                case 103:
                    isConnSuccess = false;
                    if (bluetoothConnectListener != null) {
                        bluetoothConnectListener.onDisconnection();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes any live connection before replacing the static printer instance, so only one
     * connection is held at a time. Opening runs on a new thread, and its outcome reaches the
     * handler as a message rather than as a return value.
     */
    private void start(String macAddress){
        if (isConnectedSuccess()) {
            myPrinter.closeConnection();
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed MAC address, before the
        // listener is told anything.
        mDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        myPrinter = PrinterInstance.getPrinterInstance(mDevice, handler);
        myPrinter.setCharsetName("UTF-8");
        XLog.setLEVEL(XLog.INFO);

        try {
            if (bluetoothConnectListener != null) {
                bluetoothConnectListener.onStartConnect();
            }

            new Thread() {
                public void run() {
                    try {
                        myPrinter.openConnection();
                    } catch (Exception e) {
                        Log.i("", "", e);
                    }
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * Same sequence as the Bluetooth start, but it records the USB device so the attach and detach
     * receiver can match later broadcasts against it.
     */
    private void start(UsbDevice usbDevice){
        if (isConnectedSuccess()) {
            myPrinter.closeConnection();
        }

        currentUsbDevice = usbDevice;
        myPrinter = PrinterInstance.getPrinterInstance(context, usbDevice, handler);
        myPrinter.setCharsetName("UTF-8");
        XLog.setLEVEL(XLog.INFO);

        try {
            if (bluetoothConnectListener != null) {
                bluetoothConnectListener.onStartConnect();
            }

            new Thread() {
                public void run() {
                    try {
                        myPrinter.openConnection();
                    } catch (Exception e) {
                        Log.i("", "", e);
                    }
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * Polls the printer while connected. Replies are hex-encoded with DataConversion and passed to
     * the listener, and empty reads wait 100 ms. Any exception ends the thread without notice.
     */
    private class ReadDataThread extends Thread {
        public void run() {
            byte[] buffer = new byte[1024];
            int bytes;

            try {
                while (isConnSuccess) {
                    if (myPrinter != null) {
                        bytes = myPrinter.read(buffer);
                        if (bytes > 0) {
                            byte[] buff2 = new byte[bytes];
                            // Copies only the bytes read, for example 3 of the 1024-byte buffer,
                            // so the listener sees no leftover data.
                            System.arraycopy(buffer, 0, buff2, 0, buff2.length);

                            String content = DataConversion.toHexString(buff2, bytes);

                            if (bluetoothConnectListener != null) {
                                bluetoothConnectListener.onReadData(content);
                            }
                        } else {
                            Thread.sleep(100);
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * onStartConnect fires before opening. Success, failure and disconnect follow the handler
     * codes or a USB detach. onReadData receives hex text and is called from ReadDataThread, not
     * from the main thread.
     */
    public interface BluetoothConnectListener {
        void onStartConnect();
        void onConnectSuccess();
        void onConnectFailed();
        void onDisconnection();
        void onReadData(String content);
    }
}
