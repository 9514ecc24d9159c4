/*
 * Runs the attendance screen of a face-recognition terminal: it keeps the clock, network and
 * printer icons current, drives an optional temperature module, and turns recognition results and
 * card reads into pass records or attendance punches. Recognition results reach recognize, which
 * calls the inherited handlerRecognize and then posts recognizeResult to the handler.
 * recognizeResult applies the stranger, mask, temperature and face-size rules, looks the face
 * token up among users and visitors, and then either saves a pass record or calls saveAttendance.
 * saveAttendance fills the clock-in panel and the shared attendanceCount tally, and clockClick
 * checks that tally before it saves the chosen punch type. notHaveFaceTime, updated by onHaveFace
 * and cardPass and read by onNotFace, decides when the screensaver appears and when the panel is
 * hidden.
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
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.AttendanceStatistics;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

import q.rorbin.badgeview.QBadgeView;

/**
 * handler, soundManager, lsa, faceView, tempModule, visitorDao, mFacePassHandler, devicesSn,
 * lastToastTime, lastRecognizeTime and playInterval are not declared here, so they come from the
 * superclass chain and are shared with its code.
 */
public class AttendanceModeActivity extends BluetoothPrintActivity {

    private static final String TAG = "Attendance";
    //设置的数据
    private DevicesConfig config;
    private FrameLayout clockInLayout;
    private ImageView userHeadView, thermalImaging, openDoorPassword;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;
    private QBadgeView badge4;
    private QBadgeView badge5;
    private QBadgeView badge6;
    private DevUser currentUser;
    private DevUserDao devUserDao;
    //考勤打卡记录
    private AttendanceDao attendanceDao;
    private CurrentRecord currentRecord;
    private TextView userNameView;
    private TextView userCodeView;
    private ImageView printStatus;
    private ImageView networkStatus;
    private TextView ipAddress;
    private View statusLayout;
    private LinearLayout screenSaverDateTimeLayout;
    private TextView screenSaverTime;
    private TextView screenSaverDate;
    private ImageView screenSaver;
    private ImageView appLogo;
    private TextView time;
    private TextView dateWeek;
    /**
     * The recognition result behind the open clock-in panel, set by saveAttendance. It is null
     * when the panel was opened by a card read, and that null is what makes clockClick call
     * insertCardAttendance instead of saveRecordNew.
     */
    private FaceHandlerResult currentResult;
    //当前测得的温度
    private volatile SparseArray<String> currentTemp;
    //最后一次检测到人脸的时间
    private long notHaveFaceTime;
    //没有人脸后考勤界面保留的时间
    private final long show_attendance_time = 5000L;

