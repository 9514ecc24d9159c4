// Stand-in for a result struct of the closed HK thermal USB SDK (not available here): the maximum
// temperature of each region (tenths of a degree) and a JPEG picture.
package com.dalvoro.hkV2.Interface;

public class USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT {
    public byte byROIRegionNum;
    public THERMAL_ROI_REGION_INFO[] struThermalROIRegionInfo = new THERMAL_ROI_REGION_INFO[10];
    public byte[] byJpegPic = new byte[0];
    public int dwJpegPicLen;

    public USB_ROI_MAX_TEMPERATURE_SEARCH_RESULT() {
        for (int i = 0; i < struThermalROIRegionInfo.length; i++) {
            struThermalROIRegionInfo[i] = new THERMAL_ROI_REGION_INFO();
        }
    }
}
