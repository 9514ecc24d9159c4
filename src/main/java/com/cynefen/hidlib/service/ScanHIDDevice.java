/*
 * Finds a USB device with a HID-class interface, gets permission to use it and opens it, then
 * hands the connection and endpoints to HIDService.MyBind, which reads and writes on its own
 * thread. findDevice must run first. It stores the binder and the listener and picks the device
 * that openUSBDevice opens later, either at once when permission is already held or after the
 * permission broadcast. isCommunicate stops a second open while one is active. close undoes
 * openUSBDevice: it stops the binder's read thread, then releases the interface and closes the
 * connection. Results reach the HIDOpenListener as openSuccess(2), openError(-1) or openError(-2).
 */
package com.cynefen.hidlib.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.cynefen.hidlib.callback.HIDOpenListener;
import com.cynefen.hidlib.util.BleLog;

/**
 * Finds the first attached USB HID device, asks for permission to use it (answered by the
 * "ACTION_USB_PERMISSION" broadcast that HIDManager receives) and opens it for HIDService.
 * Open errors: -1 no HID device, -2 the device could not be opened.
 */
public class ScanHIDDevice {
    private final Context context;
    private final UsbManager usbManager;
    /** True while a device is open and being read. */
    public boolean isCommunicate;
    /** The last attach (true) or detach (false) HIDManager saw. */
    private boolean connected;
    /**
     * Set before a permission request is sent, so repeated findDevice calls while the system
     * dialog is pending send no second request. This class only sets it to true; it is cleared
     * from outside through setRequestPermission.
     */
    private boolean requestPermission;
    private HIDService.MyBind myBind;
    private HIDOpenListener openListener;
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;

    public ScanHIDDevice(Context context) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public void findDevice(HIDService.MyBind myBind, HIDOpenListener openListener) {
        // Called again once the service is bound.
        if (myBind == null) {
            return;
        }
        this.myBind = myBind;
        this.openListener = openListener;
        if (isCommunicate) {
            return;
        }
        // Cleared so that a device from an earlier call is not reused after it has been detached.
        // The device chosen is the first one with a HID interface in the order the device map
        // yields.
        device = null;
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            if (hidInterface(usbDevice) != null) {
                device = usbDevice;
                break;
            }
        }
        if (device == null) {
            BleLog.d("no HID device (connected " + connected + ")");
            openListener.openError(-1);
            return;
        }
        // When permission is already held the device opens now; otherwise the open waits for the
        // permission answer.
        if (usbManager.hasPermission(device)) {
            openUSBDevice();
        } else if (!requestPermission) {
            setRequestPermission(true);
            Intent intent = new Intent("ACTION_USB_PERMISSION").setPackage(context.getPackageName());
            // FLAG_MUTABLE lets the system add the device and the grant result to the broadcast
            // intent it sends back.
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setRequestPermission(boolean requestPermission) {
        this.requestPermission = requestPermission;
    }

    /** Opens the device found by findDevice and starts reading it. */
    public void openUSBDevice() {
        if (device == null || myBind == null) {
            return;
        }
        usbInterface = hidInterface(device);
        UsbEndpoint in = null;
        UsbEndpoint out = null;
        // Each IN endpoint overwrites in and each other endpoint overwrites out, so with several
        // in one direction the last one is used. out stays null on a device that has only an IN
        // endpoint, and MyBind then sends commands as SET_REPORT control transfers.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                in = endpoint;
            } else {
                out = endpoint;
            }
        }
        connection = usbManager.openDevice(device);
        // A missing IN endpoint, a failed open and a refused claim all end the same way: close
        // releases whatever was acquired and the listener gets -2. Passing true to claimInterface
        // makes Android detach a kernel driver that holds the interface.
        if (in == null || connection == null || !connection.claimInterface(usbInterface, true)) {
            BleLog.e("open HID device failed");
            close();
            openListener.openError(-2);
            return;
        }
        // Set before the read thread starts, so a findDevice call that arrives meanwhile returns
        // without opening again.
        isCommunicate = true;
        myBind.start(connection, usbInterface, in, out);
        BleLog.d("HID device open: " + device.getDeviceName());
        openListener.openSuccess(2);
    }

    /**
     * The read thread is stopped before the connection closes, so it does not read from a closed
     * connection. A second call only stops the binder again, because connection is already null.
     */
    public void close() {
        isCommunicate = false;
        if (myBind != null) {
            myBind.stop();
        }
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
            connection = null;
        }
    }

    /**
     * Returns the first interface whose class is HID, or null. It is used both to choose the
     * device and to pick the interface to claim.
     */
    private static UsbInterface hidInterface(UsbDevice usbDevice) {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            if (candidate.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                return candidate;
            }
        }
        return null;
    }
}
