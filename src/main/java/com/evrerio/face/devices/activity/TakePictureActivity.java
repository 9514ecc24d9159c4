/*
 * Lets the user capture a photo that contains exactly one face, and returns the saved file path to
 * the caller with RESULT_OK. For each detection result the parent calls recognize. It shows the
 * capture button when the local face group is empty or the face is not recognized, and it warns
 * when the face already belongs to a stored user. Pressing the button disables it and takes a
 * picture. The callback stops the preview and passes the image to saveImage, which keeps the raw
 * bytes only when a single face is found. The fail button releases the tracked face and restarts
 * the preview, while the success button writes the bytes to a file and finishes.
 */
package com.evrerio.face.devices.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.google.zxing.client.android.CaptureActivity;

import es.dmoral.toasty.Toasty;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassDetectFacesResult;
import mcv.facepass.types.FacePassRecognitionResult;

/**
 * 拍照
 */
public class TakePictureActivity extends CaptureActivity {
    private DevicesConfig config;

    private DevUserDao devUserDao;

    private View fail, success, buttonLayout;

    private Button takePicture;

    private  String faceToken;

    /**
     * Raw camera bytes, set by saveImage only after exactly one face was found in them. The
     * success button writes these original bytes, not the rotated bitmap that was checked.
     */
    private byte[] pictureTakenData;

    /**
     * Track id of the latest face seen. Retake and onDestroy pass it to setMessage with 0 to reset
     * that face.
     */
    private long lastTrackId;

    /**
     * Handles all three buttons. The fail branch is also called directly after a failed capture or
     * a failed file write, so it serves as the single path back to a live preview.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (fail == view) {
                // 重新拍照
                buttonLayout.setVisibility(View.GONE);
                takePicture.setVisibility(View.GONE);
                try {
                    // Failures are swallowed so that clearing the token and restarting the preview
                    // still happen.
                    mFacePassHandler.setMessage(lastTrackId, 0);
                } catch (Exception e) {
                }
                faceToken = null;
                cameraManager.startPreview();
            } else if (view == takePicture) {
                //拍照
                takePicture.setEnabled(false);
                // The button stays disabled until onPictureTaken enables it again, so a second tap
                // cannot start another capture while one is pending.
                takePicture(view);
            } else if (success == view) {
                String picPath = BitmapFaceUtil.writeFile(pictureTakenData, context, "take.jpg");
                // A null path means the write failed, so the fail branch is reused to reset state
                // and resume the preview.
                if (picPath == null) {
                    Toasty.warning(context, LanguageUtil.i18n("图片保存失败"), Toast.LENGTH_SHORT, true).show();
                    clickListener.onClick(fail);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", picPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    //是否已强制返回过一次人脸消息
    private long fastTrackId = 0;

    /**
     * Runs before any lifecycle callback, so the layout id and infrared flag are in place early.
     * irEnable is true only when binocular living is on and the living mode equals 1.
     */
    public TakePictureActivity() {
        layoutResID = R.layout.activity_take_picture;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0f);
        actionBar.setTitle(LanguageUtil.i18n(actionBar.getTitle().toString()));
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        config = DataSaveUtil.getInstance().getDevicesConfig();

        buttonLayout = findViewById(R.id.buttonLayout);
        fail = findViewById(R.id.fail);
        fail.setOnClickListener(clickListener);
        success = findViewById(R.id.success);
        success.setOnClickListener(clickListener);
        takePicture = (Button) findViewById(R.id.takePicture);
        takePicture.setOnClickListener(clickListener);

