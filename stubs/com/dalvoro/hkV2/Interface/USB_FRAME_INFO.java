// Stand-in for the frame-information struct of the closed HK thermal USB SDK (not available
// here). Only named as the parameter type of FStreamCallBack.invoke: empty, to compile.
package com.dalvoro.hkV2.Interface;

public class USB_FRAME_INFO {
}
