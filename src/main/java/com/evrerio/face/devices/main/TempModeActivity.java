/*
 * Runs a face-recognition kiosk screen that measures body temperature before letting people
 * through. It shows the clock, network and printer status, and a screensaver that expands after a
 * set idle time without faces and collapses when a face appears. The temperature module is started
 * and stopped with the activity lifecycle; its callback stores compensated readings in
 * currentTemp. Each detection goes to handlerRecognize and then, on the handler, to
 * recognizeResult. That method prunes tracks that left and applies stranger, mask, measuring-wait,
 * distance and user-status checks. It then builds a CurrentRecord, decides passage from the
 * temperature range, saves the record and opens the door.
 */
package com.evrerio.face.devices.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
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
import com.google.zxing.client.android.encode.EncodingHandler;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.dalvoro.temp.TempModuleCallback;
import com.selvero.settingmodule.dialog.EthernetDialog;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

/**
 * Relies on inherited state such as handler, lsa, soundManager, lastToastTime and playInterval,
 * which the prompt and recognition logic below reads and updates.
 */
public class TempModeActivity extends BluetoothPrintActivity {
    private TextView screenSaverTime;
    private TextView screenSaverDate;
    private LinearLayout screenSaverDateTimeLayout;
    private ImageView screenSaver;
    private ImageView openDoorPassword;
    private TextView time;
    private TextView dateWeek;
    private ImageView printStatus;
    private ImageView networkStatus;
    private TextView ipAddress;
    private View statusLayout;
    private ImageView appLogo;
    private DevUserDao devUserDao;
    private DevicesConfig config;

    /**
     * Holds the latest readings. The callback replaces the whole reference rather than editing it,
     * so recognizeResult always reads one complete snapshot from a single callback.
     */
    private volatile SparseArray<String> currentTemp;

    private ImageView thermalImaging;

