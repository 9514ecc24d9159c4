/*
 * A saved printer. A Bluetooth printer is kept by name and MAC address, a USB printer by name plus
 * product and vendor ids, and which fields are filled depends on the constructor used.
 */
package com.evrerio.face.devices.bean;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

/**
 * 保存的打印机(蓝牙: 名称+MAC, USB: 名称+pid/vid)
 */
public class MyBluetoothDevice {

    private String name;

    private String macAddress;

    private int pid;

    private int vid;

    /**
     * Leaves the name and MAC null and pid and vid at 0.
     */
    public MyBluetoothDevice() {
    }

    public MyBluetoothDevice(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public MyBluetoothDevice(BluetoothDevice device) {
        this(device.getName(), device.getAddress());
    }

    public MyBluetoothDevice(UsbDevice device) {
        // The USB product name can be null, so the device node name is used as the fallback. For
        // USB entries macAddress stays null, and for Bluetooth entries pid and vid stay 0.
        this.name = device.getProductName() != null ? device.getProductName() : device.getDeviceName();
        this.pid = device.getProductId();
        this.vid = device.getVendorId();
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
