/*
 * Handles the boot broadcast: a debuggable build gets two device-file writes through
 * Constants.writeGpio, while any other build only calls MyApplication.resetOTGUsb.
 */
package com.evrerio.face.devices.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.selvero.settingmodule.utils.Constants;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("boot", "收到开机广播");
        // The debug branch writes an integer value to each of two paths, then logs that USB
        // debugging has been switched on.
        if (MyApplication.isApkDebugable()){
            Constants.writeGpio("/sys/class/leds/led12/brightness", 0);
            Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 2);
            Log.i("boot", "当前应用构建版本为 debug, 已开启USB调试");
        }else {
            MyApplication.resetOTGUsb();
        }
    }
}
