package com.dalvoro.hkV2.Interface;

/**
 * Function: Blackbody temperature correction parameter
 * Input Parameter: N/A
 */
public class USB_BLACK_BODY {
    // Blackbody temperature
    public int dwTemperature;
    // Blackbody rectangle frame center point x coordinate，0-1023
    public int dwCentrePointX;
    // Blackbody rectangle frame center point y coordinate，0-767
    public int dwCentrePointY;
    // Blackbody effective radius, The pixel distance contained
    public int dwDistance;
    // Compensation coefficient of blackbody object emissivity.[*100]
    public int dwEmissivity;
    // Video stream channel No.
    public byte byChannelID;
    // Blackbody compensation enable 0-Disabled, 1-Enabled
    public byte byEnabled;
}
