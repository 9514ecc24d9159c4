/*
 * Holds the engine setup: model handles, feature switches and quality thresholds, along with two
 * validators that return true when something is wrong. The no-arg constructor fills every field
 * with defaults that pass the range checks. The threshold constructor sets only the quality limits
 * and leaves the models, switches, searchThreshold, livenessThreshold, retryCount and fileRootPath
 * at Java defaults. isInvalidThresholdParams checks ranges only. isInvalidParams first recomputes
 * the two private GPU flags from the liveness model names. It then repeats the range checks and
 * also requires a readable, writable root directory and every model that an enabled feature needs.
 */
package mcv.facepass.types;

import android.text.TextUtils;

import java.io.File;

public class FacePassConfig {
    public FacePassModel poseBlurModel;
    public FacePassModel livenessModel;
    public FacePassModel rgbIrLivenessModel;
    public FacePassModel searchModel;
    public FacePassModel detectModel;
    public FacePassModel detectRectModel;
    public FacePassModel landmarkModel;
    public FacePassModel smileModel;
    public FacePassModel ageGenderModel;
    public FacePassModel livenessGPUCache;
    public boolean livenessEnabled;
    public FacePassModel occlusionFilterModel;
    public boolean rgbIrLivenessEnabled;
    public boolean smileEnabled;
    public boolean maxFaceEnabled;
    public boolean dynamicLocalGroupEnabled;
    /**
     * Derived, not set by callers. When livenessModel is set, isInvalidParams overwrites this flag
     * with whether the model name contains "GPU" (any case) and livenessGPUCache is non-null.
     */
    private boolean livenessGPUEnabled;
    private boolean rgbIRLivenessGPUEnabled;
    public boolean ageGenderEnabled;
    /**
     * Accepted range is 0 to 4. Mode 1 needs rcAttributeModel, mode 2 needs occlusionFilterModel,
     * modes 3 and 4 need both, and mode 0 needs neither.
     */
    public int rcAttributeAndOcclusionMode;
    public FacePassModel rcAttributeModel;
    public float searchThreshold; // 识别通过阈值
    public float livenessThreshold; // 活体通过阈值
    public int faceMinThreshold; // 最小人脸阈值
    public FacePassPose poseThreshold; // 姿态阈值
    public FacePassLmkOcc lmkoccThreshold; // 三项遮挡阈值
    public float blurThreshold; // 人脸模糊度阈值
    public float landmarkThreshold; // 关键点置信度阈值
    public float lowBrightnessThreshold; // 亮度阈值
    public float highBrightnessThreshold; // 亮度阈值
    public float brightnessSTDThreshold; // 亮度均方差阈值
    public float brightnessSTDThresholdLow; // 亮度均方差
    public int retryCount; // 重试次数
    /**
     * isInvalidParams fails at once when this is null or empty. Otherwise it must name an existing
     * directory the process can both read and write.
     */
    public String fileRootPath; // 存储文件的绝对路径
    public int detectMode; //检测模式

    public FacePassConfig() {
        poseBlurModel = null;
        livenessModel = null;
        rgbIrLivenessModel = null;
        searchModel = null;
        detectModel = null;
        detectRectModel = null;
        landmarkModel = null;
        smileModel = null;
        ageGenderModel = null;
        livenessGPUCache = null;
        occlusionFilterModel = null;
        rcAttributeModel = null;

        livenessEnabled = true;
        rgbIrLivenessEnabled = false;
        smileEnabled = false;
        maxFaceEnabled = false;
        livenessGPUEnabled = false;
        rgbIRLivenessGPUEnabled = false;
        ageGenderEnabled = false;
        rcAttributeAndOcclusionMode = 0;
        
        searchThreshold = 76.0f; // 识别通过阈值
        livenessThreshold = 50.0f; // 活体通过阈值
        faceMinThreshold = 100; // 最小人脸阈值
        poseThreshold = new FacePassPose(30.0f, 30.0f, 30.0f); // 姿态阈值
        // Each default is at or just above the lower bound that the validators enforce (eye 0.25,
        // nose 0.3, mouth 0.25), so the defaults pass.
        lmkoccThreshold = new FacePassLmkOcc(0.250001f, 0.300001f, 0.250001f); // 三项遮挡阈值
        blurThreshold = 0.5f; // 人脸模糊度阈值
        landmarkThreshold = 0.7f; // 关键点置信度阈值
        lowBrightnessThreshold = 70.0f; // 亮度阈值
        highBrightnessThreshold = 210.0f; // 亮度阈值
        brightnessSTDThreshold = 80.0f; // 亮度均方差阈值
        brightnessSTDThresholdLow = 10.0f; // 亮度均方差
        retryCount = 2; // 设置重试次数
        fileRootPath = null; // 初始化为空
        detectMode = 0;
    }

