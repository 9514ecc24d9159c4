// Stand-in for the JNA binding of the closed HK USB thermal camera library (libHCUSBCamera, loaded
// by HCUSBCameraSDK through Native.loadLibrary); the library and the camera are not available
// here. Only the functions and structures that HKSignleRender uses, so that it compiles; nothing
// in the app calls HKSignleRender, and without the library Native.loadLibrary fails.
package com.dalvoro.hklibrary;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * Maps the native functions to Java through JNA, which matches them by method name, and each
 * nested Structure fixes its native field layout through its FieldOrder list. The fixed region and
 * format arrays are built with toArray, so their 10 or 16 elements sit in one contiguous block
 * inside the parent structure. BYTE_ARRAY sets the length of its byte array before calling
 * allocateMemory, because JNA works out the native size from the fields as they stand at that
 * moment.
 */
public interface HCUSBCameraSDKByJNA extends Library {

    boolean HC_USBCamera_Init();

    boolean HC_USBCamera_Fini();

    boolean HC_USBCamera_SetLogToFile(int logLevel, String logDir, int autoDelete);

    int HC_USBCamera_OpenEx(Pointer openParam);

    boolean HC_USBCamera_Close(int device);

    boolean HC_USBCamera_GetConfig(int device, int command, Pointer config, int configSize);

    boolean HC_USBCamera_SetConfig(int device, int command, Pointer config, int configSize);

    int HC_USBCamera_GetLastError();

    @Structure.FieldOrder({"pCondBuf", "dwCondSize", "pInBuf", "dwInSize", "pOutBuf", "dwOutSize"})
    class USB_CAMERA_CONFIG extends Structure {
        public Pointer pCondBuf;
        public int dwCondSize;
        public Pointer pInBuf;
        public int dwInSize;
        public Pointer pOutBuf;
        public int dwOutSize;
    }

    @Structure.FieldOrder({"byROIRegionID", "byROIRegionEnabled", "dwROIRegionX", "dwROIRegionY",
            "dwROIRegionWidth", "dwROIRegionHeight", "dwDistance"})
    class THERMAL_ROI_REGION extends Structure {
        public byte byROIRegionID;
        public byte byROIRegionEnabled;
        public int dwROIRegionX;
        public int dwROIRegionY;
        public int dwROIRegionWidth;
        public int dwROIRegionHeight;
        public int dwDistance;
    }

    @Structure.FieldOrder({"dwMaxROIRegionTemperature"})
    class THERMAL_ROI_REGION_INFO extends Structure {
        public int dwMaxROIRegionTemperature;
    }

    @Structure.FieldOrder({"byChannelID", "byJpegPicEnabled", "byMaxTemperatureOverlay", "byRegionsOverlay",
            "byROIRegionNum", "struThermalROIRegion"})
    class USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH extends Structure {
        public byte byChannelID;
        public byte byJpegPicEnabled;
        public byte byMaxTemperatureOverlay;
        public byte byRegionsOverlay;
        public byte byROIRegionNum;
        public THERMAL_ROI_REGION[] struThermalROIRegion = (THERMAL_ROI_REGION[]) new THERMAL_ROI_REGION().toArray(10);
    }

    @Structure.FieldOrder({"struThermalROIRegionInfo", "pJpegPic", "dwJpegPicLen"})
    class USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH_RESULT extends Structure {
        public THERMAL_ROI_REGION_INFO[] struThermalROIRegionInfo = (THERMAL_ROI_REGION_INFO[]) new THERMAL_ROI_REGION_INFO().toArray(10);
        public Pointer pJpegPic;
        public int dwJpegPicLen;
    }

    @Structure.FieldOrder({"byValue"})
    class BYTE_ARRAY extends Structure {
        public byte[] byValue;

        public BYTE_ARRAY(int size) {
            byValue = new byte[size];
            allocateMemory();
        }
    }

    /** Compile only: its fields are not known here (reserved bytes). */
    @Structure.FieldOrder({"byRes"})
    class USB_CAMERA_STREAM_CALLBACK_PARAM extends Structure {
        public byte[] byRes = new byte[32];
    }

