package com.dalvoro.hkV2.Interface;

public class USB_CONFIG {
    // The return value for a successful call
    public int lUserID;

    /**
     * Protected, so only subclasses or this package can create instances.
     */
    protected USB_CONFIG() {
    }
}
