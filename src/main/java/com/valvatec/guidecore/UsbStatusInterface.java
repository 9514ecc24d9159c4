package com.valvatec.guidecore;

/**
 * Told when the Guide IR core is plugged in or pulled out.
 */
public interface UsbStatusInterface {
    void usbConnect();

    void usbDisConnect();
}
