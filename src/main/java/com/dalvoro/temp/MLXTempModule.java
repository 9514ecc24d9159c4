/*
 * Adapts the MLX ReadTempThread to TempModule: init creates the thread and configures it from the
 * bundle when one is given, and start hands the caller's callback straight to the thread.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import com.dalvoro.mlx.ReadTempThread;

import java.util.List;

/**
 * Description: MLX 模块
 */
public class MLXTempModule implements TempModule {

    private com.dalvoro.mlx.ReadTempThread readTempThread;

    @Override
    public void init(Context context, Bundle bundle) {
        readTempThread=new ReadTempThread();
        if(bundle!=null){
            readTempThread.init(bundle);
        }
    }

    @Override
    public void start(TempModuleCallback tempModuleCallback) {
        // Set before start so that the thread has the callback for its first reading.
        readTempThread.setCallback(tempModuleCallback);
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

    @Override
    public void onDestroy() {

    }
}
