/*
 * Maps a stored device type number to the driver for that alcohol tester.
 */
package com.evrerio.face.devices.alcohol;

import com.evrerio.face.devices.alcohol.huabao.YTHuaBaoImpl;
import com.evrerio.face.devices.alcohol.jscM16.JSCM16Impl;
import com.evrerio.face.devices.alcohol.luan6.Luan6Impl;
import com.evrerio.face.devices.alcohol.ytusb.YtUsbImpl;

public class DeviceInterfaceMatch {

  /**
   * Scans the enum for a matching type: 2 gives the YTHuaBaoImpl instance, while an unknown value
   * such as 7 falls back to USB.
   */
  public static DeviceInterface match(int value) {
    AlcoholDevice[] devices = AlcoholDevice.values();
    for (AlcoholDevice device : devices) {
      if (device.type == value) {
        return device.deviceInterface;
      }
    }
    return AlcoholDevice.USB.deviceInterface;
  }

  public enum AlcoholDevice {
    /**
     * Each driver is built once with the enum, so every match call for a type returns the same
     * shared instance.
     */
    USB("USB", 0, new Luan6Impl()),
    SERIAL_PORT("SERIAL_PORT", 1, new JSCM16Impl()),
    YT_BLE("YT_BLE", 2, new YTHuaBaoImpl()),
    YT_USB("YT_USB", 3, new YtUsbImpl()),
    ;
    private String name;
    private int type;
    private DeviceInterface deviceInterface;

    AlcoholDevice(String name, int type, DeviceInterface deviceInterface) {
      this.name = name;
      this.type = type;
      this.deviceInterface = deviceInterface;
    }
  }
}
