/*
 * Maps a face box from camera frame coordinates (width by height) into a fixed 90 by 120 view box.
 * The method builds a Matrix that mirrors for the front camera, swaps axes for 90 and 270 degree
 * rotations, scales to the box and enlarges. It then maps the source rectangle and clamps each
 * truncated edge into the box.
 */
package com.evrerio.face.devices.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class GdFaceViewUtil {
    /**
     * 人脸检测框转换
     */
    public static Rect area(RectF source, float width, float height, int rotate, boolean isFrontCamera) {
        // 人脸框映射到 90x120 的视图区域
        final int viewWidth = 90;
        // Width and height are floats, so these divisions are floating point.
        final int viewHeight = 120;
        Matrix matrix = new Matrix();
//        移动设备前置摄像头镜像
        switch (rotate) {
            // Rotated frames swap axes: x scales by 90/height and y by 120/width. A front-camera x
            // is negated and shifted by height, e.g. with height 480, x 100 becomes -100 and then
            // 380. The box is then enlarged 10% by 20% and moved up 20.
            case 90:
            case 270:
                matrix.setScale(!isFrontCamera ? 1 : -1, 1);
                matrix.postTranslate(isFrontCamera ? height : 0, 0);
                matrix.postScale(
                        viewWidth / height,
                        viewHeight / width);
//                扩大人脸框
                matrix.postScale(1.1f,1.2f);
//                位移出现，修改y补偿
                matrix.postTranslate(0, -20);
                break;
            // Back camera, width 640: left 320 scales to 45, then to 49.5 after the 1.1
            // enlargement, and truncates to 49.
            case 0:
                matrix.setScale(!isFrontCamera ? 1 : -1, 1);
                matrix.postTranslate(isFrontCamera ? width : 0, 0);
                matrix.postScale(
                        viewWidth / width,
                        viewHeight / height);
//                扩大人脸框
                matrix.postScale(1.1f,1.2f);
                break;
            // The front camera mirrors vertically here, shifting by height instead of width.
            case 180:
                matrix.setScale(1, !isFrontCamera ? 1 : -1);
                matrix.postTranslate(0, isFrontCamera ? height : 0);
                matrix.postScale(
                        viewWidth / width,
                        viewHeight / height);
//                扩大人脸框
                matrix.postScale(1.1f,1.2f);
                break;

        }
        // A rotation not listed leaves the matrix as identity, so the source coordinates reach the
        // clamping unscaled.
        RectF rectF = new RectF();
//        自动进行数学计算，省取条件判断
        matrix.mapRect(rectF, new RectF(source.left, source.top, source.right, source.bottom));
        // Casts truncate toward zero before clamping to 0..90 horizontally and 0..120 vertically;
        // a box lying wholly outside collapses to zero width or height at the edge.
        int left = (int) rectF.left;
        int top = (int) rectF.top;
        int right = (int) rectF.right;
        int bottom = (int) rectF.bottom;
        if (left < 0) {
            left = 0;
        }
        if (left > viewWidth) {
            left = viewWidth;
        }
        if (top < 0) {
            top = 0;
        }
        if (top > viewHeight) {
            top = viewHeight;
        }

        if (right < 0) {
            right = 0;
        }
        if (right > viewWidth) {
            right = viewWidth;
        }
        if (bottom < 0) {
            bottom = 0;
        }
        if (bottom > viewHeight) {
            bottom = viewHeight;
        }
        return new Rect(left, top, right, bottom);
    }

}
