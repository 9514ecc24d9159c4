/*
 * Defines the lifecycle for temperature board adapters: init with a context and a settings bundle,
 * start with a callback, region updates, then stop and onDestroy.
 */
package com.dalvoro.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Description: 测温板规范
 */
public interface TempModule {

    DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

    /**
     * 初始化测温板
     */
    public void init(Context context, Bundle bundle);

    /**
     * 开启测温板
     */
    public void start(TempModuleCallback tempModuleCallback);

    /**
     * 获取温度
     */
    public void onTemperature(SparseArray<String> temperature, Bitmap bitmap);

    /**
     * 更新测温区域
     */
    public void updateRegion(List<Rect> regions);

    /**
     * 停止测温板
     */
    public void stop();

    public void onDestroy();
}
