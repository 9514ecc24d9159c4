/*
 * Binds to PrintService when the activity is created so that a scan screen can drive a Bluetooth
 * printer. It also keeps the printer connected while printing is enabled in config. The connection
 * callback stores the binder, registers a listener that toasts each connection event and refreshes
 * the status, and auto-connects if a printer was saved earlier. onResume checks for Bluetooth
 * support, asks to turn Bluetooth on, and reconnects. onDestroy removes the listener and unbinds.
 */
package com.evrerio.face.devices.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.print.PrintService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.CaptureActivity;

import es.dmoral.toasty.Toasty;

public class BluetoothPrintActivity extends CaptureActivity {
    /**
     * Null when the device has no Bluetooth adapter, which onResume checks before any use.
     */
    protected BluetoothAdapter bluetoothAdapter;

    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored before updateBluetoothStatus and the listener run, so both see
            // the connected service.
            myBinder = (PrintService.MyBinder) service;
            updateBluetoothStatus();
            myBinder.setBluetoothStatusListener(new PrintService.BluetoothConnectListener() {
                @Override
                public void onStartConnect() {

                }

                @Override
                public void onConnectSuccess() {
                    Toasty.success(context, LanguageUtil.i18n("打印机已连接")).show();
                    updateBluetoothStatus();
                }

                @Override
                public void onConnectFailed() {
                    Toasty.warning(context, LanguageUtil.i18n("打印机连接失败")).show();
                    updateBluetoothStatus();
                }

                @Override
                public void onDisconnection() {
                    Toasty.warning(context, LanguageUtil.i18n("打印机已断开")).show();
                    updateBluetoothStatus();
                }

                @Override
                public void onReadData(String data) {

                }
            });
            //开启了打印， 则自动连接打印机
            if(config.isEnablePrinting()) {
                // Auto-connects only when not already connected and a printer was saved in
                // DataSaveUtil, since otherwise there is no device to connect to.
                if(myBinder != null && !myBinder.isConnected() && DataSaveUtil.getInstance().getBluetoothPrintDevice() != null)
                    myBinder.autoConnect();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Intent intent = new Intent(context, PrintService.class);
        // BIND_AUTO_CREATE starts the service if needed, and onDestroy unbinds it.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    protected void onResume() {
        super.onResume();
        //没有蓝牙适配器
        if (config.isEnablePrinting() && bluetoothAdapter == null) {
            Toasty.warning(context, LanguageUtil.i18n("设备不支持蓝牙功能")).show();
            // Returning here skips the Bluetooth prompt and reconnect while printing is enabled on
            // a device without Bluetooth.
            return;
        }
        //蓝牙没有开启
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled() && !isRequestOpenBt) {
            // isRequestOpenBt is only ever set to true, so once the system prompt has been shown
            // this instance does not call openBluetooth again.
            openBluetooth();
        }

        //已经绑定服务， 并且处于非连接状态，
        if (myBinder != null && config.isEnablePrinting() && !myBinder.isConnected()) {
            // myBinder is null until the service connects. In that case the connection callback
            // does the first connect instead.
            myBinder.autoConnect();
        }
    }

    /**
     * Empty here. It is called when the service connects and on each connect, fail or disconnect
     * event, so subclasses can redraw a status view.
     */
    protected void updateBluetoothStatus() {

    }

    private boolean isRequestOpenBt = false;
    private final int REQUEST_ENABLE_BT = 110;

    /**
     * 打开蓝牙
     */
    private void openBluetooth() {
        //蓝牙没有打开
        if (!bluetoothAdapter.enable()) {
            // enable() returns false when Bluetooth cannot be turned on directly, so the user is
            // asked through the system dialog.
            isRequestOpenBt = true;
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Only the Bluetooth enable request is handled, and any result other than RESULT_OK shows a
     * reminder.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            //提示开启蓝牙
            if (resultCode != Activity.RESULT_OK) {
                Toasty.warning(context, LanguageUtil.i18n("请开启蓝牙功能")).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBinder != null) {
            // Clears the listener so service events no longer reach this destroyed activity.
            myBinder.setBluetoothStatusListener(null);
        }
        unbindService(serviceConnection);
    }
}
