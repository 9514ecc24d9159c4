// Stand-in for the closed SDK of the Guide infrared camera core
// (com.valvatec.guidecore.GuideInterface); the SDK and the device are not available here. It
// plays an attached core that sends about ten frames a second: a grey picture and a Y16 frame
// 90 values wide whose every value is the temperature given by the system property
// stub.gd.temperature (degrees Celsius, default 36.5), in tenths of a degree.
package com.valvatec.guidecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Locale;

public class GuideInterface {

    public static final String PROP_TEMPERATURE = "stub.gd.temperature";
    private static final int WIDTH = 90;
    private static final int HEIGHT = 120;

    public interface ImageCallBackInterface {
        void callBackOneFrameBitmap(Bitmap bitmap, short[] y16);
    }

    private int scale = 1;
    private volatile Thread frameThread;
    private UsbStatusInterface usbStatus;

    public void guideCoreInit(Context context, int palette, int scale, int rotate) {
        this.scale = Math.max(1, scale);
    }

    public void controlImageOptimizer(boolean enable) {
    }

    public void setDistance(float distance) {
    }

    public void registUsbPermissions() {
    }

    public void unRegistUsbPermissions() {
    }

    public void registUsbStatus(UsbStatusInterface usbStatus) {
        this.usbStatus = usbStatus;
    }

    public void unRigistUsbStatus() {
        usbStatus = null;
    }

    public synchronized void startGetImage(final ImageCallBackInterface callBack) {
        stopGetImage();
        frameThread = new Thread("guide-frames") {
            @Override
            public void run() {
                while (frameThread == this) {
                    short[] y16 = new short[WIDTH * HEIGHT];
                    Arrays.fill(y16, (short) Math.round(reading() * 10));
                    Bitmap bitmap = Bitmap.createBitmap(WIDTH * scale, HEIGHT * scale, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.GRAY);
                    if (callBack != null) {
                        callBack.callBackOneFrameBitmap(bitmap, y16);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        frameThread.start();
    }

    public synchronized void stopGetImage() {
        Thread thread = frameThread;
        frameThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void guideCoreDestory() {
        stopGetImage();
    }

    public String getFirmwareVersion() {
        return "stand-in 1.0";
    }

    /** The temperature of a Y16 value (tenths of a degree), as text. */
    public String measureTemByY16(short y16) {
        return String.format(Locale.ENGLISH, "%.1f", y16 / 10f);
    }

    /** The body temperature for a measured surface temperature: taken as the same. */
    public String getHumanTemp(float temperature, float ambient) {
        return String.format(Locale.ENGLISH, "%.1f", temperature);
    }

    private static double reading() {
        try {
            return Double.parseDouble(System.getProperty(PROP_TEMPERATURE, "36.5").trim());
        } catch (NumberFormatException e) {
            return 36.5;
        }
    }
}
