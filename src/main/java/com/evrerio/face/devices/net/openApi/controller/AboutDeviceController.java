package com.evrerio.face.devices.net.openApi.controller;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.Play;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.DeviceInfo;
import com.evrerio.face.devices.util.Constants;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.RomUtil;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import mcv.facepass.FacePassHandler;

import retrofit2.http.POST;

public class AboutDeviceController {

    private static long lastOpenDoorTime = 0;

    private static long lastScreenshotTime = 0;

    public AboutDeviceController() {}

    public AjaxResult loadInfo() {
        DeviceInfo model = new DeviceInfo();
        FaceSDKHandler.getFacePassHandler();
        model.setFaceSdkVersion(FacePassHandler.getVersion());
        model.setAppVersionName((MyApplication.isApkDebugable()?"debug ":"release ") +
                MyApplication.getMyApplication().getSystemVersionName());
        model.setRomVersionName("Android " + RomUtil.getSystemVersion());
        model.setDevicesSn(DataSaveUtil.getInstance().getDevicesSn());
        model.setWifiMac(RomUtil.getWifiMacAddr());
        model.setEthernetMac(RomUtil.getEthernetMacAddr());
        int mode = Constants.getGpioStatus("/sys/class/leds/led12/brightness");
        if( mode == 1 ) {
            //host
            model.setUsbMode("USB HOST");
        } else {
            model.setUsbMode("USB Device");
        }
        return AjaxResult.success(model);
    }


    /**
     * 开门，5秒内的重复请求返回错误
     */
    public synchronized AjaxResult openDoor() {
        long currenttime = SystemClock.elapsedRealtime();
        if ( (currenttime - lastOpenDoorTime) < 5000L ) {
            return AjaxResult.error();
        }

        final Play play = new Play(MyApplication.getMyApplication());
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toasty.success(MyApplication.getMyApplication(), LanguageUtil.i18n("门已开"), Toast.LENGTH_LONG).show();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                play.release();
            }
        }, 2000L);//延迟释放播放器
        GPIOUtil.openDoor(handler);
        lastOpenDoorTime = currenttime;
        return AjaxResult.success();
    }

    /**
     * 截屏，返回JPEG图片的base64字符串
     * @return base64图片
     */
    public synchronized AjaxResult screenshot() {
        long currenttime = SystemClock.elapsedRealtime();
        if ( (currenttime - lastScreenshotTime) < 200L ) {
            return AjaxResult.error();
        }

        Bitmap b = null;
        DisplayMetrics realDisplayMetrics = MyApplication.getMyApplication().getResources().getDisplayMetrics();
        String SurfaceClass = Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                "android.view.Surface":"android.view.SurfaceControl";
        try {
            Method method = Class.forName(SurfaceClass).getMethod("screenshot", int.class ,int.class);//反射
            method.setAccessible(true);
            b = (Bitmap) method.invoke(null, realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels);
            if( b != null ) {
                lastScreenshotTime = currenttime;
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                byte[] bytes = baos.toByteArray();
                baos.close();
                return AjaxResult.success(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            return AjaxResult.error(e.getMessage());
        }
        return AjaxResult.error();
    }

    /**
     * 获取当前USB模式,然后切成相反的模式
     */
    @POST("/toggleUSBMode")
    public AjaxResult toggleUSBMode() {
        String mode;
        int status = Constants.getGpioStatus("/sys/class/leds/led12/brightness");
        if( status == 1 ) {
            Constants.writeGpio("/sys/class/leds/led12/brightness", 0);
            Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 2);
            mode = "USB Device";
        } else {
            Constants.writeGpio("/sys/class/leds/led12/brightness", 1);
            Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 1);
            mode = "USB HOST";
        }
        return AjaxResult.success(mode);
    }
}