    @Structure.FieldOrder({"byChannelID", "byEnabled", "byType", "byEnvironmentalTemperatureMode",
            "iCompensationValue", "dwSmartCorrection", "dwEnvironmentalTemperature"})
    class USB_CAMERA_THERMAL_BODYTEMP_COMPENSATION extends Structure {
        public byte byChannelID;
        public byte byEnabled;
        public byte byType;
        public byte byEnvironmentalTemperatureMode;
        public int iCompensationValue;
        public int dwSmartCorrection;
        public int dwEnvironmentalTemperature;
    }

    @Structure.FieldOrder({"byChannelID", "byImageFlipStyle", "byPowerLineFrequencyMode", "byCorridor"})
    class USB_CAMERA_IMAGE_VIDEO_ADJUST extends Structure {
        public byte byChannelID;
        public byte byImageFlipStyle;
        public byte byPowerLineFrequencyMode;
        public byte byCorridor;
    }

    @Structure.FieldOrder({"byType"})
    class USB_CAMERA_ENUM_DEV_PARAM extends Structure {
        public byte byType;
    }

    @Structure.FieldOrder({"dwFd"})
    class USB_CAMERA_OPEN_DEV_PARAM extends Structure {
        public int dwFd;
    }

    @Structure.FieldOrder({"dwStreamType", "dwWidth", "dwHeight", "dwFrameRate"})
    class USB_CAMERA_VIDEO_FORMAT extends Structure {
        public int dwStreamType;
        public int dwWidth;
        public int dwHeight;
        public int dwFrameRate;
    }

    @Structure.FieldOrder({"dwVideoFormatCount", "struVideoFormat"})
    class USB_CAMERA_VIDEO_CAP extends Structure {
        public int dwVideoFormatCount;
        public USB_CAMERA_VIDEO_FORMAT[] struVideoFormat = (USB_CAMERA_VIDEO_FORMAT[]) new USB_CAMERA_VIDEO_FORMAT().toArray(16);
    }

    @Structure.FieldOrder({"byChannelID", "byEnabled", "byStreamOverlay", "byCorrectEnabled", "dwEmissivity",
            "dwDistance", "dwTemperature", "dwCentrePointX", "dwCentrePointY", "dwCorrectTemperature"})
    class USB_CAMERA_THERMAL_TEMPERATURE_CORRECT extends Structure {
        public byte byChannelID;
        public byte byEnabled;
        public byte byStreamOverlay;
        public byte byCorrectEnabled;
        public int dwEmissivity;
        public int dwDistance;
        public int dwTemperature;
        public int dwCentrePointX;
        public int dwCentrePointY;
        public int dwCorrectTemperature;
    }

    @Structure.FieldOrder({"byChannelID", "byEnabled", "byDisplayMaxTemperatureEnabled",
            "byDisplayMinTemperatureEnabled", "byDisplayAverageTemperatureEnabled", "byTemperatureUnit",
            "byTemperatureRange", "byCalibrationCoefficientEnabled", "byDistanceUnit", "byReflectiveEnable",
            "dwCalibrationCoefficient", "dwExternalOpticsWindowCorrection", "dwEmissivity", "dwDistance",
            "dwReflectiveTemperature"})
    class USB_CAMERA_THERMAL_THERMOMETRY_BASIC_PARAM extends Structure {
        public byte byChannelID;
        public byte byEnabled;
        public byte byDisplayMaxTemperatureEnabled;
        public byte byDisplayMinTemperatureEnabled;
        public byte byDisplayAverageTemperatureEnabled;
        public byte byTemperatureUnit;
        public byte byTemperatureRange;
        public byte byCalibrationCoefficientEnabled;
        public byte byDistanceUnit;
        public byte byReflectiveEnable;
        public int dwCalibrationCoefficient;
        public int dwExternalOpticsWindowCorrection;
        public int dwEmissivity;
        public int dwDistance;
        public int dwReflectiveTemperature;
    }
}
