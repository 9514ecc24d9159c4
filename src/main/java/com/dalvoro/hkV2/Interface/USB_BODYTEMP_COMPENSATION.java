package com.dalvoro.hkV2.Interface;

/**
 * Function: Temperature detection compensation parameters
 * Input Parameter: N/A
 */
public class USB_BODYTEMP_COMPENSATION {
    // Compensation value(unit:1/100 deg)
    public int iCompensationValue;
    // Temperature detection enable 0-Disabled, 1-Enabled
    public byte byEnabled;
    // Channel No.
    public byte byChannelID;
    /**
     * Used with byEnvironmentalTemperatureMode, where 0 means calculated automatically and 1 means
     * set by hand. iCompensationValue is a signed int, so offsets can be negative.
     */
    public int dwEnvironmentalTemperature;
    // Whether to enable environment compensation 0-Disabled, 1-Enabled
    public byte byEnvironmentCompensationenabled;
    // Whether to enable intelligent body temperature correction 0-Disabled, 1-Enabled
    public byte byType;
    // Intelligent body temperature correction
    public int dwSmartCorrection;
    // Temperature curve sensitivity level 0-high sensitivity. 1-medium sensitivity：2-low sensitivity
    public byte byTemperatureCurveSensitivityLevel;
    // Environmental( reflection) temperature mode 0-auto calculation, 1-manual modification
    public byte byEnvironmentalTemperatureMode;
}
