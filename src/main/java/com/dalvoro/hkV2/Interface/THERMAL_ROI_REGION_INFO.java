package com.dalvoro.hkV2.Interface;

/**
 * Gives one region's hottest point twice: once in thermal image coordinates and once in visible
 * light image coordinates.
 */
public class THERMAL_ROI_REGION_INFO {
    // Region ID
    public byte byROIRegionID;
    // Maximum region temperature
    public int dwMaxROIRegionTemperature;
    // X coordinate of the highest temperature point in the thermal imaging region
    public int dwThermalROIRegionMaxTemperaturePointX;
    // Y coordinate of the highest temperature point in the thermal imaging region
    public int dwThermalROIRegionMaxTemperaturePointY;
    // X coordinate of the highest temperature point in the visible light image region
    public int dwVisibleROIRegionMaxTemperaturePointX;
    // Y coordinate of the highest temperature point in the visible light image region
    public int dwVisibleROIRegionMaxTemperaturePointY;
}
