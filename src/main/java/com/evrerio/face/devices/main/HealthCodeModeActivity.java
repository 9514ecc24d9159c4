/*
 * Runs a kiosk screen that admits people by face recognition, a scanned health code or an identity
 * card, optionally checked against a temperature reading. Detection frames arrive in recognize(),
 * which either runs the normal face search (handlerType 0) or compares faces with a feature taken
 * from a card photo (handlerType 1). It then posts recognizeResult to the handler, and that method
 * turns the per-track entries in lsa into a pass or fail decision, a saved record and a door
 * opening. scanCallBack and readIdCardCallBack fill the shared fields healthCodeResult,
 * readLastIdCard, facePassFeatures and handlerType, which the next frames consume. onNotFace
 * clears that state after three seconds without a face and shows the screen saver after the
 * configured idle time. The temperature module and the two card readers are created in onCreate,
 * started in onResume, stopped in onPause and closed in onDestroy.
 */
package com.evrerio.face.devices.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrerio.face.R;
import com.evrerio.face.devices.activity.CameraCalibrationActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.health.HealthCodeApi;
import com.evrerio.face.devices.health.HealthCodeApiFactory;
import com.evrerio.face.devices.health.HealthCodeCallback;
import com.evrerio.face.devices.health.HealthCodeResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.HkFaceViewUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.NetworkUtil;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.util.anim.AnimUtil;
import com.cloud.idcard.IdCardReader;
import com.cloud.idcard.ReadIdCardListener;
import com.cloud.idcard.UsbIdCardReader;
import com.google.zxing.client.android.encode.EncodingHandler;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.dalvoro.temp.TempModuleCallback;
import com.peltanex.idcard.ZkUsbIdCardReader;
import com.selvero.settingmodule.dialog.EthernetDialog;
import com.galrotia.library_card.IDCard;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassExtractFeatureResult;
import mcv.facepass.types.FacePassFace;
import mcv.facepass.types.FacePassFeature;
import mcv.facepass.types.FacePassRecognitionResult;

/**
 * Fields such as handler, lsa, mFacePassHandler, soundManager, faceView, tempModule, visitorDao,
 * playInterval and lastToastTime are not declared here and come from the superclass chain.
 */
public class HealthCodeModeActivity extends BluetoothPrintActivity {
    private ImageView thermalImaging;
    private ImageView openDoorPassword;
    private LinearLayout screenSaverDateTimeLayout;
    private TextView screenSaverTime;
    private TextView screenSaverDate;
    private ImageView screenSaver;
    private ImageView appLogo;
    private TextView time;
    private TextView dateWeek;
    private ImageView printStatus;
    private ImageView networkStatus;
    private TextView ipAddress;
    private View statusLayout;

    /**
     * Panel that shows name, code, temperature and the coloured code icon; onNotFace, recognize
     * and recognizeResult also read its visibility as a flag meaning a result is on screen.
     */
    private View healthLayout;
    private TextView name;
    private TextView id;
    private ImageView qrcode;
    private TextView tempView;
    private TextView scanDateTime;

    /**
     * Device settings, reloaded in onResume so that changes made in settings screens take effect;
     * the temperature callback and the health-code callbacks read it as well.
     */
    private DevicesConfig config;
    private HealthCodeApi healthCodeApi;
    private DevUserDao devUserDao;

    /**
     * Both readers get identical listeners, so a card read on either one ends up in
     * readIdCardCallBack.
     */
    private IdCardReader idCardReaderDk;
    private IdCardReader idCardReaderZk;

