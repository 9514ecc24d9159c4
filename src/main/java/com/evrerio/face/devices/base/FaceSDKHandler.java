/*
 * Creates, configures and holds the FacePass engine in a static volatile field that every instance
 * and the static getter share. init runs initFaceSdk on an RxJava IO thread and passes the boolean
 * outcome to the caller's observer on the Android main thread. initFaceSdk first releases any
 * earlier engine. It then reads the device configuration from DataSaveUtil to choose RGB or RGB+IR
 * liveness and the match and liveness thresholds, loads the other models from the app assets,
 * builds the handler, tunes its enrollment settings and makes sure a local face group exists.
 * getFacePassHandler returns null until a build has succeeded once.
 */
package com.evrerio.face.devices.base;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.evrerio.face.devices.util.DataSaveUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mcv.facepass.FacePassException;
import mcv.facepass.FacePassHandler;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassModel;
import mcv.facepass.types.FacePassPose;

/**
 * SDK初始化工具类
 */
public class FaceSDKHandler {
    private final String DEBUG_TAG = "faceSdk";
    public static final String GROUP_NAME = "faceGroup";
    public static final int ID_CARD_FACE_MIN = 40;
    private Context context;
    /**
     * Static and volatile so the handler written on the IO thread is visible to threads that read
     * it through getFacePassHandler, and so all FaceSDKHandler instances share one engine.
     */
    private static volatile FacePassHandler mFacePassHandler;
    private boolean ageGenderEnabledGlobal = false;

