package com.dalvoro.hkV2.Interface;

/**
 * Same rectangle fields as THERMAL_REGION plus a distance, with IDs 0-15 instead of 0-8.
 */
public class THERMAL_ROI_REGION {
    // Region ID (0-15)
    public byte byROIRegionID;
    // Whether to enable region(0-No; 1-Yes)
    public byte byROIRegionEnabled;
    // Region rectangle frame y coordinate
    public int dwROIRegionY;
    // Region rectangle frame x coordinate
    public int dwROIRegionX;
    // Calculated region width(0-1023)
    public int dwROIRegionWidth;
    // Calculated region height(0-767)
    public int dwROIRegionHeight;
    // Distance in chamber
    public int dwDistance;
}
