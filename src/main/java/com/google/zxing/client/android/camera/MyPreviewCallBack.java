package com.google.zxing.client.android.camera;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * Receives the camera's preview frames.
 */
public interface MyPreviewCallBack {
    /**
     * @param data              one NV21 frame, as the camera delivers it (not rotated)
     * @param camera            the camera that took it
     * @param surfaceResolution the frame's width and height
     */
    void onPreviewFrame(byte[] data, Camera camera, Point surfaceResolution);
}
