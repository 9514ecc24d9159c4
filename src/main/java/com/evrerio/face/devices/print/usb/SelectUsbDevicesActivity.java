/*
 * Lists the USB devices currently attached and returns the one the user taps to the caller as the
 * "result" extra with RESULT_OK. The list is rebuilt from UsbManager on every resume and on each
 * attach or detach broadcast, so it follows plugging and unplugging while the screen is visible.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.evrerio.face.devices.print.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivitySelectUsbDevicesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectUsbDevicesActivity extends BaseActivity {
    private ActivitySelectUsbDevicesBinding binding;
    private UsbDeviceAdapter usbDeviceAdapter;
    /**
     * Holds the latest snapshot from initUsbDevice; each call replaces it rather than appending to
     * it.
     */
    private List<UsbDevice> deviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_usb_devices);
        usbDeviceAdapter = new UsbDeviceAdapter(context, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(usbDeviceAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        usbDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UsbDevice usbDevice = usbDeviceAdapter.getItem(position);
                // Any tapped entry is returned at once; no selection state is kept.
                setDeviceResult(usbDevice);
            }
        });

        //注册广播消息
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);    //接受USB连接广播消息
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);  //接受USB断开广播消息
        registerReceiver(usbDiskReceiver, filter);
    }


    /**
     * The device goes back as a Parcelable under "result", and the screen then closes.
     */
    private void setDeviceResult(UsbDevice device) {
        Intent data = new Intent();
        data.putExtra("result", device);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds a new list from the values of UsbManager's device map, so the order follows the map's
     * iteration order. With nothing attached, the list is empty.
     */
    private void initUsbDevice() {
        UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
        HashMap<String, UsbDevice> map = usbManager.getDeviceList();
        deviceList = new ArrayList<>();
        for (UsbDevice device : map.values()) {
            deviceList.add(device);
        }
        usbDeviceAdapter.setNewData(deviceList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up devices plugged in while another screen was on top.
        initUsbDevice();
    }

    //用于检测USB的插拔状态的广播接收器
    private BroadcastReceiver usbDiskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("usb","usb 接入/断开");
            // Both attach and detach are handled the same way, by a full rescan rather than adding
            // or removing the single device.
            initUsbDevice();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(usbDiskReceiver);
    }
}