    /**
     * Fields not assigned here keep Java defaults: models and fileRootPath null, every switch
     * false, searchThreshold, livenessThreshold, retryCount and detectMode 0. Because fileRootPath
     * is null, isInvalidParams returns true until the caller sets it and the required models.
     */
    public FacePassConfig(int faceMinThreshold,
                          float yaw,
                          float pitch,
                          float roll,
                          float eye,
                          float nose,
                          float mouth,
                          float blurThreshold,
                          float landmarkThreshold,
                          float brightnessThreshold_low,
                          float brightnessThreshold_high,
                          float brightnessSTD,
                          float brightnessSTDLow) {
        this.faceMinThreshold = faceMinThreshold;
        this.poseThreshold = new FacePassPose(yaw, pitch, roll);
        this.lmkoccThreshold = new FacePassLmkOcc(eye, nose, mouth);
        this.blurThreshold = blurThreshold;
        this.landmarkThreshold = landmarkThreshold;
        this.lowBrightnessThreshold = brightnessThreshold_low;
        this.highBrightnessThreshold = brightnessThreshold_high;
        this.brightnessSTDThreshold = brightnessSTD;
        this.brightnessSTDThresholdLow = brightnessSTDLow;


    }

    /**
     * Returns true on the first value outside its range. Every bound is inclusive. For example,
     * faceMinThreshold 512 passes but 513 returns true, and blurThreshold 0.0 or 1.0 both pass.
     */
    public boolean isInvalidThresholdParams() {
        if ((faceMinThreshold < 0) || (faceMinThreshold > 512)) return true;
        //值域(0.0f, 1.0f)
        if ((blurThreshold > 1.0f) || (blurThreshold < 0.0f)) return true;
        if ((searchThreshold > 100.0f) || (searchThreshold < 0.0)) return true;
        // livenessThreshold is range-checked only when RGB liveness or RGB-IR liveness is enabled.
        // With both switched off, any value passes.
        if (this.livenessEnabled && ((livenessThreshold > 100.0f) || (livenessThreshold < 0.0f)))
            return true;
        if (this.rgbIrLivenessEnabled && ((livenessThreshold > 100.0f) || (livenessThreshold < 0.0f)))
            return true;
        if ((poseThreshold == null) || (poseThreshold.yaw < 0.0f) || (poseThreshold.yaw > 90.0f) ||
                (poseThreshold.pitch < 0.0f) || (poseThreshold.pitch > 90.0f) ||
                (poseThreshold.roll < 0.0f) || (poseThreshold.roll > 90.0f)) return true;

        if ((lmkoccThreshold == null) ||
                (lmkoccThreshold.eye < 0.25f) || (lmkoccThreshold.eye > 1.0f) ||
                (lmkoccThreshold.nose < 0.3f) || (lmkoccThreshold.nose > 1.0f) ||
                (lmkoccThreshold.mouth < 0.25f) || (lmkoccThreshold.mouth > 1.0f))
            return true;

        // The low brightness bound must not exceed the high one, and both must lie in 0 to 255.
        // For example, 70/210 passes, while 220/210 fails on the ordering test.
        if ((highBrightnessThreshold < lowBrightnessThreshold) ||
                ((lowBrightnessThreshold > 255.0f) || (lowBrightnessThreshold < 0.0f)) ||
                ((highBrightnessThreshold > 255.0f) || (highBrightnessThreshold < 0.0f)))

            return true;

        // brightnessSTDThresholdLow must lie between 0 and brightnessSTDThreshold, which itself
        // must not exceed 255. For example, the defaults 10/80 pass, while 90/80 fails.
        if (((brightnessSTDThreshold > 255.0f) || (brightnessSTDThreshold < 0.0f)) ||
                (brightnessSTDThresholdLow > brightnessSTDThreshold || (brightnessSTDThresholdLow < 0.0f)))
            return true;

        if ((landmarkThreshold < 0.0f) || (landmarkThreshold > 1.0f)) return true;

        return false;
    }

