/*
 * Adapts QdTempThread to TempModule. init builds and configures the thread and installs a
 * forwarding callback, start stores the caller's callback and runs the thread, and stop halts it.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import com.dalvoro.qd.QdTempThread;

import java.util.List;

/**
 * Description: QD 测温模块
 */
public class QDTempModule implements TempModule{
    public QDTempModule() {
    }

    private QdTempThread readTempThread;
    private TempModuleCallback tempModuleCallback;
    @Override
    public void init(Context context, Bundle bundle) {
        readTempThread = new QdTempThread(context, null);
        if(bundle!=null) {
            readTempThread.init(bundle);
        }
        // The wrapper is installed once and reads tempModuleCallback on each event, so a later
        // start can change the target without resetting the thread's callback; events with a null
        // target are dropped.
        readTempThread.setCallback(new TempModuleCallback() {
            @Override
            public void onReadInfo(String s) {
                if(tempModuleCallback!=null){
                    tempModuleCallback.onReadInfo(s);
                }
            }

            @Override
            public void onCallback(SparseArray<String> stringSparseArray, Bitmap bitmap) {
                if(tempModuleCallback!=null){
                    tempModuleCallback.onCallback(stringSparseArray,bitmap);
                }
            }
        });
    }

    @Override
    public void start(TempModuleCallback tempModuleCallback) {
        // Assigned before start so that the first forwarded event is not dropped.
        this.tempModuleCallback=tempModuleCallback;
        readTempThread.start();

    }

    @Override
    public void onTemperature(SparseArray<String> stringSparseArray, Bitmap bitmap) {

    }

    @Override
    public void updateRegion(List<Rect> rects) {

    }

    @Override
    public void stop() {
        readTempThread.stop();
    }

    /**
     * Nothing is released here; stop is the only teardown.
     */
    @Override
    public void onDestroy() {

    }
}
