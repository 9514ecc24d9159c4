/*
 * Maps the numeric temperature module setting to a TempModule instance and scales the configured
 * measurement time per module. match scans TempModuleEnum for the code, and measurementTime
 * switches on the same codes read from DevicesConfig.
 */
package com.evrerio.face.devices.util;

import com.evrerio.face.devices.base.DevicesConfig;
import com.dalvoro.temp.GDTempModule;
import com.dalvoro.temp.GLHTempModule;
import com.dalvoro.temp.HKTempModule;
import com.dalvoro.temp.HMTempModule;
import com.dalvoro.temp.MLXTempModule;
import com.dalvoro.temp.QDTempModule;
import com.dalvoro.temp.TempModule;

public class TempModuleUtil {

    /**
     * Each call with the same code returns the one instance the enum constant created when it
     * loaded; codes outside 1 to 6 give null.
     */
    public static TempModule match(int module){
        for(TempModuleEnum item : TempModuleEnum.values()){
            if(item.type == module){
                return item.tempModule;
            }
        }
        return null;
    }

    /**
     * Codes 6 and 4 triple the configured time, 2 and 5 double it, and any other code keeps it, so
     * 500 with module 6 gives 1500; the long literal makes the product long.
     */
    public static long measurementTime(DevicesConfig config){
        switch (config.getTemperatureMeasuringModule()){
            case 6:{ // QD
                return config.getTemperatureMeasurementTime() * 3L;
            }
            case 4:{ // GLH
                return config.getTemperatureMeasurementTime() * 3L;
            }
            case 2:{ // HM
                return config.getTemperatureMeasurementTime() * 2L;
            }
            case 5:{ // MLX
                return config.getTemperatureMeasurementTime() * 2L;
            }
            default:{
                return config.getTemperatureMeasurementTime();
            }
        }
    }


    /**
     * Codes must stay unique because match returns the first constant whose code matches.
     */
    public enum TempModuleEnum{

        HK(1, new HKTempModule()),
        HM(2, new HMTempModule()),
        GD(3, new GDTempModule()),
        GLH(4, new GLHTempModule()),
        MLX(5, new MLXTempModule()),
        QD(6, new QDTempModule());

        private int type;
        private TempModule tempModule;

        public int getType() {
            return type;
        }

        public TempModule getTempModule() {
            return tempModule;
        }

        TempModuleEnum(int type, TempModule tempModule) {
            this.type = type;
            this.tempModule = tempModule;
        }
    }
}
