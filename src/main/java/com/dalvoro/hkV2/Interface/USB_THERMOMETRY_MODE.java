/*
 * Per-channel thermometry mode choice (single-point or multi-point) with a switch for ROI
 * multi-point measurement.
 */
package com.dalvoro.hkV2.Interface;

public class USB_THERMOMETRY_MODE {
    //通道编号
    public byte byChannelID;
    //测温模式 0-单点测温，1-多点测温
    public byte byThermometryMode;
    //启用ROI多点测温，0-否，1-是
    public byte byThermometryROIEnabled;

}