    /**
     * Returns true (invalid) unless every range check passes, every model an enabled feature needs
     * is present and the root path is a usable directory. It has a side effect: it may rewrite the
     * private GPU flags.
     */
    public boolean isInvalidParams() {
        if (this.livenessModel != null) {
            // modelName must be non-null here, or toUpperCase throws before any check runs.
            this.livenessGPUEnabled = this.livenessModel.modelName.toUpperCase().contains("GPU") && this.livenessGPUCache != null;
        }

        if (this.rgbIrLivenessModel != null) {
            this.rgbIRLivenessGPUEnabled = this.rgbIrLivenessModel.modelName.toUpperCase().contains("GPU") && this.livenessGPUCache != null;
        }

        if (TextUtils.isEmpty(this.fileRootPath)) {
            return true;
        } else {
            // The directory test is computed here but only read after every other check has
            // passed. A bad directory is therefore reported through the same true result as a bad
            // threshold.
            File file = new File(this.fileRootPath);
            // the root path has to be a readable and writable directory
            boolean flag = file.isDirectory() && file.canRead() && file.canWrite();
            if ((faceMinThreshold < 0) || (faceMinThreshold > 512))
                return true;
            //值域(0.0f, 1.0f)
            if ((blurThreshold > 1.0f) || (blurThreshold < 0.0f)) return true;
            if ((searchThreshold > 100.0f) || (searchThreshold < 0.0)) return true;
            if (this.livenessEnabled && ((livenessThreshold > 100.0f) || (livenessThreshold < 0.0f)))
                return true;
            if (this.rgbIrLivenessEnabled && ((livenessThreshold > 100.0f) || (livenessThreshold < 0.0f)))
                return true;
            if ((poseThreshold == null) || (poseThreshold.yaw < 0.0f) || (poseThreshold.yaw > 90.0f) ||
                    (poseThreshold.pitch < 0.0f) || (poseThreshold.pitch > 90.0f) ||
                    (poseThreshold.roll < 0.0f) || (poseThreshold.roll > 90.0f))
                return true;

            if ((lmkoccThreshold == null) ||
                    (lmkoccThreshold.eye < 0.25f) || (lmkoccThreshold.eye > 1.0f) ||
                    (lmkoccThreshold.nose < 0.3f) || (lmkoccThreshold.nose > 1.0f) ||
                    (lmkoccThreshold.mouth < 0.25f) || (lmkoccThreshold.mouth > 1.0f))
                return true;
            if (
                    ((highBrightnessThreshold < lowBrightnessThreshold) || ((lowBrightnessThreshold > 255.0f) || (lowBrightnessThreshold < 0.0f))) ||
                            ((highBrightnessThreshold > 255.0f) || (highBrightnessThreshold < 0.0f)))
                return true;

            if (((brightnessSTDThreshold > 255.0f) || (brightnessSTDThreshold < 0.0f)) ||
                    (brightnessSTDThresholdLow > brightnessSTDThreshold || (brightnessSTDThresholdLow < 0.0f)))
                return true;

            if ((landmarkThreshold < 0.0f) || (landmarkThreshold > 1.0f)) return true;
            // Five core models are always required, and each enabled feature adds its own
            // requirement. For example, with smileEnabled true and smileModel null the whole
            // condition is false, so the method returns true. With rcAttributeAndOcclusionMode 3,
            // both occlusionFilterModel and rcAttributeModel must be set.
            if ((retryCount >= 0) &&
                    ((poseBlurModel != null) &&
                            (searchModel != null) &&
                            (detectModel != null) &&
                            (detectRectModel != null) &&
                            (landmarkModel != null)) &&
                    ((!smileEnabled) || (smileModel != null)) &&
                    ((!livenessEnabled) || (livenessModel != null)) &&
                    ((!rgbIrLivenessEnabled) || (rgbIrLivenessModel != null)) &&
                    ((!livenessGPUEnabled) || (livenessGPUCache != null)) &&
                    ((!rgbIRLivenessGPUEnabled) || (livenessGPUCache != null)) &&
                    ((!ageGenderEnabled) || (ageGenderModel != null)) && (rcAttributeAndOcclusionMode >= 0) && (rcAttributeAndOcclusionMode <= 4) &&
                    ((rcAttributeAndOcclusionMode != 1) || (rcAttributeModel != null)) &&
                    ((rcAttributeAndOcclusionMode != 2) || (occlusionFilterModel != null)) &&
                    (((rcAttributeAndOcclusionMode != 3) && (rcAttributeAndOcclusionMode != 4)) || (occlusionFilterModel != null && rcAttributeModel != null))) {
                // Everything else is valid, so the result now depends only on the root directory
                // being readable and writable.
                if (flag) return false;
                return true;
            } else {
                return true;
            }
        }
    }
}
