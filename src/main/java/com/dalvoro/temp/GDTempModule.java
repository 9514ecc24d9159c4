/*
 * Drives a GuideInterface thermal camera core and turns each frame into temperature strings plus a
 * bitmap. init reads the bundle settings and builds the core. start registers USB permission and
 * status listeners, begins the frame stream and reports the firmware version; stop and onDestroy
 * undo these steps. For each frame, the image callback reads the region list that updateRegion
 * guards with rectLock. It finds the largest Y16 value in each region, or in the whole frame,
 * converts it through the core to a temperature, and passes the strings and the bitmap, with any
 * boxes drawn, to the caller's callback.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.valvatec.guidecore.GuideInterface;
import com.valvatec.guidecore.UsbStatusInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: GD 测温模块
 */
public class GDTempModule implements TempModule{


    private final String TAG = "gd";
    private Context context;
    private int scale=3;
    private GuideInterface mGuideInterface;
    private int paletteIndex=5;
    private int rotateState=3;
    private float distance=1.0f;
    private TempModuleCallback tempModuleCallback;
    /**
     * Counts every connect and disconnect event; once it exceeds one, a connect event is treated
     * as a reconnection.
     */
    private int usbStatusCallbackCount=0;
    /**
     * Set when a reconnection rebuild begins and cleared on disconnect, so repeated connect events
     * with no disconnect between them rebuild only once.
     */
    private boolean isReConnect=false;
    @Override
    public void init(Context context, Bundle bundle) {
        this.context = context;
       if(bundle!=null){
           // 输出的bitmap是原始数据的几倍，测量温度不受影响
           scale = bundle.getInt("scale", 3);
           // 色板
           paletteIndex = bundle.getInt("paletteIndex", 5);
           rotateState = bundle.getInt("rotateState", 3);
           distance=bundle.getFloat("distance",1);
       }
        // The core is built only after the bundle values are read, because guideCoreInit and
        // setDistance take them.
        initGdTemp();

    }

    private void initGdTemp(){
        mGuideInterface = new GuideInterface();
        mGuideInterface.guideCoreInit(context, paletteIndex, scale, rotateState);
        mGuideInterface.controlImageOptimizer(true);
        mGuideInterface.setDistance(distance);
    }
    @Override
    public void start(TempModuleCallback tempModuleCallback) {
        this.tempModuleCallback = tempModuleCallback;
        mGuideInterface.registUsbPermissions();
        mGuideInterface.registUsbStatus(usbStatusInterface);
        mGuideInterface.startGetImage(imageCallBackInterface);
        if(tempModuleCallback!=null) {
            tempModuleCallback.onReadInfo(mGuideInterface.getFirmwareVersion());
        }

    }

    @Override
    public void onTemperature(SparseArray<String> stringSparseArray, Bitmap bitmap) {

    }

    /**
     * Regions in raw Y16 coordinates, before scaling; updateRegion replaces the whole list, and it
     * is read under rectLock.
     */
    private List<Rect> rects = new ArrayList<>();
    private Object rectLock = new Object();
    @Override
    public void updateRegion(List<Rect> rects) {
        // 更新区域规则
        // 1.区域有效
        // 2.区域宽高有大于 0
        synchronized (rectLock) {
            if (rects != null) {
                for (Rect rect : rects) {
                    // One zero-width or zero-height region rejects the whole list and clears all
                    // regions, so frames fall back to the whole-frame maximum; e.g.
                    // [(0,0,10,10),(5,5,5,9)] leaves no regions.
                    if (rect.width() == 0 || rect.height() == 0) {
                        Log.e(TAG, "updateRegion 无效的测温区域 " + rect.toString());
                        this.rects = new ArrayList<>();
                        return;
                    }
                }
                // 正确的
                this.rects=rects;
            }else {
                // A null list also clears the regions.
                this.rects = new ArrayList<>();
            }

        }
    }

    @Override
    public void stop() {
        mGuideInterface.stopGetImage();
        mGuideInterface.unRegistUsbPermissions();
        mGuideInterface.unRigistUsbStatus();
    }
    @Override
    public void onDestroy() {
        mGuideInterface.guideCoreDestory();
    }

