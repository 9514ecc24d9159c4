package com.dalvoro.hkV2.Interface;

/**
 * dwPresetTemperature is in hundredths of a degree, so 3650 means 36.50.
 */
public class THERMAL_EXPERT_TEMPERATURE {
    // Unique identifier
    public byte byID;
    // Preset temperature (Unit:1/100 degree,*100)
    public int dwPresetTemperature;
    // Preset point X coordinate
    public int dwPointX;
    // Preset point Y coordinate
    public int dwPointY;
}
