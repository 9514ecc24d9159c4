package com.dalvoro.temp;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Receives board info text, then each reading's temperatures keyed by region index, together with
 * the bitmap.
 */
public interface TempModuleCallback {
    public void onReadInfo(String info);

    public void onCallback(SparseArray<String> temp, Bitmap mBitmap);
}
