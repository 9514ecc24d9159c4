package com.dalvoro.hkV2.Interface;

/**
 * Coordinates use the ranges noted below: 0-1023 for width and 0-767 for height.
 */
public class THERMAL_REGION {
    // Region ID (0-8)
    public byte byRegionID;
    //        Whether to enable region (0-no, 1-yes)
    public byte byRegionEnabled;
    // Region rectangle frame y coordinate
    public int dwRegionY;
    // Region rectangle frame x coordinate
    public int dwRegionX;
    // Calculated region width(0-1023)
    public int dwRegionWidth;
    // Calculated region height(0-767)
    public int dwRegionHeight;
}
