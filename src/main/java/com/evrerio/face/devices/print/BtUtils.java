/*
 * Maps a Bluetooth device class to an icon and wraps the pairing calls. getDeviceType picks a
 * drawable from the major device class. For other majors it falls back on doesClassMatch with the
 * headset and A2DP codes. doesClassMatch tests a class against a profile code defined here: it
 * checks a service bit first, then a list of device classes or a bit mask. createBond, removeBond
 * and setPin call BluetoothDevice methods by reflection and turn failures into false.
 */
package com.evrerio.face.devices.print;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.evrerio.face.R;

import java.lang.reflect.Method;

public class BtUtils {
    // Bluetooth profiles
    public static final int PROFILE_HEADSET = 0;
    /**
     * These codes are local selectors for doesClassMatch, and any other int makes it return false.
     */
    public static final int PROFILE_A2DP = 1;
    public static final int PROFILE_OPP = 2;
    public static final int PROFILE_HID = 3;
    public static final int PROFILE_PANU = 4;
    public static final int PROFILE_NAP = 5;
    public static final int PROFILE_A2DP_SINK = 6;

    /**
     * 获取图标
     */
    public static int getDeviceType(BluetoothClass bluetoothClass) {
        // A device without a class gets the generic Bluetooth icon instead of reaching the switch.
        if (bluetoothClass == null) {
            return R.drawable.ic_settings_bluetooth;
        }
        // The major class wins over services, so a computer that also renders audio still gets the
        // laptop icon.
        switch (bluetoothClass.getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.ic_bt_laptop;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.ic_bt_cellphone;
            case BluetoothClass.Device.Major.IMAGING:
                return R.drawable.ic_bt_imaging;
            case BluetoothClass.Device.Major.PERIPHERAL:
                return R.drawable.ic_bt_misc_hid;
            default:
                // Headset is tested before A2DP, and the headset test also accepts the RENDER
                // service. So any class with RENDER, or a car audio class, gets the headset icon.
                // The headphones icon is left for loudspeaker, headphones and hifi classes without
                // RENDER.
                if (doesClassMatch(bluetoothClass, PROFILE_HEADSET)) {
                    return R.drawable.ic_bt_headset_hfp;
                }
                if (doesClassMatch(bluetoothClass, PROFILE_A2DP)) {
                    return R.drawable.ic_bt_headphones_a2dp;
                }

                return R.drawable.ic_settings_bluetooth;
        }
    }

    /**
     * Each branch returns true as soon as its service bit is set, and otherwise checks the full
     * device class. The HID branch uses only a mask, and PANU and NAP share one branch.
     */
    public static boolean doesClassMatch(BluetoothClass btClass, int profile) {
        if (profile == PROFILE_A2DP) {
            if (btClass.hasService(BluetoothClass.Service.RENDER)) {
                return true;
            }
            switch (btClass.getDeviceClass()) {
                case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                    return true;
                default:
                    return false;
            }
        } else if (profile == PROFILE_A2DP_SINK) {
            if (btClass.hasService(BluetoothClass.Service.CAPTURE)) {
                return true;
            }
            switch (btClass.getDeviceClass()) {
                case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                    return true;
                default:
                    return false;
            }
        } else if (profile == PROFILE_HEADSET) {
            if (btClass.hasService(BluetoothClass.Service.RENDER)) {
                return true;
            }
            switch (btClass.getDeviceClass()) {
                case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                    return true;
                default:
                    return false;
            }
        } else if (profile == PROFILE_OPP) {
            if (btClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER)) {
                return true;
            }
            switch (btClass.getDeviceClass()) {
                case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
                case BluetoothClass.Device.COMPUTER_DESKTOP:
                case BluetoothClass.Device.COMPUTER_SERVER:
                case BluetoothClass.Device.COMPUTER_LAPTOP:
                case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                case BluetoothClass.Device.COMPUTER_WEARABLE:
                case BluetoothClass.Device.PHONE_UNCATEGORIZED:
                case BluetoothClass.Device.PHONE_CELLULAR:
                case BluetoothClass.Device.PHONE_CORDLESS:
                case BluetoothClass.Device.PHONE_SMART:
                case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                case BluetoothClass.Device.PHONE_ISDN:
                    return true;
                default:
                    return false;
            }
        } else if (profile == PROFILE_HID) {
            // Both bits of 0x500 must be set, so a class with 0x540 matches, while 0x100 or 0x400
            // alone does not.
            if ((btClass.getDeviceClass() & 0x500) == 0x500) {
                return true;
            } else {
                return false;
            }
        } else if (profile == PROFILE_PANU || profile == PROFILE_NAP) {
            if (btClass.hasService(BluetoothClass.Service.NETWORKING)) {
                return true;
            }
            // This is the same two-bit test with 0x300. For example, 0x304 & 0x300 gives 0x300 and
            // matches, while 0x200 gives 0x200 and fails.
            return (btClass.getDeviceClass() & 0x300) == 0x300;

        } else {
            return false;
        }
    }


    //建立配对
    public static boolean createBond(BluetoothDevice btDevice) {
        boolean result = false;
        try {
            // getMethod finds a public method by name on the runtime class, including inherited
            // ones. If the method is absent, if invoke fails, or if a null result cannot be
            // unboxed, the catch logs and false is returned.
            Method createBondMethod = btDevice.getClass().getMethod("createBond");
            result = (Boolean) createBondMethod.invoke(btDevice);
        } catch (Exception e) {
            Log.i("bt", "创建蓝牙配对异常");
        }
        return result;

    }

    //解除配对
    public static boolean removeBond(BluetoothDevice btDevice) {
        boolean result = false;
        try {
            Method removeBondMethod = btDevice.getClass().getMethod("removeBond");
            result = (Boolean) removeBondMethod.invoke(btDevice);
        } catch (Exception e) {
            Log.i("bt", "删除蓝牙配对异常");
        }
        return result;
    }


    //通过反射自动输入确认配对密码
    static public boolean setPin(BluetoothDevice device, String str) throws Exception {

        boolean result = false;
        try {
            // getDeclaredMethod finds only a method declared on the device's exact runtime class
            // that takes a byte array. The PIN string is converted with the platform default
            // charset.
            Method setPinMethod = device.getClass().getDeclaredMethod("setPin", byte[].class);
            result = (Boolean) setPinMethod.invoke(device, (Object) str.getBytes());
            Log.e("bt", result + "");
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every Exception is caught above, so despite the throws clause, a missing method or a
        // null PIN gives false rather than a thrown exception.
        return result;
    }


}
