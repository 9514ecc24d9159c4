package com.cynefen.hidlib.callback;

/**
 * Listener passed to HIDManager.getSequenceNumber for the device's program-control sequence
 * number.
 */
public interface HIDSequenceNumberListener {
}
