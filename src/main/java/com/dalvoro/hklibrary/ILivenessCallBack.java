/*
 * Callback for temperature readings with an image, and for loss or recovery of the connection.
 */
package com.dalvoro.hklibrary;

import android.util.SparseArray;

public interface ILivenessCallBack {
    void onReceiveTemperature(SparseArray<String> data,byte[] P_image);
    void notConnect();
    void restoreConnect();
}