    /**
     * Runs before onCreate, so DataSaveUtil must already be usable here. irEnable is true only
     * when binocular living is enabled and the living mode equals 1.
     */
    public HealthCodeModeActivity() {
        layoutResID = R.layout.activity_health_code;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Employee lookups by face token in recognizeResult go through this DAO.
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();

        thermalImaging = findViewById(R.id.thermal_imaging);
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPassowrdDialog();
                return true;
            }
        });
        openDoorPassword = findViewById(R.id.openDoorPassword);
        openDoorPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOpenDoorDialog();
            }
        });
        screenSaverDateTimeLayout = findViewById(R.id.screenSaverDateTimeLayout);
        screenSaverTime = findViewById(R.id.screenSaverTime);
        screenSaverDate = findViewById(R.id.screenSaverDate);
        screenSaver = findViewById(R.id.screenSaver);
        appLogo = findViewById(R.id.appLogo);
        appLogo.setOnClickListener(clickListener);
        time = findViewById(R.id.time);
        dateWeek = findViewById(R.id.dateWeek);
        printStatus = findViewById(R.id.printStatus);
        networkStatus = findViewById(R.id.networkStatus);
        ipAddress = findViewById(R.id.ipAddress);
        statusLayout = findViewById(R.id.statusLayout);
        statusLayout.setOnClickListener(clickListener);
        healthLayout = findViewById(R.id.health_layout);
        name = findViewById(R.id.name);
        id = findViewById(R.id.id);
        qrcode = findViewById(R.id.qrcode);
        tempView = findViewById(R.id.tempView);
        scanDateTime = findViewById(R.id.scanDateTime);

        // Tightens recognition to 3 retries and a search threshold of 51.04. Any exception,
        // including one from a handler that is not ready, is swallowed, and the engine keeps its
        // previous config.
        try {
            FacePassConfig config = mFacePassHandler.getConfig();
            config.retryCount = 3;
            config.searchThreshold = 51.04f;
            mFacePassHandler.setConfig(config);
        } catch (Exception ignored) {}

        config = DataSaveUtil.getInstance().getDevicesConfig();
        // Temperature value 1 turns the module on. TempModuleUtil.match picks the implementation
        // from the module number, and each branch passes that module its own init data: module 1
        // also gets the calibrated face-box offset, and module 2 gets the saved ratio in a Bundle
        // under "ratio".
        if (config.getTemperature() == 1) {
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            // 模组区分初始化
            if (config.getTemperatureMeasuringModule() == 1) {
                // 海康威视
                tempModule.init(context, null);
                // 配置人脸框偏移
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            } else if (config.getTemperatureMeasuringModule() == 2) {
                // 华谋
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            } else {
                tempModule.init(context, null);
            }
        }

        // The health-code backend is chosen from the configured health type; scanCallBack uses it
        // for codes and the card branch of recognizeResult uses it for card numbers.
        healthCodeApi = HealthCodeApiFactory.match(config.getHealthType());
        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);

        // Minute ticks refresh both clocks and connectivity changes refresh the network icon. The
        // receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(timeReceiver, intentFilter);

        // Dk身份证模组
        idCardReaderDk = new UsbIdCardReader();
        idCardReaderDk.init(context);

        // Zk身份证模组
        idCardReaderZk = new ZkUsbIdCardReader();
        idCardReaderZk.init(context);
    }

    /**
     * A single Date feeds both the header and the screen-saver clock, so the two labels always
     * show the same minute.
     */
    private void formatDateTime() {
        Date date = new Date();
        String timeString = DateTimeUtil.getFormatTime(date);
        time.setText(timeString);
        String formatDate = DateTimeUtil.getFormatDate(date, context);
        dateWeek.setText(formatDate);

        screenSaverTime.setText(timeString);
        screenSaverDate.setText(formatDate);
    }

    /**
     * The icon is first made visible again, so that a connection that returns after stand-alone
     * mode hid the icon shows up. Case 1 and case 9 match ConnectivityManager.TYPE_WIFI and
     * TYPE_ETHERNET, and each checks its own link state. Any other type clears the IP, and in
     * stand-alone mode it hides the icon entirely.
     */
    private void updateNetworkStatus() {
        networkStatus.setVisibility(View.VISIBLE);
        String ip = NetworkUtil.getIp(context);
        ipAddress.setText(ip);
        int networkType = NetworkUtil.getNetworkType(context);
        switch (networkType) {
            case 1:
                if (MyApplication.getMyApplication().isNetworkConnected(context)) {
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                } else {
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                }
                break;
            case 9:
                if (EthernetDialog.isConnect(context)) {
                    networkStatus.setImageResource(R.drawable.ic_ethernet_enable);
                } else {
                    networkStatus.setImageResource(R.drawable.ic_ethernet_disabled);
                }
                break;
            default:
                networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                ipAddress.setText("");
                if (DataSaveUtil.getInstance().isStandAlone()) {
                    networkStatus.setVisibility(View.GONE);
                }
                break;
        }
    }

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // intent.getAction() is dereferenced directly, so the receiver relies on the filter
            // only ever delivering the two registered actions.
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                formatDateTime();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                updateNetworkStatus();
            }
        }
    };

    /**
     * 更新蓝牙连接状态图标
     */
    @Override
    protected void updateBluetoothStatus() {
        // The print icon appears only when printing is enabled; it shows as connected only when
        // myBinder exists and reports a connection.
        super.updateBluetoothStatus();
        if (config.isEnablePrinting()) {
            printStatus.setVisibility(View.VISIBLE);
            if (myBinder != null && myBinder.isConnected()) {
                printStatus.setImageResource(R.drawable.ic_bt_imaging);
            } else {
                printStatus.setImageResource(R.drawable.ic_bt_imaging_disabled);
            }
        } else {
            printStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The temperature module restarts with the same callback each time the activity resumes.
        // The config is reloaded before the clock, network, Bluetooth and logo refreshes so that
        // they all use the current settings.
        super.onResume();

        if (tempModule != null) {
            tempModule.start(tempModuleCallback);
        }

        config = DataSaveUtil.getInstance().getDevicesConfig();

        formatDateTime();
        updateNetworkStatus();
        updateBluetoothStatus();

        if (config.isShowLogo()) {
            appLogo.setVisibility(View.VISIBLE);
            // Both the memory and the disk cache are skipped, so a logo file that was replaced at
            // the same path still shows its new image.
            Glide.with(context).load(config.getLogoPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(appLogo);
        } else {
            appLogo.setVisibility(View.GONE);
        }

        // Plain card serial numbers are only logged; only full identity-card reads start the card
        // verification flow.
        idCardReaderZk.start(new ReadIdCardListener() {
            @Override
            public void onReadCarSn(String cardSn) {
                Log.i("idCard", "刷到普通卡Zk: " + cardSn);
            }

            @Override
            public void onReadIdCard(IDCard idCard) {
                readIdCardCallBack(idCard);
            }

            @Override
            public void onError(RuntimeException e) {
                Log.e("idCard", "Zk身份证模组连接异常", e);
            }

            @Override
            public void onProgress(int progress) {
                // none
            }
        });

        // Dk
        idCardReaderDk.start(new ReadIdCardListener() {
            @Override
            public void onReadCarSn(String cardSn) {
                Log.i("idCard", "刷到普通卡Dk: " + cardSn);
            }

            @Override
            public void onReadIdCard(IDCard idCard) {
                readIdCardCallBack(idCard);
            }

            @Override
            public void onError(RuntimeException e) {
                Log.e("idCard", "Dk身份证模组连接异常", e);
            }

            @Override
            public void onProgress(int progress) {
                // none
            }
        });
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the module and the readers stop while the screen is hidden and are
        // started again on the next resume.
        super.onPause();
        if (tempModule != null) {
            tempModule.stop();
        }

        idCardReaderDk.stop();
        idCardReaderZk.stop();
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is removed here, and the readers are closed after
        // being stopped in onPause.
        super.onDestroy();
        unregisterReceiver(timeReceiver);
        if (tempModule != null) {
            tempModule.onDestroy();
        }
        idCardReaderDk.close();
        idCardReaderZk.close();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.statusLayout) {
                if (ipAddress.getVisibility() == View.VISIBLE) {
                    return;
                }
                // This local variable shadows the ipAddress field, which is why the TextView is
                // reached through HealthCodeModeActivity.this.
                String ipAddress = NetworkUtil.getIp(context);
                HealthCodeModeActivity.this.ipAddress.setText(ipAddress);
                HealthCodeModeActivity.this.ipAddress.setVisibility(View.VISIBLE);
                // The QR code is built only for a non-blank address. If encoding fails, the error
                // is logged and the plain text stays visible.
                if (ipAddress != null && ipAddress.trim().length() > 0) {
                    try {
                        String ip = "http://" + ipAddress + ":8080";
                        Bitmap bitmap = EncodingHandler.createQRCode(ip, 100);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        bitmapDrawable.setBounds(0, 0, 100, 100);
                        HealthCodeModeActivity.this.ipAddress.setCompoundDrawables(null, bitmapDrawable, null, null);
                    } catch (Exception e) {
                        Log.i("qrcode", "生成二维码异常");
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        HealthCodeModeActivity.this.ipAddress.setVisibility(View.GONE);
                    }
                }, 1000 * 10);
            } else if (v == appLogo) {
                // Tapping the logo rings the doorbell sound.
                soundManager.playDoorbell(handler);
            }
        }
    };

    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onCallback(SparseArray<String> tempArray, Bitmap thermography) {
            // A null reading array is ignored, so currentTemp keeps the previous readings.
            if (tempArray == null) {
                return;
            }

            // Compensation edits a copy, which is published afterwards.
            SparseArray<String> temps = tempArray.clone();
            // Example: a reading of "36.2" with a compensation of 0.3 becomes
            // TempUtils.format(36.5). Calling put on a key that already exists only replaces the
            // value, so the size and the index order stay valid while the loop runs.
            if (config.getTemperatureCompensation() != 0.0) {
                for (int i = 0; i < temps.size(); i++) {
                    double t = Double.parseDouble(temps.valueAt(i));
                    temps.put(temps.keyAt(i), TempUtils.format(t + config.getTemperatureCompensation())); // 矫正
                }
            }
            // currentTemp is volatile and is replaced as a whole array. recognizeResult reads it
            // by face position i, so it sees either the old set or the new set, never a
            // half-updated one.
            currentTemp = temps;

            faceView.setTempArray(temps); // 给前端画面使用

            // The thermal image is set through the handler, the same path every other view update
            // in this callback-driven code takes.
            if (thermography != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HealthCodeModeActivity.this.thermalImaging.setImageBitmap(thermography);
                    }
                });
            }
        }

        @Override public void onReadInfo(String data) {}
    };

    /**
     * False while the screen saver covers the preview; onHaveFace uses it to wake the preview, and
     * onNotFace uses it so the saver is triggered only once per idle period.
     */
    private boolean isViewFace = true;

    /**
     * A custom image is used only when a path is set and the screen saver is enabled; otherwise
     * the bundled drawable is shown before the view expands over the preview.
     */
    private final Runnable resetSize = new Runnable() {
        @Override
        public void run() {
            if (config.getScreenSaverPath() != null && config.isShowScreenSaver()) {
                screenSaver.setImageURI(Uri.fromFile(new File(config.getScreenSaverPath())));
            } else {
                screenSaver.setImageResource(R.drawable.screen_saver);
            }
            AnimUtil.expand(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 0 means no face has been seen yet. After that it holds the time of the last face, since
     * onHaveFace refreshes it; the first onNotFace call only starts the clock.
     */
    private long notHaveFaceTime; // 预览画面识别用
    @Override
    public void onNotFace() {
        long currentTimeMillis = System.currentTimeMillis();
        if (notHaveFaceTime == 0) {
            notHaveFaceTime = currentTimeMillis;
            return;
        }

        // Example: a screen-saver time of 30 gives 30000 ms. After that the saver is posted once,
        // because isViewFace turns false. It is not shown while an input dialog is open.
        if (currentTimeMillis - notHaveFaceTime > config.getScreenSaverTime() * 1000L
                && isViewFace && !inputDialogShow) {
            isViewFace = false;
            handler.post(resetSize);
        }

        // Three seconds without a face hides the result panel and drops the pending card and code,
        // returning to the normal face search.
        if (currentTimeMillis - notHaveFaceTime > 1000 * 3 && healthLayout.getVisibility() == View.VISIBLE) {
            healthLayout.setVisibility(View.GONE);
            readLastIdCard = null;
            healthCodeResult = null;
            handlerType = 0;
        }

        // This covers a card that is still pending while the panel is hidden. It also empties the
        // card feature, so that the next person in front of the camera is not compared with a card
        // that was left behind.
        if (currentTimeMillis - notHaveFaceTime > 1000 * 3 && readLastIdCard != null) {
            healthLayout.setVisibility(View.GONE);
            facePassFeatures[0] = null;
            readLastIdCard = null;
            healthCodeResult = null;
            handlerType = 0;
        }
    }

    @Override
    public boolean onHaveFace(Rect face) {
        // The first face after the screen saver only collapses the saver and returns false without
        // calling the superclass. scanCallBack and readIdCardCallBack call this with null just to
        // wake the screen.
        notHaveFaceTime = System.currentTimeMillis();
        if (!isViewFace) {
            AnimUtil.collapse(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.GONE);
            isViewFace = true;
            Log.i("face", "预览放大");
            return false;
        }

        return super.onHaveFace(face);
    }

    @Override
    public void onBackPressed() {
        showPassowrdDialog();
    }

    @Override
    protected boolean recognize(final MyFacePassDetectionResult facePassDetectionResult) {
        FacePassFace[] faces = facePassDetectionResult.faceList;
        // When the first face belongs to a different track from the last one handled, the panel is
        // hidden so that the previous person's result does not stay on screen for the new one.
        if (faces != null && faces.length > 0 && faces[0].trackId != lastTrackId) {
            if (healthLayout.getVisibility() == View.VISIBLE) {
                handler.post(new Runnable() {
                    @Override public void run() {
                        healthLayout.setVisibility(View.GONE);
                    }
                });
            }
        }

        // The normal search runs only when no card is pending. The card comparison runs only in
        // card mode with an extracted feature; in card mode with an empty feature slot, neither
        // runs and only recognizeResult processes the frame.
        if (handlerType == 0 && readLastIdCard == null) {
            handlerRecognize(facePassDetectionResult);
        } else if (handlerType == 1 && facePassFeatures[0] != null) {
            check(facePassDetectionResult);
        }

        // Result handling always happens on the handler, after this frame's lsa entries have been
        // written.
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(facePassDetectionResult);
            }
        });
        return true;
    }

    /**
     * A single slot holds the card-photo feature, because the engine's recognize call takes an
     * array of features. A null slot means no usable card feature.
     */
    private FacePassFeature[] facePassFeatures = new FacePassFeature[1];

    // 身份证特征值比对
    private void check(MyFacePassDetectionResult facePassDetectionResult) {
        // Returns early when the frame has no faces.
        FacePassFace[] faces = facePassDetectionResult.faceList;
        if (faces == null || faces.length == 0) {
            Log.i("pass", "FacePassFace 为空 ");
            return;
        }
        // Frames without a recognition message only update the stored face widths of tracks that
        // are already known. recognizeResult compares those widths with nearFaceWidth.
        if (facePassDetectionResult.message == null || facePassDetectionResult.message.length == 0) {
            for (int i = 0; i < facePassDetectionResult.faceList.length; i++) {
                FacePassFace facePassFace = facePassDetectionResult.faceList[i];

                // 记录人脸框宽度
                FaceHandlerResult handlerResult = lsa.get(facePassFace.trackId);
                if (handlerResult != null) {
                    int faceWidth = facePassFace.rect.right - facePassFace.rect.left;
                    handlerResult.setCurrentFaceWidth(faceWidth);
                }
            }
            return;
        }

        try {
            // Only the first result of the first feature is read, so one card is compared with one
            // face per frame.
            FacePassRecognitionResult[][] facePassRecognitionResultLists = mFacePassHandler.recognize(facePassFeatures, facePassDetectionResult.message);
            FacePassRecognitionResult facePassRecognitionResult = facePassRecognitionResultLists[0][0];
            if (facePassRecognitionResult.recognitionState == 0) {
                Log.i("pass", "识别成功 " + facePassRecognitionResult.trackId + ", " + facePassRecognitionResult.recognitionState);
                Log.i("pass", "识别分1 = " + facePassRecognitionResult.detail.searchScore);
                Log.i("pass", "活体分1 = " + facePassRecognitionResult.detail.livenessScore);

                // An entry is created only for a track that has none yet, so the first verdict for
                // a track stays until the track leaves the frame. A match is stored even when the
                // liveness score is under the threshold; in that case its live flag is false.
                if (lsa.indexOfKey(facePassRecognitionResult.trackId) < 0) {
                    FaceHandlerResult handlerResult = new FaceHandlerResult();
                    handlerResult.setTrackId(facePassRecognitionResult.trackId);
                    handlerResult.setFaceIndex(0);
                    handlerResult.setFaceSuccess(true);
                    handlerResult.setFaceToken("");
                    handlerResult.setLive(facePassRecognitionResult.detail.livenessScore >= config.getLivenessThreshold());
                    handlerResult.setFacePassDetectionResult(facePassDetectionResult);
                    lsa.put(facePassRecognitionResult.trackId, handlerResult);
                }
            } else if (facePassRecognitionResult.recognitionState == 2) {
                Log.i("pass", "识别失败 " + facePassRecognitionResult.trackId + ", " + facePassRecognitionResult.recognitionState);
                Log.i("pass", "识别分1 = " + facePassRecognitionResult.detail.searchScore);
                Log.i("pass", "活体分1 = " + facePassRecognitionResult.detail.livenessScore);
                // A non-match creates a failed entry only when liveness passes; otherwise
                // forceResetMessage runs. Any other recognition state is only logged.
                if (facePassRecognitionResult.detail.livenessScore >= config.getLivenessThreshold()
                        && lsa.indexOfKey(facePassRecognitionResult.trackId) < 0
                ) {
                    FaceHandlerResult handlerResult = new FaceHandlerResult();
                    handlerResult.setTrackId(facePassRecognitionResult.trackId);
                    handlerResult.setFaceIndex(0);
                    handlerResult.setFaceSuccess(false);
                    handlerResult.setFaceToken("");
                    handlerResult.setLive(facePassRecognitionResult.detail.livenessScore >= config.getLivenessThreshold());
                    handlerResult.setFacePassDetectionResult(facePassDetectionResult);
                    lsa.put(facePassRecognitionResult.trackId, handlerResult);
                } else {
                    // 特征值比对不通过 又不满足新建记录条件
                    forceResetMessage(facePassDetectionResult);
                }
            } else {
                Log.i("pass", "其它识别状态trackId = " + facePassRecognitionResult.trackId + ", 识别状态:" + facePassRecognitionResult.recognitionState);
            }
        } catch (FacePassException e) {
            Log.e("face", "人证识别异常", e);
        }
    }

    /**
     * Runs on the handler. First it drops lsa entries whose track is not in this frame. Keys are
     * collected before removal, because removing entries while walking by index would shift the
     * indices. When the removed track is the one whose card result is on the panel, the panel is
     * hidden as well.
     */
    private void recognizeResult(MyFacePassDetectionResult facePassDetectionResult) {
        FacePassFace[] faces = facePassDetectionResult.faceList;
        if (faces == null || faces.length == 0) {
            return;
        }

        if (lsa.size() > 0) {
            List<Long> removeKeys = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult handlerResult = lsa.valueAt(i);
                boolean isRemove = true;
                // 有的用户已经离开
                for (FacePassFace face : facePassDetectionResult.faceList) {
                    if (face.trackId == handlerResult.getTrackId()) {
                        isRemove = false;
                        break;
                    }
                }
                if (isRemove) {
                    removeKeys.add(handlerResult.getTrackId());
                }
            }
            if (removeKeys.size() > 0) {
                for (Long key : removeKeys) {
                    lsa.remove(key);
                    if (healthLayout.getVisibility() == View.VISIBLE
                            && currentResult != null && currentResult.getTrackId() == key) {
                        healthLayout.setVisibility(View.GONE);
                    }
                    Log.i("pass", "用户已经离开, trackId " + key);
                }
            }
        }

        // Faces are handled in frame order. A failed card match or a code or card check reading
        // below tempStart uses break, so the remaining faces in this frame wait for the next frame.
        // A face that is too small or a recognized face reading below tempStart uses continue and
        // only skips itself.
        for (int i = 0; i < faces.length; i++) {
            FacePassFace facePassFace = faces[i];
            FaceHandlerResult handlerResult = lsa.get(facePassFace.trackId);
            // Only tracked, unsaved entries are processed. Once setSave(true) runs, the track
            // produces no further record until it leaves lsa.
            if (handlerResult != null && !handlerResult.isSave()) {
                long currentTimeMillis = System.currentTimeMillis();

                // 反向特征比对没有找到
                if (handlerType == 1 && !handlerResult.isFaceSuccess()) {
                    facePassFeatures[0] = null;
                    lastTrackId = handlerResult.getTrackId();
                    readLastIdCard = null;
                    if (currentTimeMillis - lastToastTime > playInterval) {
                        handlerType = 0;
                        lastToastTime = currentTimeMillis;
                        Toasty.error(context, "人证核验失败", Toast.LENGTH_SHORT, true).show();
                        soundManager.playFail();
                        lsa.remove(facePassFace.trackId);
                        forceResetMessage(handlerResult.getFacePassDetectionResult());
                    }
                    break;
                }

                // Applies only with single-person recognition and temperature on. Example: with
                // nearFaceWidth 150, a face 120 px wide gets a throttled prompt to come closer and
                // is skipped without a record.
                if (!config.isMultiPersonRecognition()) {
                    int faceWidth = handlerResult.getCurrentFaceWidth();
                    if (config.getTemperature() == 1 && faceWidth < config.getNearFaceWidth()) {
                        // 人脸框太小 进行语音提示
                        if (currentTimeMillis - lastToastTime > playInterval) {
                            lastToastTime = currentTimeMillis;
                            soundManager.playNear();
                        }
                        lastRecognizeTime = currentTimeMillis;
                        handlerResult.setTime(currentTimeMillis);
                        Log.i("face", "人脸框太小 " + faceWidth);
                        continue;
                    }
                }

                CurrentRecord currentRecord = new CurrentRecord();
                // A face found by the normal search is matched to an employee through its face
                // token. Status 1 means the person is barred: the toast, red light and fail sound
                // are throttled, and no record is saved, so this check repeats on every frame.
                if (handlerResult.isFaceSuccess() && handlerType == 0) {
                    // 查询人员
                    String faceToken = handlerResult.getFaceToken();
                    DevUser user = devUserDao.selectUserByFaceToken(handlerResult.getFaceToken());
                    if (user != null && user.getStatus() != null && user.getStatus() == 1) {
                        Log.i("face", "用户被禁用了");
                        String userName = user.getUserName();
                        if (currentTimeMillis - lastToastTime > playInterval) {
                            lastToastTime = currentTimeMillis;
                            Toasty.error(context, userName + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                            LampLightUtil.openRed();
                            soundManager.playFail();
                        }
                    } else {
                        boolean isPass = false;
                        int userType = 0;
                        String userName = null;
                        // An employee gives user type 1 and a visitor gives type 2. When neither
                        // matches, the face is deleted from the engine so it stops matching, and
                        // the record is still saved with a null name and type 0.
                        if (user != null) {
                            userName = user.getUserName();
                            currentRecord.setDevUserId(user.getId());
                            currentRecord.setUserCode(user.getUserCode());
                            userType = 1; // 公司人员
                        } else {
                            // 查询访客
                            VisVisitor visitor = visitorDao.selectUserByFaceToken(handlerResult.getFaceToken());
                            if (visitor != null) {
                                userName = visitor.getVisName();
                                currentRecord.setDevUserId(visitor.getId());
                                currentRecord.setUserCode(visitor.getVisPhone());
                                userType = 2; // 访客
                            }
                            else { // 从库中都查不到了，应该从摄像头中也删除
                                try {
                                    mFacePassHandler.deleteFace(handlerResult.getFaceToken().getBytes());
                                } catch (FacePassException e) {
                                    // do nothing
                                }
                            }
                        }
                        currentRecord.setUserName(userName);
                        currentRecord.setFaceToken(faceToken);
                        currentRecord.setDevSn(devicesSn);
                        currentRecord.setUserType(userType);
                        currentRecord.setPassType(0);

                        // 启用体温检测
                        if (config.getTemperature() == 1) {
                            String temp = "0.0";
                            if (currentTemp != null) {
                                String s = currentTemp.get(i);
                                if (s != null) {
                                    temp = s;
                                }
                            }

                            double tmp = Double.parseDouble(temp);
                            currentRecord.setTemp(temp);
                            if (tmp < config.getTempStart()) {
                                if (currentTimeMillis - lastToastTime > playInterval) {
                                    lastToastTime = currentTimeMillis;
                                    soundManager.playReTemp();
                                }
                                handlerResult.setTime(currentTimeMillis);
                                continue;
                            } else {
                                if (tmp >= config.getTempStart() && tmp <= config.getTempEnd()) {
                                    isPass = true;
                                    soundManager.playTempNormal(userName, temp);
                                    LampLightUtil.openGreen();
                                    currentRecord.setNormal(true);
                                } else {
                                    soundManager.playTempAbnormal(userName, temp);
                                    LampLightUtil.openRed();
                                    currentRecord.setNormal(false);
                                }
                            }
                        } else {
                            isPass = true;
                            soundManager.playPass(userName);
                            LampLightUtil.openGreen();
                            currentRecord.setNormal(true);
                        }

                        // Setting lastToastTime here makes the next throttled prompt wait a full
                        // interval. The door opens only on a pass, and marking the entry saved
                        // stops it being handled again.
                        saveRecordNew(handlerResult, currentRecord);
                        lastRecognizeTime = 0L;
                        lastToastTime = currentTimeMillis;

                        if (isPass) {
                            GPIOUtil.openDoor(handler);
                        }
                        handlerResult.setSave(true);
                    }
                } else {
                    // 健康码或身份证核验
                    String userName = null;
                    String faceToken = null;
                    if (healthCodeResult != null) {
                        userName = healthCodeResult.getName();
                        faceToken = healthCodeResult.getCode();
                    } else if (readLastIdCard != null) {
                        userName = readLastIdCard.getName();
                        faceToken = readLastIdCard.getId();
                    }
                    currentRecord.setUserName(userName);
                    currentRecord.setFaceToken(faceToken);
                    currentRecord.setDevSn(devicesSn);
                    currentRecord.setUserType(0);
                    if (handlerType == 0) { // 正向刷脸 走健康码比对
                        // Without a scanned code, the track is only remembered. A later showQrCode
                        // calls forceResetMessage on it, and the entry stays unsaved, so it is
                        // checked again on later frames until a code arrives.
                        if (healthCodeResult == null) {
                            lastTrackId = handlerResult.getTrackId();
                        } else {
                            currentRecord.setPassType(2);
                            boolean isPass = false;
                            // 启用体温检测
                            if (config.getTemperature() == 1) {
                                String temp = "0.0";
                                if (currentTemp != null) {
                                    String s = currentTemp.get(i);
                                    if (s != null) {
                                        temp = s;
                                    }
                                }
                                double tmp = Double.parseDouble(temp);

                                currentRecord.setTemp(temp);
                                if (tmp < config.getTempStart()) {
                                    if (currentTimeMillis - lastToastTime > playInterval) {
                                        lastToastTime = currentTimeMillis;
                                        soundManager.playReTemp();
                                    }
                                    handlerResult.setTime(currentTimeMillis);
                                    break;
                                } else {
                                    if (tmp >= config.getTempStart() && tmp <= config.getTempEnd()) {
                                        isPass = true;
                                        currentRecord.setNormal(true);
                                        tempView.setTextColor(Color.GREEN);
                                        healthLayout.setBackgroundResource(R.color.green);
                                    } else {
                                        currentRecord.setNormal(false);
                                        isPass = false;
                                        healthLayout.setBackgroundResource(R.color.red);
                                        tempView.setTextColor(Color.RED);
                                    }
                                }

                                tempView.setText(TempUtils.format(temp, config));

                                if (healthCodeResult.getLevel() == 0) {
                                    if (isPass) {
                                        soundManager.playTempNormal(userName, temp);
                                        LampLightUtil.openGreen();
                                    } else {
                                        soundManager.playTempAbnormal(userName, temp);
                                        LampLightUtil.openRed();
                                    }
                                } else if (healthCodeResult.getLevel() == 1) {
                                    isPass = false;
                                    soundManager.playFail();
                                    LampLightUtil.openRed();
                                } else if (healthCodeResult.getLevel() == 2) {
                                    isPass = false;
                                    soundManager.playFail();
                                    LampLightUtil.openRed();
                                }
                            } else {
                                currentRecord.setNormal(true);
                                tempView.setText("");
                                if (healthCodeResult.getLevel() == 0) {
                                    isPass = true;
                                    soundManager.playPass(userName);
                                    LampLightUtil.openGreen();
                                } else {
                                    if (healthCodeResult.getLevel() == 1) {
                                        isPass = false;
                                        LampLightUtil.openRed();
                                        soundManager.playFail();
                                    } else if (healthCodeResult.getLevel() == 2) {
                                        isPass = false;
                                        LampLightUtil.openRed();
                                        soundManager.playFail();
                                    }
                                }
                            }
                            saveRecordNew(handlerResult, currentRecord);
                            lastRecognizeTime = 0L;
                            lastToastTime = currentTimeMillis;

                            if (isPass) {
                                GPIOUtil.openDoor(handler);
                            }
                            handlerResult.setSave(true);

                            // The code and card are cleared after saving, so one scan admits at
                            // most one person. The panel is then shown for this track.
                            healthCodeResult = null;
                            readLastIdCard = null;
                            codeParsingComplete = false;
                            healthLayout.setVisibility(View.VISIBLE);
                            lastTrackId = handlerResult.getTrackId();
                        }
                    } else if (handlerType == 1) {
                        // The mode returns to 0 at once, so later frames go back to the normal
                        // search. When the reading is too low, the mode is set back to 1 before
                        // the break, so the card comparison is retried for this person.
                        currentRecord.setPassType(1);
                        boolean isPass = false;
                        // currentResult points at this entry, so the pruning at the top of this
                        // method hides the panel when this person leaves.
                        currentResult = handlerResult;
                        codeParsingComplete = false;
                        handlerType = 0;

                        String temp = "0.0";
                        // 启用体温检测
                        if (config.getTemperature() == 1) {
                            if (currentTemp != null) {
                                String s = currentTemp.get(i);
                                if (s != null) {
                                    temp = s;
                                }
                            }

                            double tmp = Double.parseDouble(temp);
                            currentRecord.setTemp(temp);
                            if (tmp < config.getTempStart()) {
                                if (currentTimeMillis - lastToastTime > playInterval) {
                                    lastToastTime = currentTimeMillis;
                                    soundManager.playReTemp();
                                }
                                handlerResult.setTime(currentTimeMillis);
                                handlerType = 1;
                                break;
                            } else {
                                if (tmp >= config.getTempStart() && tmp <= config.getTempEnd()) {
                                    LampLightUtil.openGreen();
                                    currentRecord.setNormal(true);
                                    isPass = true;
                                    tempView.setTextColor(Color.GREEN);
                                    healthLayout.setBackgroundResource(R.color.green);
                                } else {
                                    LampLightUtil.openRed();
                                    currentRecord.setNormal(false);
                                    tempView.setTextColor(Color.RED);
                                    healthLayout.setBackgroundResource(R.color.red);
                                }
                            }

                            tempView.setText(TempUtils.format(temp, config));
                        } else {
                            LampLightUtil.openGreen();
                            currentRecord.setNormal(true);
                            isPass = true;
                            tempView.setText("");
                        }

                        handlerResult.setSave(true);
                        currentRecord.setTemp(temp);
                        lastTrackId = handlerResult.getTrackId();

                        // An abnormal temperature ends the card flow here: the record is saved
                        // without a health-code query, the panel is shown in red, and the card and
                        // code are cleared.
                        if (config.getTemperature() == 1 && !isPass) {
                            readLastIdCard = null;
                            healthCodeResult = null;
                            soundManager.playTempAbnormal(userName, temp);
                            saveRecordNew(handlerResult, currentRecord);
                            lastRecognizeTime = 0L;
                            lastToastTime = currentTimeMillis;

                            if (isPass) {
                                GPIOUtil.openDoor(handler);
                            }
                            handlerResult.setSave(true);

                            healthLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 查询健康码状态
                            healthCodeApi.httpPostFromIdCard(readLastIdCard, new HealthCodeCallback() {
                                @Override
                                public void onSuccess(HealthCodeResult healthCodeResult) {
                                    Log.i("code", "通过身份证查询健康码状态" + healthCodeResult.toString());
                                    saveRecordNew(currentResult, currentRecord);

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showQrCode2(healthCodeResult);
                                            readLastIdCard = null;
                                            HealthCodeModeActivity.this.healthCodeResult = null;
                                            if (config.getTemperature() == 1) {
                                                if (healthCodeResult.getLevel() == 0) {
                                                    soundManager.playTempNormal(currentRecord.getUserName(), currentRecord.getTemp());
                                                    GPIOUtil.openDoor(handler);
                                                }
                                            } else {
                                                if (healthCodeResult.getLevel() == 0) {
                                                    soundManager.playPass(currentRecord.getUserName());
                                                    GPIOUtil.openDoor(handler);
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(RuntimeException e) {
                                    Log.i("code", "通过身份证查询健康码状态异常", e);
                                    readLastIdCard = null;
                                    healthCodeResult = null;
                                    showParseError(e.getMessage());
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void scanCallBack(String code) {
        // Every scan wakes the preview, even one that is ignored. A scan within 3 s of the last
        // accepted one is dropped: with a scan accepted at 0 ms, one at 2000 ms is ignored and one
        // at 3500 ms is handled. scanTime is set before the request, so a slow request also blocks
        // repeated scans.
        Log.i("scan", "刷到二维码/条码: " + code);

        // 唤醒预览画面
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHaveFace(null);
            }
        });

        if (System.currentTimeMillis() - scanTime < 1000 * 3) {
            Log.i("scan", "上一个条码正在处理中...");
            return;
        }
        scanTime = System.currentTimeMillis();

        // A scanned code applies to the normal face path. On success the result is shown through
        // the handler and resetCodeStatus runs 3 s later; on failure the stored code is cleared.
        handlerType = 0;
        healthCodeApi.httpPostFromCode(code, new HealthCodeCallback() {
            @Override
            public void onSuccess(HealthCodeResult result) {
                Log.i("code", "解码完成: " + result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showQrCode(result);
                    }
                });
                handler.postDelayed(resetCodeStatus, 1000 * 3);
            }

            @Override
            public void onFail(RuntimeException e) {
                Log.i("code", "解码处理异常", e);
                healthCodeResult = null;
                showParseError(e.getMessage());
            }
        });
    }

    private long scanTime = 0L;

    /**
     * Set to true once a code or card is ready, and set back to false when it is used, by the card
     * error path, or by resetCodeStatus 3 s after a scan.
     */
    private boolean codeParsingComplete = false;
    /**
     * The last track that was handled or left waiting for a code. recognize hides the panel when a
     * different first track appears, and showQrCode and readIdCardCallBack reset this track's
     * message.
     */
    private long lastTrackId = 0L;

    // 重置状态
    private Runnable resetCodeStatus = new Runnable() {
        @Override
        public void run() {
            if (codeParsingComplete) {
                codeParsingComplete = false;
            }
        }
    };

    /**
     * The entry whose card result is on the panel; the health-code callback also saves its record
     * against it.
     */
    private FaceHandlerResult currentResult;
    private volatile SparseArray<String> currentTemp;

    private IDCard readLastIdCard;
    /**
     * Set to 1 by readIdCardCallBack once the card photo has been processed, and back to 0 by
     * scanCallBack, by the three-second timeout or by handling in recognizeResult.
     */
    private int handlerType = 0; // 0正向，1反向

    /**
     * Set only by showQrCode, for levels other than -1, and consumed by the next unrecognised face
     * in recognizeResult.
     */
    private HealthCodeResult healthCodeResult;

    private void showQrCode(HealthCodeResult healthCodeResult) {
        // Level -1 means an invalid or expired code; 0 shows green, 1 yellow and 2 red. The result
        // is stored for recognizeResult, and the message of the waiting track is reset so that the
        // face is judged again with the code. The panel itself is only shown after a face is
        // matched.
        if (healthCodeResult.getLevel() == -1) {
            showParseError("健康码识别错误或已失效");
            return;
        }

        if (healthCodeResult.getLevel() == 0) {
            healthLayout.setBackgroundResource(R.color.green);
            qrcode.setImageResource(R.drawable.ic_qr_code_green);
        } else if (healthCodeResult.getLevel() == 1) {
            healthLayout.setBackgroundResource(R.color.yellow);
            qrcode.setImageResource(R.drawable.ic_qr_code_yellow);
        } else if (healthCodeResult.getLevel() == 2) {
            healthLayout.setBackgroundResource(R.color.red);
            qrcode.setImageResource(R.drawable.ic_qr_code_red);
        }
        this.healthCodeResult = healthCodeResult;
        codeParsingComplete = true;

        forceResetMessage(lastTrackId);

        name.setText(healthCodeResult.getName());
        id.setText(healthCodeResult.getCode());
        scanDateTime.setText(DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    private void showQrCode2(HealthCodeResult healthCodeResult) {
        // Used on the card path. Unlike showQrCode, it shows the panel at once, plays the fail
        // sound with a red light for levels 1 and 2, and keeps nothing for later frames.
        if (healthCodeResult.getLevel() == -1) {
            showParseError("健康码识别错误或已失效");
            return;
        }

        if (healthCodeResult.getLevel() == 0) {
            healthLayout.setBackgroundResource(R.color.green);
            qrcode.setImageResource(R.drawable.ic_qr_code_green);
            healthLayout.setVisibility(View.VISIBLE);
        } else if (healthCodeResult.getLevel() == 1) {
            healthLayout.setBackgroundResource(R.color.yellow);
            qrcode.setImageResource(R.drawable.ic_qr_code_yellow);
            healthLayout.setVisibility(View.VISIBLE);
            soundManager.playFail();
            LampLightUtil.openRed();
        } else if (healthCodeResult.getLevel() == 2) {
            healthLayout.setBackgroundResource(R.color.red);
            qrcode.setImageResource(R.drawable.ic_qr_code_red);
            healthLayout.setVisibility(View.VISIBLE);
            soundManager.playFail();
            LampLightUtil.openRed();
        }

        name.setText(healthCodeResult.getName());
        id.setText(healthCodeResult.getCode());
        scanDateTime.setText(DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    // 刷到证件卡
    private void readIdCardCallBack(IDCard idCard) {
        // Beeps and stores the card first, so recognize stops the normal search while the photo
        // feature is extracted.
        Log.i("idCard", "刷到身份证信息: " + idCard.getName());

        // 唤醒预览画面
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHaveFace(null);
            }
        });

        // 识别抽取身份证照片
        soundManager.playBeep();
        readLastIdCard = idCard;

        try {
            Log.i("idCard", "开始抽取身份证照片特征");
            // This local FacePassConfig shadows the DevicesConfig field. The minimum face size is
            // lowered to 40 so that a feature can be extracted from the small card photo.
            FacePassConfig config = mFacePassHandler.getAddFaceConfig();
            config.faceMinThreshold = 40; // 可以提取特征值的面部框值降到40
            mFacePassHandler.setAddFaceConfig(config);

            FacePassExtractFeatureResult result = mFacePassHandler.extractFeature(idCard.getPhoto());
            if (result.result == 0) {
                Log.i("idCard", "身份证照片特征抽取成功");
                FacePassFeature feature = new FacePassFeature(result.featureData);
                facePassFeatures[0] = feature;
            } else {
                Log.i("idCard", "身份证照片特征抽取失败: " + result.result);
                facePassFeatures[0] = null;
            }

            // 还原
            config.faceMinThreshold = 100;
            mFacePassHandler.setAddFaceConfig(config);

            // Card mode is entered even when extraction returned a non-zero result. It leaves the
            // feature slot empty.
            handlerType = 1;
        } catch (FacePassException e) {
            // An extraction exception shows an error through the handler, restores the threshold
            // on a best-effort basis and drops the card. handlerType is left unchanged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showError("身份证特征提取失败");
                }
            });

            try {
                FacePassConfig config = mFacePassHandler.getAddFaceConfig();
                config.faceMinThreshold = 100;
                mFacePassHandler.setAddFaceConfig(config);
            } catch (Exception ignored) {}

            codeParsingComplete = false;
            readLastIdCard = null;
            return;
        }

        // 先清空窗口所有数据，删除已经处理过的人脸
        lsa.clear();
        forceResetMessage(lastTrackId); // 把画面的信息除掉

        codeParsingComplete = true;
    }

    /**
     * Posts the warning and the fail sound to the handler, so the health-code callbacks can call
     * it directly.
     */
    private void showParseError(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showWarning(msg);
                soundManager.playFail();
            }
        });
    }
}