    {
        // An instance initializer runs before the constructor body and before onCreate, so the
        // layout id and irEnable are already set when super.onCreate runs. irEnable is true only
        // when binocular liveness is on and the living mode equals 1.
        layoutResID = R.layout.activity_mode_attendancet;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both DAOs come from the same app database and are used synchronously later, in
        // saveAttendance, toDay and nextDay.
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        attendanceDao = MyDatabase.getAppDatabase(context).attendanceDao();
        thermalImaging = findViewById(R.id.thermal_imaging);
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the thermal image opens the password dialog. The clock-in panel
                // is hidden first, so a pending punch is dropped.
                if (clockInLayout.getVisibility() == View.VISIBLE) {
                    clockInLayout.setVisibility(View.GONE);
                }
                showPassowrdDialog();
                return true;
            }
        });
        openDoorPassword = findViewById(R.id.openDoorPassword);
        openDoorPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open-door password dialog is offered only while no clock-in panel is
                // showing, so it cannot compete with a pending punch.
                if (clockInLayout.getVisibility() != View.VISIBLE) {
                    showOpenDoorDialog();
                }
            }
        });
        //屏保
        screenSaverDateTimeLayout = findViewById(R.id.screenSaverDateTimeLayout);
        screenSaverTime = findViewById(R.id.screenSaverTime);
        screenSaverDate = findViewById(R.id.screenSaverDate);
        screenSaver = findViewById(R.id.screenSaver);
        //logo
        appLogo = findViewById(R.id.appLogo);
        appLogo.setOnClickListener(clickListener);
        time = findViewById(R.id.time);
        dateWeek = findViewById(R.id.dateWeek);
        printStatus = findViewById(R.id.printStatus);
        networkStatus = findViewById(R.id.networkStatus);
        ipAddress = findViewById(R.id.ipAddress);
        statusLayout = findViewById(R.id.statusLayout);
        statusLayout.setOnClickListener(clickListener);
        clockInLayout = findViewById(R.id.clock_in_layout);
        userHeadView = findViewById(R.id.user_head);
        userNameView = findViewById(R.id.userName);
        userCodeView = findViewById(R.id.userCode);
        // Read again in onResume, so settings changed while another screen was in front apply when
        // this one returns.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        //开启测温
        if (config.getTemperature() == 1) {
            // The module is matched from the configured type. Type 1 also loads the saved
            // calibration rectangle into HkFaceViewUtil as the face-box offset, type 2 receives
            // the stored ratio under the key "ratio", and any other type is initialised with no
            // extras.
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            if (config.getTemperatureMeasuringModule() == 1) {
                //红外海康威视
                tempModule.init(context, null);
                //解析矩形
                Rect rect = CameraCalibrationActivity.getSettingsRect();
                HkFaceViewUtil.updateOffsetRect(rect);
            } else if (config.getTemperatureMeasuringModule() == 2) {
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            } else {
                tempModule.init(context, null);
            }
        }
        // The password-door button is shown only when password pass is enabled in the settings
        // read above.
        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);
        //广播监听
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute, so the clock text changes at minute resolution.
        // Connectivity changes refresh the network icon. The receiver is unregistered in
        // onDestroy.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(timeReceiver, filter);
        //初始化考勤按钮
        initAttendanceButton();
    }

    /**
     * Buttons 1 and 2 always get bound badges. Attendance group 0 hides buttons 3 to 6, group 1
     * badges 3 and 4 and hides 5 and 6, and group 2 badges all six. Badges 3 to 6 are created in
     * every case, so setBadgeNumber can be called on all six without null checks on group. Any
     * other group value leaves all six buttons visible, with only 1 and 2 badged.
     */
    public void initAttendanceButton() {
        button1 = findViewById(R.id.button1);
        badge1 = new QBadgeView(context);
        badge1.bindTarget(button1);
        button2 = findViewById(R.id.button2);
        badge2 = new QBadgeView(context);
        badge2.bindTarget(button2);
        button3 = findViewById(R.id.button3);
        badge3 = new QBadgeView(context);
        button4 = findViewById(R.id.button4);
        badge4 = new QBadgeView(context);
        button5 = findViewById(R.id.button5);
        badge5 = new QBadgeView(context);
        button6 = findViewById(R.id.button6);
        badge6 = new QBadgeView(context);
        int attendanceGroup = config.getAttendanceGroup();
        switch (attendanceGroup) {
            case 0:
                //只显示上下班考勤按钮
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                button5.setVisibility(View.GONE);
                button6.setVisibility(View.GONE);
                break;
            case 1:
                //显示上下中班考勤, 并提示红色提示
                badge3.bindTarget(button3);
                badge4.bindTarget(button4);
                button5.setVisibility(View.GONE);
                button6.setVisibility(View.GONE);
                break;
            case 2:
                //显示班考勤按钮, 并提示红色提示
                badge3.bindTarget(button3);
                badge4.bindTarget(button4);
                badge5.bindTarget(button5);
                badge6.bindTarget(button6);
                break;
        }
    }

    /**
     * 系统时间更新的广播
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions registered in onCreate reach this receiver. Anything else falls
            // through and is ignored.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                AttendanceModeActivity.this.formatDateTime();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                AttendanceModeActivity.this.updateNetworkStatus();
            }
        }
    };

    /**
     * 格式化时间
     */
    private void formatDateTime() {
        // The main bar and the screensaver receive the same strings, so both clocks always agree.
        Date date = new Date();
        String formatTime = DateTimeUtil.getFormatTime(date);
        time.setText(formatTime);
        String formatDate = DateTimeUtil.getFormatDate(date, context);
        dateWeek.setText(formatDate);

        screenSaverTime.setText(formatTime);
        screenSaverDate.setText(formatDate);
    }

    /**
     * 更新网络状态
     */
    private void updateNetworkStatus() {
        // Visibility is reset first because the default branch below may have hidden the icon in
        // stand-alone mode on an earlier call. Wi-Fi and Ethernet each choose an enabled or
        // disabled icon from their own connection check. Any other network type shows the disabled
        // Wi-Fi icon and clears the IP text.
        networkStatus.setVisibility(View.VISIBLE);
        String ip = NetworkUtil.getIp(context);
        ipAddress.setText(ip);
        int networkType = NetworkUtil.getNetworkType(context);
        switch (networkType) {
            case ConnectivityManager.TYPE_WIFI:
                if (MyApplication.getMyApplication().isNetworkConnected(context)) {
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                } else {
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                }
                break;
            case ConnectivityManager.TYPE_ETHERNET:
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

    @Override
    protected void updateBluetoothStatus() {
        super.updateBluetoothStatus();
        // The printer icon appears only when printing is enabled. It shows as connected only when
        // myBinder exists and reports a connection.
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
        super.onResume();
        // The module is started here and stopped in onPause, so temperature callbacks arrive only
        // while the screen is in the foreground. onDestroy releases it.
        if (tempModule != null) {
            tempModule.start(tempModuleCallback);
        }
        config = DataSaveUtil.getInstance().getDevicesConfig();
        formatDateTime();
        updateNetworkStatus();
        updateBluetoothStatus();
        if (config.isShowLogo()) {
            appLogo.setVisibility(View.VISIBLE);
            // Both the memory cache and the disk cache are skipped, so a logo file replaced at the
            // same path shows on the next resume instead of a cached copy.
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
        // Called on every stop, including when the activity only goes to the background.
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(timeReceiver);
        if (tempModule != null) {
            tempModule.onDestroy();
        }
    }

    /**
     * 温度回调
     */
    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onCallback(final SparseArray<String> tempArray, final Bitmap bitmap) {
            // A null array is ignored, which keeps the previous currentTemp for recognizeResult.
            if (tempArray == null) {
                return;
            }
            // Compensation is written into a clone so the caller's array keeps its raw values.
            SparseArray<String> temps = tempArray.clone();
            //温度补偿
            if (config.getTemperatureCompensation() != 0) {
                // put on an existing key replaces its value, so the size stays fixed while the
                // loop runs. For example, a raw "36.2" with compensation 0.3 is stored as
                // TempUtils.format(36.5).
                for (int i = 0; i < temps.size(); i++) {
                    String stringTemp = temps.valueAt(i);
                    double temp = Double.parseDouble(stringTemp);
                    temps.put(temps.keyAt(i), TempUtils.format(temp + config.getTemperatureCompensation()));
                }
            }
            // recognizeResult reads this field on the handler's thread. The field is volatile, so
            // a new array assigned here becomes visible there.
            currentTemp = temps;
            faceView.setTempArray(temps);

            //热成相
            if (bitmap != null) {
                // The bitmap is handed to the ImageView through the handler instead of being set
                // directly from the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        thermalImaging.setImageBitmap(bitmap);
                    }
                });
            }
        }

        @Override
        public void onReadInfo(String message) {
        }
    };

    @Override
    public void onNotFace() {
        // notHaveFaceTime is 0 only before the first face or card. After that it holds the time of
        // the last face frame or card read, so this branch fires just once per activity lifetime.
        long currentTime = System.currentTimeMillis();
        if (notHaveFaceTime == 0) {
            notHaveFaceTime = currentTime;
            return;
        }
        // The screensaver starts only when the preview is active and no input dialog is open. For
        // example, a screensaver time of 60 gives a threshold of 60000 ms, computed in long
        // arithmetic.
        if (currentTime - notHaveFaceTime > config.getScreenSaverTime() * 1000L && isViewFace) {
            if (!inputDialogShow) {
                isViewFace = false;
                handler.post(resetSize);
            }
        }
        //没有人脸时不显示返回主页
        if (currentTime - notHaveFaceTime > show_attendance_time) {
            // show_attendance_time is 5000 ms, so a panel left open with no face in view closes
            // about five seconds after the last face frame or card read.
            clockInLayout.setVisibility(View.GONE);
        }
    }

    //预览放大缩小
    private boolean isViewFace = true;

    @Override
    public boolean onHaveFace(Rect rect) {
        // Any face refreshes the timestamp that onNotFace measures from. If the screensaver is up,
        // this frame only collapses it and returns false without calling super, so recognition
        // resumes on the next frame.
        notHaveFaceTime = System.currentTimeMillis();
        if (!isViewFace) {
            AnimUtil.collapse(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.GONE);
            isViewFace = true;
            Log.i("face", "预览放大");
            return false;
        }
        return super.onHaveFace(rect);
    }

    private final Runnable resetSize = new Runnable() {
        @Override
        public void run() {
            // The custom image is used only when a path is stored and showing the screensaver is
            // enabled. Otherwise the built-in drawable is shown.
            if (config.getScreenSaverPath() != null && config.isShowScreenSaver()) {
                screenSaver.setImageURI(Uri.fromFile(new File(config.getScreenSaverPath())));
            } else {
                screenSaver.setImageResource(R.drawable.screen_saver);
            }
            AnimUtil.expand(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not close the screen. It opens the password dialog instead.
        showPassowrdDialog();
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.statusLayout) {
                // Taps while the IP is already visible are ignored, so only one hide timer is
                // pending at a time.
                if (ipAddress.getVisibility() == View.VISIBLE) {
                    return;
                }
                String ip = NetworkUtil.getIp(context);
                ipAddress.setText(ip);
                ipAddress.setVisibility(View.VISIBLE);
                if (ip != null && ip.trim().length() > 0) {
                    try {
                        String port = "8080";
                        // 生成二维码
                        Bitmap bm = EncodingHandler.createQRCode("http://" + ip + ":" + port, 100);
                        Drawable top = new BitmapDrawable(getResources(), bm);
                        top.setBounds(0, 0, 100, 100);
                        ipAddress.setCompoundDrawables(null, top, null, null);
                    } catch (Exception e) {
                        Log.i("qrcode", "生成二维码异常");
                    }
                }
                // 10s后消失
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ipAddress.setVisibility(View.GONE);
                    }
                }, 10000);
            } else if (v == appLogo) {
                // A tap on the logo plays the doorbell sound.
                soundManager.playDoorbell(handler);
            }
        }
    };

    @Override
    protected boolean recognize(final MyFacePassDetectionResult facePassDetectionResult) {
        // handlerRecognize runs on the calling thread. Its effects on lsa are then read by
        // recognizeResult, which is posted to the handler. The method always reports true.
        handlerRecognize(facePassDetectionResult);
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(facePassDetectionResult);
            }
        });
        return true;
    }

    /**
     * 主线程显示界面操作
     */
    private void recognizeResult(MyFacePassDetectionResult facePassDetectionResult) {
        // A frame with no faces changes nothing, not even removal of tracks that have left.
        final FacePassFace[] faceList = facePassDetectionResult.faceList;
        if (faceList == null || faceList.length == 0) {
            return;
        }
        //判断成功人是否需要移除
        if (lsa.size() > 0) {
            // Track ids are collected first and removed after the loop, because removing during
            // the index loop over lsa would shift the indexes. For example, if lsa holds tracks 7
            // and 9 and the frame has only 9, track 7 is dropped, and if the open panel belongs to
            // 7 it is hidden.
            List<Long> rmTrack = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult result = lsa.valueAt(i);
                boolean isRemove = true;
                for (int j = 0; j < faceList.length; j++) {
                    if (faceList[j].trackId == result.getTrackId()) {
                        isRemove = false;
                        break;
                    }
                }
                //是否继续保留?
                if (isRemove) {
                    rmTrack.add(result.getTrackId());
                }
            }
            if (rmTrack.size() > 0) {
                for (Long trackId : rmTrack) {
                    lsa.remove(trackId);
                    if (clockInLayout.getVisibility() == View.VISIBLE && currentResult != null) {
                        if (currentResult.getTrackId() == trackId) {
                            clockInLayout.setVisibility(View.GONE);
                        }
                    }
                    Log.i("pass", "用户已经离开, trackId " + trackId);
                }
            }
        }
        //遍历识别结果
        for (int i = 0; i < faceList.length; i++) {
            FacePassFace face = faceList[i];
            // Faces with no entry in lsa are skipped. isSave marks a track that is already
            // recorded, so each track is processed to the end at most once while it stays in lsa.
            FaceHandlerResult result = lsa.get(face.trackId);
            //这个就不判断了
            if (result == null) {
                continue;
            }
            if (result.isSave()) {
                continue;
            }
            long currentTime = System.currentTimeMillis();
            //拒绝陌生人
            if (config.getStrangersPass() == 0) {
                // When strangers are refused, the track is removed and its message reset only on
                // frames where the rate-limited toast fires. On other frames the track stays and
                // is checked again.
                if (!result.isFaceSuccess()) {
                    if ((currentTime - lastToastTime) > playInterval) {
                        lastToastTime = currentTime;
                        Toasty.error(context, LanguageUtil.i18n("陌生人禁止通行"), Toast.LENGTH_SHORT, true).show();
                        soundManager.playFail();
                        //识别失败, 移除这条人脸数据
                        lsa.remove(face.trackId);
                        forceResetMessage(result.getFacePassDetectionResult());
                    }
                    continue;
                }
            }
            //开启口罩
            if (config.getMaskDetection() == 1) {
                // respirator is indexed by the face's position in this frame. A value of 0 skips
                // the face silently. A value of 1 prompts for a mask and restarts the result's
                // timer, so the temperature wait below starts over. Other values go on to the next
                // checks.
                int respirator = facePassDetectionResult.respirator.get(i);
                if (respirator == 0) {
                    continue;
                } else if (respirator == 1) {
                    if ((currentTime - lastToastTime) > playInterval) {
                        lastToastTime = currentTime;
                        lastRecognizeTime = currentTime;
                        soundManager.playWearMasks();
                        result.setTime(currentTime);
                    }
                    continue;
                }
            }
            long measurementTime = TempModuleUtil.measurementTime(config);
            if (config.getTemperature() == 1) {
                // Recording waits until measurementTime has passed since the result's time. For
                // example, with 1500 ms, a result time of 10000 and now 11000, 1000 < 1500, so the
                // face is skipped this frame.
                if ((currentTime - result.getTime()) < measurementTime) {
                    Log.i("face", "测温需要 " + measurementTime);
                    continue;
                }
            }
            if (!config.isMultiPersonRecognition()) {
                int currentFaceWidth = result.getCurrentFaceWidth();
                if (config.getTemperature() == 1) {
                    // Only in single-person mode with measuring on: a face narrower than
                    // nearFaceWidth triggers a rate-limited "come closer" prompt and restarts the
                    // timer.
                    if (currentFaceWidth < config.getNearFaceWidth()) {
                        if ((currentTime - lastToastTime) > playInterval) {
                            lastToastTime = currentTime;
                            soundManager.playNear();
                        }
                        lastRecognizeTime = currentTime;
                        result.setTime(currentTime);
                        Log.i("face", "人脸框太小 " + currentFaceWidth);
                        continue;
                    }
                }
            }
            String message;
            //最后保存的用户信息
            String faceToken = null;
            String userName;
            CurrentRecord currentRecord = new CurrentRecord();
            currentRecord.setPassType(0);
            //符合条件的用户
            DevUser devUser = null;
            int userType = 0;
            // Lookup order: a user with status 1 is refused. Otherwise a user becomes type 1 and
            // is kept for the attendance panel, and a visitor becomes type 2. A recognised token
            // found in neither table is deleted from the face library and recorded as type 0 under
            // the visitor label. Unrecognised faces are also type 0.
            if (result.isFaceSuccess()) {
                faceToken = result.getFaceToken();
                //1.先尝试查询用户
                DevUser user = devUserDao.selectUserByFaceToken(result.getFaceToken());
                if (user != null && user.getStatus() != null && user.getStatus() == 1) {
                    Log.i("face", "用户被禁用了");
                    message = user.getUserName();
                    if ((currentTime - lastToastTime) > playInterval) {
                        lastToastTime = currentTime;
                        Toasty.error(context, message + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                        LampLightUtil.openRed();
                        soundManager.playFail();
                    }
                    continue;
                }
                //2.查询访客
                if (user != null) {
                    userName = user.getUserName();
                    currentRecord.setDevUserId(user.getId());
                    currentRecord.setUserCode(user.getUserCode());
                    devUser = user;
                    userType = 1;
                } else {
                    VisVisitor visVisitor = visitorDao.selectUserByFaceToken(result.getFaceToken());
                    if (visVisitor != null) {
                        userName = visVisitor.getVisName();
                        currentRecord.setDevUserId(visVisitor.getId());
                        currentRecord.setUserCode(visVisitor.getVisPhone());
                        userType = 2;
                    } else {
                        //尝试在人脸识别的数据库删除此人
                        try {
                            // A failed delete is ignored so the record still proceeds.
                            mFacePassHandler.deleteFace(result.getFaceToken().getBytes());
                        } catch (FacePassException ignored) {
                        }
                        userName = LanguageUtil.i18n("访客");
                    }
                }
            } else {
                userName = LanguageUtil.i18n("访客");
            }
            // When measuring is on and there is no reading for this face index, "0.0" is parsed
            // and compared against tempStart.
            String strTemper = "0.0";
            boolean isNormal;
            boolean isSound = true;
            currentRecord.setUserName(userName);
            currentRecord.setFaceToken(faceToken);
            currentRecord.setDevSn(devicesSn);
            currentRecord.setUserType(userType);
            //测温
            if (config.getTemperature() == 1) {
                if (currentTemp != null) {
                    // Readings are keyed by the face's position in the frame's face list, the same
                    // index used for respirator.
                    String temp = currentTemp.get(i);
                    if (temp != null) {
                        strTemper = temp;
                    }
                }
                double tempObejct = Double.parseDouble(strTemper);
                currentRecord.setTemp(strTemper);
                if (tempObejct < config.getTempStart()) {
                    //温度过低, 重新测温
                    if ((currentTime - lastToastTime) > playInterval) {
                        lastToastTime = currentTime;
                        soundManager.playReTemp();
                    }
                    // Only this face is skipped. The reset time makes it wait a full measurement
                    // period again.
                    result.setTime(currentTime);
                    // Only this face is skipped, so faces later in the list are still handled;
                    // result's time is reset, so this face waits a full measurement period again.
                    continue;
                } else {
                    // Both ends are inclusive. For example, with a range of 35.0 to 37.3, 37.3 is
                    // normal and 37.4 is abnormal. An abnormal reading gets its own announcement,
                    // and isSound is set false so the normal-temperature announcement below is not
                    // played.
                    boolean isRangeValue = (tempObejct >= config.getTempStart() && tempObejct <= config.getTempEnd());
                    if (!isRangeValue) {
                        soundManager.playTempAbnormal(userName, strTemper);
                        LampLightUtil.openRed();
                        currentRecord.setNormal(false);
                        isNormal = false;
                        isSound = false;
                    } else {
                        LampLightUtil.openGreen();
                        currentRecord.setNormal(true);
                        isNormal = true;
                    }
                }
            } else {
                LampLightUtil.openGreen();
                currentRecord.setNormal(true);
                isNormal = true;
            }
            // From here the face counts as recorded. The timers are restarted and setSave(true)
            // makes later frames skip this track.
            lastRecognizeTime = 0;
            lastToastTime = currentTime;
            result.setSave(true);
            // A registered user with a normal reading goes to the clock-in panel, and the door
            // opens only when a punch is chosen. Visitors, unknown faces and abnormal readings are
            // saved at once with allowPassage equal to isNormal, and the door opens only when
            // isNormal is true.
            if (devUser != null && isNormal) {
                if (config.getTemperature() == 1) {
                    if (isSound) {
                        soundManager.playTempNormal(userName, strTemper, 17);
                    }
                }
                saveAttendance(result, devUser, currentRecord);
            } else {
                if (config.getTemperature() == 1) {
                    if (isSound) {
                        soundManager.playTempNormal(userName, strTemper);
                    }
                } else if (isNormal) {
                    soundManager.playPass(userName);
                }
                currentRecord.setAllowPassage(isNormal);
                saveRecordNew(result, currentRecord);
                if (isNormal) {
                    GPIOUtil.openDoor(handler);
                }
            }
        }
    }

    @Override
    protected void cardPass(final DevUser user) {
        // Cards are ignored while a panel is open. Refreshing notHaveFaceTime gives the card
        // holder the full five seconds before onNotFace hides the new panel.
        if (clockInLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        notHaveFaceTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A card record has pass type 1, user type 1 and upload status 0. Passing a null
                // result to saveAttendance is what routes the later punch to insertCardAttendance.
                CurrentRecord currentRecord = new CurrentRecord();
                currentRecord.setPassType(1);
                currentRecord.setUserCode(user.getUserCode());
                currentRecord.setUserName(user.getUserName());
                currentRecord.setFaceToken(user.getFaceToken());
                currentRecord.setCreateTime(new Date());
                currentRecord.setDevUserId(user.getId());
                currentRecord.setDevSn(devicesSn);
                currentRecord.setUploadStatus(0L);
                currentRecord.setUserType(1);
                saveAttendance(null, user, currentRecord);
            }
        });
    }

    /**
     * 考勤打卡按钮
     */
    public void clockClick(View view) {
        // The button's content description carries the punch type, 1 to 6, or -1 for opening the
        // door without a punch. Clicks do nothing without an open panel and a current user.
        if (clockInLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        String contentDescription = view.getContentDescription().toString();
        int id = Integer.parseInt(contentDescription);
        // With -1 the door opens and no record is saved.
        if (id == -1) {
            clockInLayout.setVisibility(View.GONE);
            soundManager.playPass(currentUser.getUserName());
            //直接开门
            GPIOUtil.openDoor(handler);
            return;
        }
        //判断规则下班考勤
        switch (id) {
            // Off-duty is blocked while a break start has no matching end. For example, with
            // counts 3 = 2 and 4 = 1, the warning is shown.
            case 2:
                //下班打卡
                if (attendanceCount.get(3) > 0) {
                    if (attendanceCount.get(4) != attendanceCount.get(3)) {
                        //未打卡
                        Toast toast = Toasty.warning(context, LanguageUtil.i18n("休息结束") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        soundManager.playWarning();
                        return;
                    }
                }
                break;
            // Overtime start requires an off-duty punch to exist.
            case 5:
                //加班开始
                if (attendanceCount.get(2) == 0) {
                    //未打卡
                    Toast toast = Toasty.warning(context, LanguageUtil.i18n("下班") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    soundManager.playWarning();
                    return;
                }
                break;
            // Overtime end requires an overtime start to exist.
            case 6:
                //加班结束
                if (attendanceCount.get(5) == 0) {
                    //未打卡
                    Toast toast = Toasty.warning(context, LanguageUtil.i18n("加班开始") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    soundManager.playWarning();
                    return;
                }
                break;
            // Break end is allowed only when break starts outnumber break ends. For example, with
            // counts 3 = 1 and 4 = 1, the punch is refused.
            case 4:
                //休息结束
                if (attendanceCount.get(3) <= attendanceCount.get(4)) {
                    //未打卡
                    Toast toast = Toasty.warning(context, LanguageUtil.i18n("休息开始") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    soundManager.playWarning();
                    return;
                }
                break;
            case 3:
                //休息开始
                if (attendanceCount.get(2) > 0) {
                    //未打卡
                    Toast toast = Toasty.warning(context, LanguageUtil.i18n("下班") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    soundManager.playWarning();
                    return;
                }
                if (attendanceCount.get(3) > attendanceCount.get(4)) {
                    //未打卡
                    Toast toast = Toasty.warning(context, LanguageUtil.i18n("休息结束") + " " + LanguageUtil.i18n("未打卡"), Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    soundManager.playWarning();
                    return;
                }
                break;
        }
        // The panel is hidden before saving, so a failure here is only logged and the punch is
        // lost. The face path saves with allowPassage true, the card path inserts directly, and
        // the door opens after either.
        try {
            soundManager.playBeep();
            clockInLayout.setVisibility(View.GONE);
            Button button = (Button) view;
            Toast toast = Toasty.success(context, button.getText().toString(), Toast.LENGTH_LONG, true);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //保存数据库
            currentRecord.setAttendanceOperationType(Integer.parseInt(contentDescription));
            if (currentResult != null) {
                currentRecord.setAllowPassage(true);
                saveRecordNew(currentResult, currentRecord);
            } else {
                insertCardAttendance(currentRecord);
            }
            GPIOUtil.openDoor(handler);
        } catch (Exception e) {
            Log.e(TAG, "保存考勤异常", e);
        }
    }

    private void saveAttendance(FaceHandlerResult result, DevUser user, CurrentRecord record) {
        // The user, record and result are stored for clockClick before the tally is computed,
        // because toDay and nextDay read currentUser.
        clockInLayout.setVisibility(View.VISIBLE);
        Glide.with(context).load(user.getFaceUrl())
                .centerCrop()
                .placeholder(R.drawable.img_avatar_custom)
                .error(R.drawable.img_avatar_custom)
                .into(userHeadView);
        userNameView.setText(user.getUserName());
        userCodeView.setText(user.getUserCode());
        this.currentUser = user;
        this.currentRecord = record;
        this.currentResult = result;
        //查询用户的考勤
        try {
            toDay();
            // Without the next-day setting, only today's counts apply. With it and no on-duty
            // punch today, nextDay looks back to yesterday. With it and an on-duty punch today,
            // the last element of the list returned by selectUserAttendance for today becomes the
            // new lower bound, and the counts are recomputed from that moment to the end of the
            // day.
            if (config.isNextDay() && attendanceCount.get(1) == 0) {
                //跨天并且没有上班考勤
                nextDay();
            } else if (config.isNextDay() && attendanceCount.get(1) > 0) {
                String currentEndTime = DateTimeUtil.getCurrentTime() + " 00:00:00";
                String currentTime = DateTimeUtil.getCurrentTime() + " 23:59:59";
                d1 = GsonUtils.sdf.parse(currentEndTime);
                d2 = GsonUtils.sdf.parse(currentTime);
                //最后一条数据
                List<Attendance> attendanceList = attendanceDao.selectUserAttendance(currentUser.getUserCode(), d1.getTime(), d2.getTime(), 1);
                Attendance attendance = attendanceList.get(attendanceList.size() - 1);
                d1 = attendance.getCreateTime();
                //统计打卡次数
                List<AttendanceStatistics> statisticsList = attendanceDao.selectAttendanceGroupBy(currentUser.getUserCode(), d1.getTime(), d2.getTime());
                attendanceCount.clear();
                for (AttendanceStatistics statistics : statisticsList) {
                    attendanceCount.put(statistics.getOperationType(), statistics.getClickCount());
                }
            }
        } catch (ParseException e) {
            Log.e("parse", "time format fail");
        }
        // With no on-duty punch, only button 1 is enabled. Otherwise button 1 is off, buttons 2 to
        // 4 stay enabled until off-duty is punched, button 5 until overtime starts, and button 6
        // always. For example, counts {1: 1} enable buttons 2 to 6.
        if (attendanceCount.get(1) == 0) {
            //未打上班卡
            button1.setEnabled(true);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            button5.setEnabled(false);
            button6.setEnabled(false);
        } else {
            button1.setEnabled(false);
            button2.setEnabled(attendanceCount.get(2) == 0);
            if (attendanceCount.get(2) == 0) {
                button3.setEnabled(true);
                button4.setEnabled(true);
            } else {
                button3.setEnabled(false);
                button4.setEnabled(false);
            }
            button5.setEnabled(attendanceCount.get(5) == 0);
            button6.setEnabled(true);
        }
        //提示
        setBadgeNumber(badge1, attendanceCount.get(1));
        setBadgeNumber(badge2, attendanceCount.get(2));
        setBadgeNumber(badge3, attendanceCount.get(3));
        setBadgeNumber(badge4, attendanceCount.get(4));
        setBadgeNumber(badge5, attendanceCount.get(5));
        setBadgeNumber(badge6, attendanceCount.get(6));
    }

    //考勤统计数量,operation_type 1上班考勤 2下班考勤3 4中5 6加班
    private SparseIntArray attendanceCount = new SparseIntArray();
    /**
     * The window bounds last used by toDay, nextDay or saveAttendance. They are shared fields and
     * are overwritten on each call.
     */
    private Date d1, d2;

    /**
     * Parses today's date at 00:00:00 and 23:59:59 with GsonUtils.sdf, then rebuilds
     * attendanceCount from the per-type counts. SparseIntArray.get returns 0 for missing keys, so
     * a punch type with no rows counts as 0 everywhere it is read.
     */
    private void toDay() throws ParseException {
        String currentEndTime = DateTimeUtil.getCurrentTime() + " 00:00:00";
        String currentTime = DateTimeUtil.getCurrentTime() + " 23:59:59";
        d1 = GsonUtils.sdf.parse(currentEndTime);
        d2 = GsonUtils.sdf.parse(currentTime);
        List<AttendanceStatistics> statisticsList = attendanceDao.selectAttendanceGroupBy(currentUser.getUserCode(), d1.getTime(), d2.getTime());
        attendanceCount.clear();
        for (AttendanceStatistics statistics : statisticsList) {
            attendanceCount.put(statistics.getOperationType(), statistics.getClickCount());
        }
    }

    //查询跨天的考勤
    private void nextDay() throws ParseException {
        // Searches from the start of yesterday up to now and inspects the last element. If the
        // list is empty, the counts from toDay are left in place. Group 0 keeps only an open
        // on-duty punch, as {1: 1}. Groups 1 and 2 walk backwards counting each type up to and
        // including the nearest on-duty punch. For example, [1, 3, 4] gives {4: 1, 3: 1, 1: 1}. A
        // finished shift, meaning a last punch of type 2 (or type 6 in group 2), leaves the counts
        // empty.
        String currentEndTime = DateTimeUtil.getBeforeDate(1, "yyyy-MM-dd") + " 00:00:00";
        String currentTime = DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        d1 = GsonUtils.sdf.parse(currentEndTime);
        d2 = GsonUtils.sdf.parse(currentTime);
        //最后一条数据
        List<Attendance> attendanceList = attendanceDao.selectUserAttendance(currentUser.getUserCode(), d1.getTime(), d2.getTime());
        if (attendanceList == null || attendanceList.size() == 0) {
            return;
        }
        Attendance attendance = attendanceList.get(attendanceList.size() - 1);
        int attendanceGroup = config.getAttendanceGroup();
        switch (attendanceGroup) {
            case 0:
                //统计打卡次数
                attendanceCount.clear();
                if (attendance.getOperationType() != null && attendance.getOperationType() == 2) {
                    //已经下班了
                    return;
                }
                if (attendance.getOperationType() != null && attendance.getOperationType() == 1) {
                    //昨天开始上班
                    attendanceCount.put(1, 1);
                }
                break;
            case 1:
                //有上班,有没下班
                attendanceCount.clear();
                if (attendance.getOperationType() != null && attendance.getOperationType() == 2) {
                    //已经下班了
                    return;
                }
                for (int i = attendanceList.size() - 1; i >= 0; i--) {
                    Attendance attendance1 = attendanceList.get(i);
                    if (attendance1.getOperationType() != null) {
                        int operationType = attendance1.getOperationType();
                        int operationCount = attendanceCount.get(operationType);
                        attendanceCount.put(attendance1.getOperationType(), operationCount + 1);
                        if (operationType == 1) {
                            //遇到上班数据结束执行
                            return;
                        }
                    }
                }
                break;
            case 2:
                //有上班,有没下班
                attendanceCount.clear();
                if (attendance.getOperationType() != null && (attendance.getOperationType() == 6 || attendance.getOperationType() == 2)) {
                    //已经下班了
                    return;
                }
                for (int i = attendanceList.size() - 1; i >= 0; i--) {
                    Attendance attendance1 = attendanceList.get(i);
                    if (attendance1.getOperationType() != null) {
                        int operationType = attendance1.getOperationType();
                        int operationCount = attendanceCount.get(operationType);
                        attendanceCount.put(attendance1.getOperationType(), operationCount + 1);
                        if (operationType == 1) {
                            //遇到上班数据结束执行
                            return;
                        }
                    }
                }
                break;
        }
    }

    private void setBadgeNumber(QBadgeView badge, int number) {
        // A null badge is skipped. The shadow marks only positive counts.
        if (badge != null) {
            badge.setBadgeNumber(number);
            badge.setShowShadow(number > 0);
        }
    }
}
