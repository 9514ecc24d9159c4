/*
 * JNA callback that native code calls with an int handle and a USB_FRAME_INFO.
 */
package com.dalvoro.hkV2.Interface;

import com.sun.jna.Callback;

public interface FStreamCallBack extends Callback {
    void invoke(int hUSBID, USB_FRAME_INFO pFrameInfo);
}