    /**
     * Sets the layout and irEnable in the constructor, before any lifecycle method runs. irEnable
     * is true only when binocular liveness is on and the liveness mode equals 1.
     */
    public TempModeActivity() {
        this.layoutResID = R.layout.activity_temperature_measurement;
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        this.irEnable = config.isBinocularLiving() && config.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        thermalImaging = findViewById(R.id.thermal_imaging);
        // A long press on the thermal image opens the same password dialog as the back button.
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
        // The logo and the status bar share clickListener, which dispatches on the clicked view.
        appLogo.setOnClickListener(clickListener);
        time = findViewById(R.id.time);
        dateWeek = findViewById(R.id.dateWeek);
        printStatus = findViewById(R.id.printStatus);
        networkStatus = findViewById(R.id.networkStatus);
        ipAddress = findViewById(R.id.ipAddress);
        statusLayout = findViewById(R.id.statusLayout);
        statusLayout.setOnClickListener(clickListener);

        config = DataSaveUtil.getInstance().getDevicesConfig();
        // tempModule is created only when temperature measuring is on; otherwise it stays null,
        // and onResume, onPause and onDestroy check for that. Module 1 also pushes the saved
        // calibration rectangle to HkFaceViewUtil, module 2 receives the stored ratio under the
        // "ratio" key, and any other module gets a null bundle.
        if (config.getTemperature() == 1) {
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            if (config.getTemperatureMeasuringModule() == 1) {
                tempModule.init(context, null);
                Rect rect = CameraCalibrationActivity.getSettingsRect();
                HkFaceViewUtil.updateOffsetRect(rect);
            } else if (config.getTemperatureMeasuringModule() == 2) {
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            } else {
                tempModule.init(context,null);
            }
        }


        // Hides the unlock button unless password passage is enabled.
        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);
        //初始化时间更新BroadcastReceiver
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity instance.
        registerReceiver(timeReceiver, mIntentFilter);
    }

    /**
     * 格式化 时间 日期
     */
    private void formatDateTime() {
        // One Date feeds both the main labels and the screensaver labels so the two always show
        // the same minute.
        Date date = new Date();
        String t = DateTimeUtil.getFormatTime(date);
        time.setText(t);
        String d = DateTimeUtil.getFormatDate(date, context);
        dateWeek.setText(d);
        screenSaverTime.setText(t);
        screenSaverDate.setText(d);
    }

    /**
     * 更新网络状态和IP地址
     */
    private void updateNetworkStatus() {
        // Visibility is restored first because the default branch can hide the icon in stand-alone
        // mode.
        networkStatus.setVisibility(View.VISIBLE);
        ipAddress.setText(NetworkUtil.getIp(context));
        // Wi-Fi and Ethernet each have their own connected check. Any other type shows the
        // disabled Wi-Fi icon and clears the IP text.
        int type = NetworkUtil.getNetworkType(context);
        switch (type) {
            case ConnectivityManager.TYPE_WIFI: {
                boolean connEnable = MyApplication.getMyApplication().isNetworkConnected(context);
                if (connEnable) {
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                } else {
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                }
                break;
            }
            case ConnectivityManager.TYPE_ETHERNET: {
                boolean enable = EthernetDialog.isConnect(context);
                if (enable) {
                    networkStatus.setImageResource(R.drawable.ic_ethernet_enable);
                } else {
                    networkStatus.setImageResource(R.drawable.ic_ethernet_disabled);
                }
                break;
            }
            default: {
                networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                ipAddress.setText("");
                if (DataSaveUtil.getInstance().isStandAlone()) {
                    networkStatus.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 更新打印机的状态(是否启用,是否已连接)
     */
    @Override
    protected void updateBluetoothStatus() {
        // The icon only appears when printing is enabled. The connected icon needs a non-null
        // myBinder that reports a connection.
        super.updateBluetoothStatus();
        if (config.isEnablePrinting()) {
            //开启打印
            printStatus.setVisibility(View.VISIBLE);
            if (myBinder != null && myBinder.isConnected()) {
                //已连接至打印机
                printStatus.setImageResource(R.drawable.ic_bt_imaging);
            } else {
                //未连接至打印机
                printStatus.setImageResource(R.drawable.ic_bt_imaging_disabled);
            }
        } else {
            //未开启打印
            printStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The module is started on every resume and stopped in onPause, so readings only arrive
        // while the screen is in front.
        if (tempModule != null) {
            tempModule.start(tempModuleCallback);
        }
        // Reloads the config so settings changed while paused apply to the labels, icons and logo
        // set below.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        //设置时间，日期
        formatDateTime();
        //设置IP地址和网络图标
        updateNetworkStatus();
        //设置打印机图标
        updateBluetoothStatus();
        //更新Logo
        if (config.isShowLogo()) {
            appLogo.setVisibility(View.VISIBLE);
            // Both caches are skipped so a new logo file saved under the same path is shown
            // instead of a cached copy.
            Glide.with(context)
                    .load(config.getLogoPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(appLogo);
        } else {
            appLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tempModule != null) {
            tempModule.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销TimeReceiver
        unregisterReceiver(timeReceiver);

        if (tempModule != null) {
            tempModule.onDestroy();
        }
    }

    /**
     * Time of the last frame with a face; 0 means the idle timer has not started yet.
     */
    private long notHaveFaceTime;

    @Override
    public void onNotFace() {
        // The first call only starts the timer. Later calls expand the screensaver once the gap
        // exceeds the configured seconds, e.g. a setting of 30 triggers after more than 30000 ms.
        // The face preview must be showing and no input dialog open. Setting isViewFace to false
        // stops it being posted again.
        long time = System.currentTimeMillis();
        if (notHaveFaceTime == 0L) {
            notHaveFaceTime = time;
            return;
        }
        if (time - notHaveFaceTime > config.getScreenSaverTime() * 1000L && isViewFace && !inputDialogShow) {
            isViewFace = false;
            handler.post(resetSize);
        }
    }

    @Override
    public boolean onHaveFace(Rect faceRect) {
        // Every face frame restarts the idle timer. A frame that closes the screensaver returns
        // false without calling super, so recognition resumes from the next frame.
        notHaveFaceTime = System.currentTimeMillis();
        if (!isViewFace) {
            //预览放大
            AnimUtil.collapse(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.GONE);
            isViewFace = true;
            Log.i("face", "预览放大");
            return false;
        }
        return super.onHaveFace(faceRect);
    }

    /**
     * 刷新日期时间和网络状态
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Time ticks refresh the clock; connectivity changes refresh the IP and network icon.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                //设置时间，日期
                formatDateTime();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                //设置IP地址和网络图标
                updateNetworkStatus();
            }
        }
    };
    /**
     * Starts true so the first idle period can show the screensaver.
     */
    private boolean isViewFace = true;
    private final Runnable resetSize = new Runnable() {
        @Override
        public void run() {
            // A custom image is used only when a path is stored and the screensaver option is on;
            // otherwise the bundled image is shown.
            String screenSaverPath = config.getScreenSaverPath();
            if (screenSaverPath != null && config.isShowScreenSaver()) {
                screenSaver.setImageURI(Uri.fromFile(new File(screenSaverPath)));
            } else {
                screenSaver.setImageResource(R.drawable.screen_saver);
            }
            AnimUtil.expand(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onBackPressed() {
        showPassowrdDialog();
    }

    @Override
    protected boolean recognize(final MyFacePassDetectionResult facePassDetectionResult) {
        // handlerRecognize runs on the caller's thread, then the prompts and record logic are
        // posted to the handler. The method always returns true.
        handlerRecognize(facePassDetectionResult);
        //根据识别结果，弹出不同的提示
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(facePassDetectionResult);
            }
        });
        return true;
    }

    private void recognizeResult(MyFacePassDetectionResult pfd) {
        FacePassFace[] faces = pfd.faceList;
        // With no faces the method returns before pruning, so tracked entries are kept.
        if (faces == null || faces.length == 0) {
            //识别结果为null
            return;
        }
        // Track ids missing from this frame are collected first and removed afterwards, so lsa is
        // not changed while it is indexed. E.g. entries for tracks 5 and 7 with only track 7 in
        // the frame removes 5.
        if (lsa.size() > 0) {
            //判断用户是否已经离开
            List<Long> list = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult result = lsa.valueAt(i);
                boolean non = true;
                for (int j = 0; j < faces.length; j++) {
                    if (faces[j].trackId == result.getTrackId()) {
                        non = false;
                        break;
                    }
                }
                if (non) {
                    list.add(result.getTrackId());
                }
            }
            if (list.size() > 0) {
                for (Long trackId : list) {
                    lsa.remove(trackId);
                    Log.i("pass", "用户已经离开, trackId " + trackId);
                }
            }
        }

        for (int i = 0; i < faces.length; i++) {
            FacePassFace face = faces[i];
            //根据facepass识别结果取我们保存的对象.
            FaceHandlerResult result = lsa.get(face.trackId);
            // Faces without an entry, or already recorded, are skipped until their entry is
            // removed.
            if (result == null || result.isSave()) {
                //无记录或已保存,不予处理
                continue;
            }
            long time = System.currentTimeMillis();
            // With strangers barred, a failed match only prompts once per playInterval. The entry
            // is removed and the message reset only when the prompt plays; otherwise it is kept
            // and retried.
            if (config.getStrangersPass() == 0 && !result.isFaceSuccess()) {
                //禁止陌生人通行
                //识别失败，说明是陌生人
                if (time - lastToastTime > playInterval) {
                    lastToastTime = time;
                    Toasty.error(context, LanguageUtil.i18n("陌生人禁止通行"), Toast.LENGTH_SHORT, true).show();
                    soundManager.playFail();
                    lsa.remove(face.trackId);
                    forceResetMessage(result.getFacePassDetectionResult());
                }
                continue;
            } else {
                // Uses the mask flag at the face's index in this frame. A flag of 0 skips the face
                // silently, 1 prompts at most once per interval, and any other value continues to
                // the temperature step.
                if (config.getMaskDetection() == 1) {
                    //口罩检测
                    if (pfd.respirator.get(i) == 0) {
                        continue;
                    } else if (pfd.respirator.get(i) == 1) {
                        //弹出戴口罩提示
                        if (time - lastToastTime > playInterval) {
                            lastToastTime = time;
                            lastRecognizeTime = time;
                            //播放提示音
                            soundManager.playWearMasks();
                            //重新赋值，避免提示音重叠
                            result.setTime(time);
                        }
                        continue;
                    }
                }

                // The entry's time marks the start of measuring. With testingTime 1500, a face
                // seen 1000 ms ago is skipped and one seen 1600 ms ago goes on.
                long testingTime = TempModuleUtil.measurementTime(config);
                if (config.getTemperature() == 1 && time - result.getTime() < testingTime) {
                    //测温中
                    Log.i("face", "测温需要 " + testingTime);
                    continue;
                }

                // Only in single-person mode with a positive threshold. E.g. a threshold of 200
                // and a face width of 150 plays the come-closer prompt.
                if (!config.isMultiPersonRecognition() && config.getNearFaceWidth() > 0) {
                    //单人通行靠近提示
                    int currentFaceWidth = result.getCurrentFaceWidth();
                    if (currentFaceWidth < config.getNearFaceWidth()) {
                        if (time - lastToastTime > playInterval) {
                            lastToastTime = time;
                            //播放提示音
                            soundManager.playNear();
                            //暂时标记为已保存，1秒后恢复
                            result.setSave(true);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    result.setSave(false);
                                }
                            }, 1000);
                        }
                        // The entry's time is reset even when no prompt played, so the measuring
                        // wait starts again.
                        lastRecognizeTime = time;
                        result.setTime(time);
                        Log.i("face", "人脸框, Face frame width = " + currentFaceWidth);
                        continue;
                    }
                }

                // Defaults describe a visitor with no token and user type 0; they stay as-is when
                // the face did not match.
                CurrentRecord record = new CurrentRecord();
                record.setPassType(0);
                String userName = LanguageUtil.i18n("访客") ;
                String faceToken = null;
                int userType = 0;
                if (result.isFaceSuccess()) {
                    faceToken = result.getFaceToken();
                    //根据识别id查询用户id,识别出来的用户的id不为null
                    DevUser user = devUserDao.selectUserByFaceToken(result.getFaceToken());
                    // A status of 1 blocks passage: a prompt and red light play, no record is
                    // saved and the entry stays unsaved, so the face is checked again on later
                    // frames.
                    if (user != null && user.getStatus() != null && user.getStatus() == 1) {
                        //用户被禁用了
                        Log.i("face", "用户被禁用了");
                        userName = user.getUserName();
                        if (time - lastToastTime > playInterval) {
                            lastToastTime = time;
                            //发出禁止通行提示
                            Toasty.error(context, userName + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                            LampLightUtil.openRed();
                            soundManager.playFail();
                        }
                        continue;
                    }
                    // A matched user gives type 1, and a matched visitor gives type 2 with the
                    // phone as user code. A token matching neither is deleted from the face
                    // library, and the record keeps type 0 with that token.
                    if (user != null) {
                        //认证用户
                        userName = user.getUserName();
                        record.setDevUserId(user.getId());
                        record.setUserCode(user.getUserCode());
                        userType = 1;
                    } else {
                        //访客
                        VisVisitor visitor = visitorDao.selectUserByFaceToken(result.getFaceToken());
                        if (visitor != null) {
                            userName = visitor.getVisName();
                            record.setDevUserId(visitor.getId());
                            record.setUserCode(visitor.getVisPhone());
                            userType = 2;
                        } else {
                            //删除残留数据
                            try {
                                // A failed delete is ignored so the pass record is still written.
                                mFacePassHandler.deleteFace(result.getFaceToken().getBytes());
                            } catch (FacePassException e) {
                                //删除失败时忽略
                            }
                        }
                    }
                }

                record.setUserName(userName);
                record.setFaceToken(faceToken);
                record.setDevSn(devicesSn);
                record.setUserType(userType);
                boolean pass = true;
                if (config.getTemperature() == 1) {
                    //开启了测温
                    String temp = "0.0";
                    if (currentTemp != null) {
                        String value = currentTemp.get(i);
                        if (value != null) {
                            temp = value;
                        }
                    }
                    // A reading that is not numeric throws here.
                    double d = Double.parseDouble(temp);
                    record.setTemp(temp);
                    if (d < config.getTempStart()) {
                        //温度过低
                        if (time - lastToastTime > playInterval) {
                            lastToastTime = time;
                            soundManager.playReTemp();
                        }
                        result.setTime(time);
                        // Only this face is skipped; the rest of the faces in this frame are
                        // handled. Resetting the entry's time restarts the measuring wait before
                        // the face is judged again.
                        continue;
                    } else if (d >= config.getTempStart() && d <= config.getTempEnd()) {
                        //温度正常
                        soundManager.playTempNormal(userName, temp);
                        LampLightUtil.openGreen();
                        pass = true;
                        record.setNormal(true);
                    } else {
                        //温度异常
                        soundManager.playTempAbnormal(userName, temp);
                        LampLightUtil.openRed();
                        pass = false;
                        record.setNormal(false);
                    }
                } else {
                    //未开启测温，直接通行
                    soundManager.playPass(userName);
                    LampLightUtil.openGreen();
                    pass = true;
                    record.setNormal(true);
                }
                //是否通行
                record.setAllowPassage(pass);
                //添加记录
                saveRecordNew(result, record);
                //重置识别时间
                lastRecognizeTime = 0;
                // Setting the toast time to now holds back the next prompt for a full
                // playInterval.
                lastToastTime = time;
                //允许通行，开闸门
                if (pass) {
                    GPIOUtil.openDoor(handler);
                }
                //标记用户已经保存
                result.setSave(true);

            }
        }
    }

    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onCallback(SparseArray<String> sa, final Bitmap bitmap) {
            // Readings are cloned before compensation so the module's own array is never modified.
            // The result replaces currentTemp in a single assignment.
            if (sa == null) {
                return;
            }
            SparseArray<String> temps = sa.clone();
            if (config.getTemperatureCompensation() != 0) {
                for (int i = 0; i < temps.size(); i++) {
                    // Compensation rewrites the copy under each reading's own key. For example,
                    // "36.2" with a compensation of 0.3 is stored as TempUtils.format(36.5). A
                    // reading that is not numeric throws here.
                    double d = Double.parseDouble(temps.valueAt(i));
                    temps.put(temps.keyAt(i), TempUtils.format(d +
                            config.getTemperatureCompensation()));
                }
            }
            currentTemp = temps;
            // The face view gets the same compensated array that recognizeResult reads.
            faceView.setTempArray(temps);
            if (bitmap != null) {
                // The thermal image is posted to the handler so the ImageView is updated from that
                // handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        thermalImaging.setImageBitmap(bitmap);
                    }
                });
            }
        }

        @Override
        public void onReadInfo(String s) {
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.statusLayout) {
                // Further taps are ignored while the IP is visible; the delayed task hides it
                // again after 10 seconds.
                if (ipAddress.getVisibility() == View.VISIBLE) {
                    return;
                }
                String ip = NetworkUtil.getIp(context);
                ipAddress.setText(ip);
                ipAddress.setVisibility(View.VISIBLE);
                if (ip != null && ip.trim().length() > 0) {
                    //网络已经连接
                    try {
                        String text = "http://" + ip + ":8080";
                        Bitmap mBitmap = EncodingHandler.createQRCode(text, 100);
                        Drawable drawable = new BitmapDrawable(getResources(), mBitmap);
                        drawable.setBounds(0, 0, 100, 100);
                        ipAddress.setCompoundDrawables(null, drawable, null, null);
                    } catch (Exception e) {
                        Log.i("qrcode", "生成二维码异常");
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ipAddress.setVisibility(View.GONE);
                    }
                }, 1000 * 10);
            } else {
                // A tap on the logo plays the doorbell sound; clicks on other views do nothing.
                if (v == appLogo) {
                    soundManager.playDoorbell(handler);
                }
            }
        }
    };
}
