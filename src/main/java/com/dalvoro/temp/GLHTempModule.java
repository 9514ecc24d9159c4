/*
 * Adapts the GLH ReadTempThread to TempModule. init creates and configures the thread and installs
 * a listener that forwards version text and each reading; start and stop run and halt the thread.
 * Each reading arrives as one string and is placed under key 0.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import com.dalvoro.glh.ReadTempThread;

import java.util.List;

/**
 * Description: GLH 测温模块
 */
public class GLHTempModule implements TempModule {


    private ReadTempThread readTempThread;

    @Override
    public void init(Context context, Bundle bundle) {
        readTempThread = new ReadTempThread(context, null);
        if (bundle != null) {
            readTempThread.init(bundle);

        }
        // The listener reads tempModuleCallback when each event arrives, so events before start,
        // or with a null callback, are dropped.
        readTempThread.setTemperatureCallback(new ReadTempThread.TemperatureCallback() {
            @Override
            public void versionInfo(String s) {
                if (tempModuleCallback != null) {
                    tempModuleCallback.onReadInfo(s);
                }
            }

            @Override
            public void callBack(String s, Bitmap bitmap) {
                SparseArray<String> stringSparseArray = new SparseArray<>();
                stringSparseArray.put(0, s);
                if (tempModuleCallback != null) {
                    tempModuleCallback.onCallback(stringSparseArray, bitmap);
                }
            }
        });

    }

    private TempModuleCallback tempModuleCallback;

    @Override
    public void start(TempModuleCallback tempModuleCallback) {
        // Stored before threadStart so that the first reading can reach it.
        this.tempModuleCallback = tempModuleCallback;
        readTempThread.threadStart();
    }

    @Override
    public void stop() {
        readTempThread.threadStop();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onTemperature(SparseArray<String> stringSparseArray, Bitmap bitmap) {

    }

    /**
     * Regions are ignored; this module reports a single value.
     */
    @Override
    public void updateRegion(List<Rect> rects) {

    }
}
