// Stand-in for a request struct of the closed HK thermal USB SDK (not available here): the
// regions whose maximum temperature JavaInterface.USB_GetROITemperatureSearch measures.
package com.dalvoro.hkV2.Interface;

public class USB_ROI_MAX_TEMPERATURE_SEARCH {
    public byte byChannelID;
    public byte byJpegPicEnabled;
    public byte byMaxTemperatureOverlay;
    public byte byRegionsOverlay;
    public byte byROIRegionNum;
    /** Up to 10 regions, allocated here so callers can fill them in place. */
    public THERMAL_ROI_REGION[] struThermalROIRegion = new THERMAL_ROI_REGION[10];

    public USB_ROI_MAX_TEMPERATURE_SEARCH() {
        for (int i = 0; i < struThermalROIRegion.length; i++) {
            struThermalROIRegion[i] = new THERMAL_ROI_REGION();
        }
    }
}