    public FaceSDKHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true once the handler is built and a group exists, and false when the SDK throws
     * FacePassException; an earlier handler is released first, and a failure there is only logged,
     * so the rebuild still goes ahead.
     */
    private boolean initFaceSdk() {
        if (mFacePassHandler != null) {
            try {
                mFacePassHandler.release();
            } catch (Exception e) {
                Log.d(DEBUG_TAG, "release FacePassHandler ERROR", e);
            }
        }

        FacePassHandler.initSDK(context.getApplicationContext());
        Log.d(DEBUG_TAG, "start to build FacePassHandler");
        try {
            //参考人脸识别SDK配置
            FacePassConfig config = new FacePassConfig();
            DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
            // Binocular devices load the RGB+IR liveness model and turn plain RGB liveness off,
            // while single-camera devices do the reverse, so at most one liveness check is active;
            // getLiving() equal to 1 switches it on, and any other value leaves both off.
            if (devicesConfig.isBinocularLiving()) {
                config.rgbIrLivenessModel = FacePassModel.initModel(context.getAssets(), "liveness.CPU.rgbir.G.bin");
                config.rgbIrLivenessEnabled = devicesConfig.getLiving() == 1 ? true : false;
                config.livenessEnabled = false;
            } else {
                config.livenessModel = FacePassModel.initModel(context.getAssets(), "liveness.CPU.rgb.G.bin");
                config.rgbIrLivenessEnabled = false;
                config.livenessEnabled = devicesConfig.getLiving() == 1 ? true : false;
            }
            config.poseBlurModel = FacePassModel.initModel(context.getAssets(), "attr.pose_blur.arm.190630.bin");
            config.searchModel = FacePassModel.initModel(context.getAssets(), "feat2.arm.J2.v1.0_1core.bin");
            config.detectModel = FacePassModel.initModel(context.getAssets(), "detector.arm.G.bin");
            config.detectRectModel = FacePassModel.initModel(context.getAssets(), "detector_rect.arm.G.bin");
            config.landmarkModel = FacePassModel.initModel(context.getAssets(), "pf.lmk.arm.E.bin");
            config.rcAttributeModel = FacePassModel.initModel(context.getAssets(), "attr.RC.arm.E.bin");
            config.occlusionFilterModel = FacePassModel.initModel(context.getAssets(), "attr.occlusion.arm.20201209.bin");
            // Match and liveness thresholds come from stored device settings, while the detection
            // gates set below (minimum face size, pose, blur, brightness, retry count) are fixed
            // in code.
            config.searchThreshold = (float) devicesConfig.getFeatureThreshold();
            config.livenessThreshold = devicesConfig.getLivenessThreshold();
            // ageGenderModel is not assigned in this method, so this flag only reports whether a
            // fresh FacePassConfig already carries such a model.
            ageGenderEnabledGlobal = config.ageGenderModel == null ? false : true;
            config.faceMinThreshold = 100;
            config.detectMode = 0;
            config.poseThreshold = new FacePassPose(35f, 35f, 35f);
            config.blurThreshold = 0.8f;
            config.lowBrightnessThreshold = 70f;
            config.highBrightnessThreshold = 210f;
            config.brightnessSTDThreshold = 80f;
            config.retryCount = 5;
            config.smileEnabled=false;
            // 只有运行模式 4、5 时只识别最大人脸，其余按多人识别配置
            if (devicesConfig.getRunMode() == 4
                    || devicesConfig.getRunMode() == 5) {
                config.maxFaceEnabled = true;
            } else {
                // For other run modes the multi-person setting is inverted: with multi-person
                // recognition on, maxFaceEnabled is false and every detected face is handled; with
                // it off, only the largest face is.
                config.maxFaceEnabled = !devicesConfig.isMultiPersonRecognition();
            }

            // 口罩等配置
            config.rcAttributeAndOcclusionMode = 3;

            // 模型加密时传入模型使用目录
            config.fileRootPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // A FacePassException from this constructor or from any later SDK call in this block
            // skips the rest and makes the method return false.
            mFacePassHandler = new FacePassHandler(config);

            mFacePassHandler.setIRConfig(0.98, -53.01, 0.99, 2.54, 0.6);

            // Enrollment uses its own config, read back from the built handler, edited and written
            // back; it differs from live detection in blur (0.75 against 0.8), upper brightness
            // (220 against 210) and occlusion mode (0 against 3).
            FacePassConfig addFaceConfig = mFacePassHandler.getAddFaceConfig();
            addFaceConfig.poseThreshold.pitch = 35f;
            addFaceConfig.poseThreshold.roll = 35f;
            addFaceConfig.poseThreshold.yaw = 35f;
            addFaceConfig.blurThreshold = 0.75f;
            addFaceConfig.lowBrightnessThreshold = 70f;
            addFaceConfig.highBrightnessThreshold = 220f;
            addFaceConfig.brightnessSTDThreshold = 80f;
            addFaceConfig.faceMinThreshold = 100;
            addFaceConfig.rcAttributeAndOcclusionMode = 0;
            mFacePassHandler.setAddFaceConfig(addFaceConfig);

            // GROUP_NAME is created only when the SDK reports no local groups at all; if any other
            // group already exists, nothing is created here.
            String[] localGroups = mFacePassHandler.getLocalGroups();
            if (localGroups == null || localGroups.length == 0) {
                mFacePassHandler.createLocalGroup(FaceSDKHandler.GROUP_NAME);
            }
            Log.d(DEBUG_TAG, "FacePassHandler 实例化完成 " + mFacePassHandler);
            return true;
        } catch (FacePassException e) {
            Log.d(DEBUG_TAG, "FacePassHandler is null", e);
            return false;
        }
    }

    /**
     * The observer receives one onNext with the initFaceSdk result followed by onComplete, on the
     * main thread; any other exception thrown during setup, for example a null external files
     * directory, reaches its onError instead.
     */
    public void init(Observer<Boolean> baseObserver) {
        Log.i(DEBUG_TAG, "开始初始化 SDK");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean success = initFaceSdk();
                Log.i(DEBUG_TAG, "初始化 SDK 完成");
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Returns null until initFaceSdk has built a handler at least once.
     */
    public static FacePassHandler getFacePassHandler() {
        return mFacePassHandler;
    }

    /**
     * Releases the native engine but keeps the static reference, so getFacePassHandler must not be
     * used after this until init succeeds again.
     */
    public void release() {
        if (mFacePassHandler != null) {
            mFacePassHandler.release();
        }
    }
}