        faceView.setShowTemp(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * The callback plays the capture sound, stops the preview and turns off the light before
     * checking the image. saveImage reports a rejected photo by throwing, so the catch shows the
     * exception message as a warning and runs the fail branch to resume the preview.
     */
    public void takePicture(View view) {
        cameraManager.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                soundManager.playTake();
                cameraManager.stopPreview();
                takePicture.setEnabled(true);
                LampLightUtil.closeLight();
                try {
                    if (saveImage(data, camera.getParameters().getPictureSize().width,
                            camera.getParameters().getPictureSize().height)) {
                        buttonLayout.setVisibility(View.VISIBLE);
                        takePicture.setVisibility(View.GONE);
                    } else {
                        clickListener.onClick(fail);
                    }
                } catch (Exception e) {
                    Toasty.warning(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    clickListener.onClick(fail);
                }
            }
        });
    }

    @Override
    protected boolean recognize(MyFacePassDetectionResult result) {
        try {
            int loaclFaceNum = mFacePassHandler.getLocalGroupFaceNum("faceGroup");
            if (loaclFaceNum <= 0) {
                // 未检测到底库
                if (takePicture.getVisibility() != View.VISIBLE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            takePicture.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (result.faceList != null && result.faceList.length > 0) {
                    // Remembers the first face's track id so that retake and destroy can reset it.
                    lastTrackId = result.faceList[0].trackId;
                }
                return true;
            }
            // fastTrackId is a one-shot flag that is only ever set to 1, so an empty message
            // forces a reset at most once per activity instance.
            if ((result.message == null ||
                    result.message.length == 0) &&
                    fastTrackId == 0) {
                //强制返回一次该人脸
                fastTrackId = 1;
                forceResetMessage(result);
                return true;
            }
            if (result.message != null && result.message.length > 0) {
                final FacePassRecognitionResult[] facePassRecognitionResults = mFacePassHandler.recognize("faceGroup", result.message);
                if (facePassRecognitionResults == null || facePassRecognitionResults.length == 0) {
                    return true;
                }
                for (int i = 0, len = facePassRecognitionResults.length; i < len; i++) {
                    final FacePassRecognitionResult facePassRecognitionResult = facePassRecognitionResults[i];
                    int recognizeState = facePassRecognitionResult.recognitionState;
                    switch (recognizeState) {
                        case 0:
                            // 识别成功
                            final String matchedToken = new String(facePassRecognitionResult.faceToken);
                            // A match hides the button and checks the database, so the same face
                            // cannot be registered under several tokens.
                            faceToken = matchedToken;
                            Log.i("pass", "识别成功 " + facePassRecognitionResult.trackId + ", " + facePassRecognitionResult.recognitionState);
                            Log.i("pass", "识别分1 = " + facePassRecognitionResult.detail.searchScore);
                            Log.i("pass", "活体分1 = " + facePassRecognitionResult.detail.livenessScore);
                            lastTrackId = facePassRecognitionResult.trackId;
                            // The database lookup and view changes run in a runnable posted to
                            // handler, not inline in this loop.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    takePicture.setVisibility(View.GONE);
                                    //本来是准备进行注册的,但是这里被识别了,查询一下是否本地已经注册过该用户,如果有
                                    // 弹出提示(要不用户可注册同一个多个faceToken)
                                    // 如果没有
                                    // 通知重新识别一次
                                    DevUser devUser = devUserDao.selectUserByFaceToken(matchedToken);
                                    if (devUser != null) {
                                        //底库存在
                                        String msg = LanguageUtil.i18n("人脸重复") + " [ " + devUser.getUserName() + " ]";
                                        Toasty.warning(context, msg, Toast.LENGTH_SHORT, true).show();
                                    } else {
                                        //底库不存在
                                        try {
                                            // No stored user owns the matched token, so the face
                                            // is deleted from the group and recognize runs again
                                            // on the same result. Because fastTrackId is already
                                            // set, that second pass goes straight to recognition.
                                            // A failed delete is ignored.
                                            mFacePassHandler.deleteFace(facePassRecognitionResult.faceToken);
                                        } catch (Exception e) {

                                        }
                                        recognize(result);
                                    }
                                }
                            });
                            break;
                        case 2:
                            // 识别失败
                            Log.i("pass", "识别失败 " + facePassRecognitionResult.trackId + ", " + facePassRecognitionResult.recognitionState);
                            Log.i("pass", "识别分1 = " + facePassRecognitionResult.detail.searchScore);
                            Log.i("pass", "活体分1 = " + facePassRecognitionResult.detail.livenessScore);
                            lastTrackId = facePassRecognitionResult.trackId;
                            // A failed recognition means the face is new, so the capture button is
                            // offered.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    takePicture.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                        default:
                            Log.i("pass", "其它识别状态trackId = " + facePassRecognitionResult.trackId + ", 识别状态:" + facePassRecognitionResult.recognitionState);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("take", "异常", e);
        }
        return true;
    }

    /**
     * 检查拍照照片中的人脸并保留照片数据
     *
     * @param data 原始图片数据
     * @param w    宽度
     * @param h    高度
     * @return 保存是否成功
     */
    private boolean saveImage(byte[] data, int w, int h) {
        // Rotating by 270 degrees and then mirroring horizontally gives the upright bitmap the
        // detector checks. For example, a 640x480 picture becomes 480x640.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        matrix.setRotate(270);
        matrix.postScale(-1, 1);   //镜像水平翻转

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try {
            FacePassDetectFacesResult detectResult = mFacePassHandler.detectFaces(bitmap1, 0);
            // A null result, a null face list, no face or more than one face is rejected before the
            // bytes are kept.
            if (detectResult == null || detectResult.faceList == null || detectResult.faceList.length != 1) {
                throw new FacePassException(LanguageUtil.i18n("人脸特征提取失败"));
            }
            pictureTakenData = data;
            return true;
        } catch (FacePassException e) {
            // Both catch paths rethrow as RuntimeException so that the catch in takePicture can
            // show the message. A rejected photo always ends in an exception here, never in a
            // return of false.
            throw new RuntimeException(e.getMessage());
        } catch (Exception e) {
            Log.i("face", "检查人脸异常", e);
            throw new RuntimeException(LanguageUtil.i18n("人脸特征提取失败"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭补光灯
        LampLightUtil.closeLight();
    }

    /**
     * Rejects a face whose box is narrower than the configured near width. For example, with a
     * near width of 200, a box 150 pixels wide returns false. The toast and sound are throttled
     * and fire only when more than playInterval has passed since lastToastTime.
     */
    public boolean onHaveFace(Rect rect, boolean liveness) {
        long timeMillis = System.currentTimeMillis();
        if (rect.width() < config.getNearFaceWidth()) {
            if (timeMillis - lastToastTime > playInterval) {
                lastToastTime = timeMillis;
                Toasty.warning(context, LanguageUtil.i18n("请靠近"), Toast.LENGTH_SHORT, true).show();
                soundManager.playWarning();
            }
            Log.i("face", "人脸框太小");
            return false;
        }
        return true;
    }

    @Override
    public void onNotFace() {
        super.onNotFace();
        // The visibility check keeps repeated calls from posting a runnable each time once the
        // button is already hidden.
        if (takePicture.getVisibility() != View.GONE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    takePicture.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LampLightUtil.closeLight();
        try {
            // Releases the last tracked face. Errors are ignored because the activity is already
            // going away.
            mFacePassHandler.setMessage(lastTrackId, 0);
            Log.i("face", "释放 TrackId " + lastTrackId);
        } catch (Exception e) {

        }
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean interceptScanAndCard() {
        return true;
    }
}
