/*
 * Wraps the bytes of one camera frame together with its width and height in pixels.
 */
package com.evrerio.face.devices.bean;

/**
 * 一帧摄像头(IR)数据
 */
public class CameraData {

    /**
     * NV21 帧数据
     */
    private byte[] data;

    private int width;

    private int height;

    /**
     * The array is kept by reference, so later writes to it change this frame too.
     */
    public CameraData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
