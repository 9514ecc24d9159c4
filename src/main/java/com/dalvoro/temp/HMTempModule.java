/*
 * Adapts the HM ReadTempThread to TempModule. init creates the thread, applies the bundle's ratio
 * and settings, and installs a listener that forwards each reading under key 0; start and stop run
 * and halt the thread. No version info is forwarded.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import com.dalvoro.hmlibrary.ReadTempThread;

import java.util.List;

/**
 * Description: HM模块
 */
public class HMTempModule implements TempModule {
    private TempModuleCallback tempModuleCallback;

    @Override
    public void init(Context context, Bundle bundle) {
        readTempThread = new ReadTempThread(context, null);
        if(bundle!=null) {
            // Bundle.getFloat returns 0.0 when the ratio key is absent.
            float ratio = bundle.getFloat("ratio");
            readTempThread.setRatio(ratio);
            readTempThread.init(bundle);
        }
        readTempThread.setTemperatureCallback(new ReadTempThread.TemperatureCallback() {
                @Override
                public void callBack(String animationTextView, Bitmap mBitmap) {
                    SparseArray<String> stringSparseArray=new SparseArray<>();
                    stringSparseArray.put(0,animationTextView);
                    if(tempModuleCallback!=null) {
                        tempModuleCallback.onCallback(stringSparseArray, mBitmap);
                    }
                }

        });


    }

    private ReadTempThread readTempThread;

    @Override
    public void start(TempModuleCallback tempModuleCallback) {
        // The thread starts before the callback is stored; readings delivered in between see null
        // and are dropped.
        readTempThread.threadStart();
        this.tempModuleCallback = tempModuleCallback;
    }

    @Override
    public void onTemperature(SparseArray<String> stringSparseArray, Bitmap bitmap) {

    }

    @Override
    public void updateRegion(List<Rect> rects) {

    }

    @Override
    public void stop() {
        readTempThread.threadStop();
    }

    @Override
    public void onDestroy() {

    }
}
