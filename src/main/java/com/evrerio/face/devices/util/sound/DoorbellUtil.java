/*
 * Pulses a sysfs GPIO node for a doorbell: each call writes 1 to the node and posts a write of 0
 * one second later on the caller's Handler.
 */
package com.evrerio.face.devices.util.sound;

import android.os.Handler;
import android.os.SystemClock;

import com.evrerio.face.devices.util.Constants;

public class DoorbellUtil {
    private static final String node = "/sys/devices/platform/ff180000.serial/tty/ttyS0/gpio_d1";

    private static int gpioD1Status = -1;

    private static Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            Constants.writeGpio(node, 0);
        }
    };

    public static void playDoorbell(Handler handler) {
        // 先设置成输出模式
        if (gpioD1Status == -1) {
            // Read only while the cached value is still -1, so the mode check and the 100 ms wait
            // normally happen once per process.
            gpioD1Status = Constants.getGpioStatus(node);
            if (gpioD1Status != 2) {
                Constants.writeGpio(node, 2);
                SystemClock.sleep(100);
            }
        }

        // 开始响动
        handler.removeCallbacks(resetRunnable);
        // The pending reset was cancelled just above, so calls at 0 s and 0.5 s hold the node at 1
        // until 1.5 s.
        Constants.writeGpio(node, 1);
        handler.postDelayed(resetRunnable, 1000);
    }
}
