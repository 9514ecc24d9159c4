/*
 * Wraps a face detection result from the face SDK and adds a per-face mask code derived from each
 * face's respirator attribute. It also has slots for the source YUV frame, its width and height,
 * and infrared camera data, which callers fill in through the setters.
 */
package com.evrerio.face.devices.bean;

import android.util.SparseIntArray;

import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassFace;
import mcv.facepass.types.FacePassRCAttribute;

/**
 * 在人脸检测结果的基础上增加了人脸口罩检测的识别结果
 */
public class MyFacePassDetectionResult extends FacePassDetectionResult {

    // 在人脸检测结果的基础上增加了人脸口罩检测的识别结果
    public SparseIntArray respirator;

    /**
     * The constructor does not set this field, so it stays null, and width and height stay 0,
     * until the setters are called.
     */
    public byte[] sourceYuv;

    public int width;

    public int height;

    public CameraData irCameraData;

    public MyFacePassDetectionResult(FacePassDetectionResult result) {
        super(result.message, result.faceList, result.images, result.feedback);
        this.respirator = new SparseIntArray();
        // Keys are face indexes in faceList. Values are 0 for INVALID, 1 for NO_RESPIRATOR or
        // UNKNOWN, and 2 otherwise. For example, faces typed NO_RESPIRATOR, INVALID and then any
        // other type give {0:1, 1:0, 2:2}. A null or empty faceList leaves the map empty. Keys
        // arrive in increasing order, which SparseIntArray.append adds at the end without a
        // search.
        if (null != result.faceList && result.faceList.length > 0) {
            for (int i = 0; i < result.faceList.length; ++i) {
                FacePassFace detectedFace = result.faceList[i];
                // RC库判定为无效人脸，则当前RC属性输出无效
                if (detectedFace.rcAttr.respiratorType ==
                        FacePassRCAttribute.FacePassRespiratorType.INVALID) {
                    this.respirator.append(i, 0);
                }
                // respiratorType == FacePassRCAttribute.FacePassRespiratorType.NO_RESPIRATOR
                // 表示没戴口罩，UNKNOWN表示RC库内部异常，或者出现人脸遮挡情况
                else if (detectedFace.rcAttr.respiratorType ==
                        FacePassRCAttribute.FacePassRespiratorType.NO_RESPIRATOR ||
                        detectedFace.rcAttr.respiratorType ==
                                FacePassRCAttribute.FacePassRespiratorType.UNKNOWN) {
                    this.respirator.append(i, 1);
                } else {
                    // 戴口罩了
                    this.respirator.append(i, 2);
                }
            }
        }
    }

    public byte[] getSourceYuv() {
        return sourceYuv;
    }

    public void setSourceYuv(byte[] sourceYuv) {
        this.sourceYuv = sourceYuv;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public CameraData getIrCameraData() {
        return irCameraData;
    }

    public void setIrCameraData(CameraData irCameraData) {
        this.irCameraData = irCameraData;
    }
}
