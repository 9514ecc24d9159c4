package com.cynefen.hidlib.callback;

/**
 * Open state of the HID device: openSuccess(2) once it can talk to a device, openSuccess(0) on a
 * USB attach, openError(1) on a detach and openError(code) when opening fails.
 */
public interface HIDOpenListener {
    void openError(int errorCode);

    void openSuccess(int currentStatus);
}