    /**
     * USB 监听
     */
    private UsbStatusInterface usbStatusInterface = new UsbStatusInterface() {
        @Override
        public void usbConnect() {
            Log.i(TAG, "GD USB Connect");
            usbStatusCallbackCount++;
            // Example: the first connect (count 1) does nothing; a disconnect (count 2) clears
            // isReConnect; the next connect (count 3) rebuilds. stop and guideCoreDestory run
            // before initGdTemp, so the old core's stream and listeners are released before a new
            // core is made.
            if(usbStatusCallbackCount>1&&!isReConnect){
                Log.i(TAG,"准备重新连接 GD");
                isReConnect=true;
                stop();
                mGuideInterface.guideCoreDestory();
                initGdTemp();
                start(tempModuleCallback);

            }

        }

        @Override
        public void usbDisConnect() {
            Log.i(TAG, "GD USB DisConnect");
            isReConnect=false;
            usbStatusCallbackCount++;
        }
    };
    /**
     * 图像及测温回调监听
     */
    private GuideInterface.ImageCallBackInterface imageCallBackInterface = new GuideInterface.ImageCallBackInterface() {
        @Override
        public void callBackOneFrameBitmap(Bitmap bitmap, short[] yData) {
            SparseArray<String> stringSparseArray = new SparseArray<String>();
            List<Rect> rectsList;
            synchronized (rectLock) {
                // Copied under the lock so that updateRegion can replace the list while this frame
                // is processed.
                rectsList = new ArrayList<>(rects);
            }

            if (rectsList.size() > 0) {
                for (int i = 0; i < rectsList.size(); i++) {
                    Rect rect = rectsList.get(i);
                    // Starts at 0, so a region whose values are all negative reports the
                    // temperature for Y16 0.
                    short max = 0;
                    for (int row = rect.left; row < rect.right; row++) {
                        for (int line = rect.top; line < rect.bottom; line++) {
                            // Y16 data is row-major with 90 values per row; row is the x column
                            // and line is the y row, e.g. x 10, y 5 reads index 460.
                            short cur = yData[line * 90 + row];
                            if (max < cur) {
                                max = cur;
                            }
                        }
                    }
                    // 绘制框
                    Matrix matrix = new Matrix();
                    // Maps raw coordinates onto the scaled bitmap, e.g. with scale 3, (10,5,20,15)
                    // becomes (30,15,60,45); the stroke width also equals scale.
                    matrix.postScale(scale, scale);
                    RectF rectF = new RectF();
                    matrix.mapRect(rectF, new RectF(rect.left, rect.top, rect.right, rect.bottom));
                    // Each region copies the bitmap left by the previous one, so the final bitmap
                    // carries every box; the copy is mutable so that Canvas can draw on it.
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.RED);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(scale);
                    canvas.drawRect(rectF, paint);
                    String temp = getMaxY16Temp(max);
                    // Key i matches the region's index in the list.
                    stringSparseArray.put(i, temp);
                }
            } else {
                // 全局温度
                short max = getMaxY16(yData);
                // With no regions, key 0 holds the temperature of the whole-frame maximum.
                stringSparseArray.put(0, getMaxY16Temp(max));
            }
            // If start was given null, frames are still computed but discarded.
            if (tempModuleCallback != null) {
                tempModuleCallback.onCallback(stringSparseArray, bitmap);
            }
        }
    };

    /**
     * 获取图像最大 Y16 值
     */
    private short getMaxY16(short[] yData) {
        // Starts at Short.MIN_VALUE so negative values count; an empty array returns
        // Short.MIN_VALUE.
        short max = Short.MIN_VALUE;
        int len = yData.length;
        for (int i = 0; i < len; i++) {
            short currentShort = yData[i];
            if (max < currentShort) {
                max = currentShort;
            }
        }
        return max;
    }
    /**
     * 图片根据最大值取温度
     */
    private String getMaxY16Temp(short maxY16) {
        // The core returns the temperature as text; a non-numeric string makes parseFloat throw
        // NumberFormatException.
        float tem = Float.parseFloat(mGuideInterface.measureTemByY16(maxY16));
        String temperature = mGuideInterface.getHumanTemp(tem, -1314.0f);
        return temperature;
    }
}
