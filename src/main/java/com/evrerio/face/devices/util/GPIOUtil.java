/*
 * Drives a door relay through its sysfs file. openDoor writes the high level, then posts the
 * shared closeDoor Runnable on the caller's Handler to write the low level after a delay. Pending
 * closeDoor callbacks are removed first, so repeated opens restart the countdown.
 */
package com.evrerio.face.devices.util;

import android.os.Handler;

import com.evrerio.face.devices.base.DevicesConfig;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class GPIOUtil {
    public static final String DOOR = Constants.RELAY_CTL_PATH;


    private static long openDoorTime;
    public static Runnable closeDoor = new Runnable() {
        @Override
        public void run() {
            writeGpio(DOOR,  Constants.LEVEL_LOW);
        }
    };

    public static void openDoor(Handler handler) {
        writeGpio(DOOR,  Constants.LEVEL_HIG);
        handler.removeCallbacks(closeDoor);
        // The delay is taken from the default config once and cached in the static field; later
        // calls reuse it.
        if(openDoorTime==0){
            openDoorTime = DevicesConfig.getDefaultDevicesConfig().getOpenDoorTime();
        }
        handler.postDelayed(closeDoor,openDoorTime);
    }
    /**
     * Unlike Constants.writeGpio, this flushes explicitly and drops every exception silently.
     */
    public static void writeGpio(String path, int level) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(level + "");
            writer.flush();
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
