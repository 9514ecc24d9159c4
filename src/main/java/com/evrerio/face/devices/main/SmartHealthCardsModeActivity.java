/*
 * Runs a face-recognition entry screen that admits people either as registered users or visitors
 * matched by face, or as unmatched faces paired with a freshly scanned health code, optionally
 * gated by a temperature reading. Temperature readings arrive through tempModuleCallback into
 * currentTemp, and recognize hands each detection frame to recognizeResult on the handler, which
 * decides, records and opens the door once per tracked face. A scan goes through scanCallBack to
 * the health-code API, and showQrCode then sets healthCodeResult and codeParsingComplete.
 * recognizeResult consumes and clears that pair, and resetCodeStatus drops the flag after 3 s.
 * onNotFace and onHaveFace run the idle screen saver and hide the health panel, while a broadcast
 * receiver keeps the clock and network icon current.
 */
package com.evrerio.face.devices.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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

import cn.hutool.core.util.StrUtil;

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
 * 健康卡管理模式
 */
public class SmartHealthCardsModeActivity extends BluetoothPrintActivity {
    /**
     * Screen-saver widgets; resetSize shows them after the idle timeout and onHaveFace hides them
     * again when a face returns.
     */
    private LinearLayout screenSaverDateTimeLayout;
    private TextView screenSaverTime;
    private TextView screenSaverDate;
    private ImageView screenSaver;
    private ImageView appLogo;
    /**
     * Main clock labels; formatDateTime fills them on every minute tick and on each resume.
     */
    private TextView time;
    private TextView dateWeek;
    /**
     * Print and network icons, refreshed by updateBluetoothStatus and updateNetworkStatus.
     */
    private ImageView printStatus;
    private ImageView networkStatus;
    /**
     * Filled both by updateNetworkStatus and by a tap on the status area; only the tap makes it
     * visible, for 10 seconds.
     */
    private TextView ipAddress;
    /**
     * Shows the latest thermal bitmap from the temperature callback; a long press opens the
     * password dialog.
     */
    private ImageView thermalImaging;
    private ImageView openDoorPassword;
    private View statusLayout;

    //健康码相关
    private View healthLayout;
    /**
     * Health panel fields filled by showQrCode; the name is shown masked.
     */
    private TextView name;
    private TextView id;
    private ImageView qrcode;
    /**
     * Gets the formatted temperature only in the health-code branch of recognizeResult when
     * temperature checking is on.
     */
    private TextView tempView;
    private TextView scanDateTime;
    private View immunizationInfoLayout;
    private TextView immunizationCompletedCount;

    /**
     * Obtained once in onCreate and configured with the config loaded there.
     */
    private HealthCodeApi healthCodeApi;
    /**
     * Written by showQrCode and consumed by recognizeResult, which clears it after saving.
     * onNotFace and a failed lookup also clear it.
     */
    private HealthCodeResult healthCodeResult;

    /**
     * Reloaded in onResume so settings changed while the activity was paused take effect.
     */
    private DevicesConfig config;
    private DevUserDao devUserDao;
    /**
     * Replaced as a whole by the temperature callback, never modified in place. Volatile makes the
     * newest array visible to recognizeResult even when the two run on different threads.
     */
    private volatile SparseArray<String> currentTemp;

    /**
     * Shared by the logo and the status area, told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.appLogo:
                    soundManager.playDoorbell(handler);
                    break;
                case R.id.statusLayout:

                    // While the label is shown, taps are ignored, so no second QR code is built
                    // and no extra hide runnable is queued.
                    if(ipAddress.getVisibility() == View.VISIBLE){
                        return;
                    }

                    String ip = NetworkUtil.getIp(context);
                    ipAddress.setText(ip);
                    ipAddress.setVisibility(View.VISIBLE);

                    if(ip != null && ip.trim().length() > 0){
                        try{
                            int WIDTH = 100;
                            int HEIGHT = 100;
                            //网址二维码
                            String ip2url = "http://"+ip+":8080";
                            Bitmap bitmap = EncodingHandler.createQRCode(ip2url, WIDTH);
                            BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                            // setCompoundDrawables draws nothing unless the drawable already has
                            // bounds, so they are set to the 100 x 100 size here.
                            bd.setBounds(0,0,WIDTH,HEIGHT);
                            ipAddress.setCompoundDrawables(null, bd, null, null);

                        }catch (Exception e){
                            Log.i("qrcode", "生成二维码异常");
                        }
                    }

                    // Hides the label 10000 ms later; the visibility guard above keeps this to one
                    // pending hide at a time.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ipAddress.setVisibility(View.GONE);
                        }
                    }, 10000L);
                    break;
            }
        }
    };


    /**
     * Runs before onCreate. It sets the layout the base class uses and enables IR only when
     * binocular liveness is on and the living mode is 1. The local config shadows the field, which
     * is assigned in onCreate.
     */
    public SmartHealthCardsModeActivity(){
        layoutResID = R.layout.activity_smart_health_cards;
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = config.isBinocularLiving() && config.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The views are looked up after super.onCreate, which must already have set the content
        // view, or these findViewById calls would return null.
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        thermalImaging = findViewById(R.id.thermal_imaging);
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPassowrdDialog();
                return true;
            }
        });

        openDoorPassword = findViewById(R.id.openDoorPassword);
        openDoorPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        immunizationInfoLayout = findViewById(R.id.immunizationInfoLayout);
        immunizationCompletedCount = findViewById(R.id.immunizationCompletedCount);

        config = DataSaveUtil.getInstance().getDevicesConfig();

        // The temperature module is only created when temperature checking is 1. Otherwise nothing
        // here assigns tempModule, and the lifecycle methods guard it with null checks.
        if(config.getTemperature() == 1){
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            // Module type 1 also loads the calibrated offset rectangle for the face view. Type 2
            // gets the stored ratio in a bundle under "ratio", and any other type gets no extras.
            if (config.getTemperatureMeasuringModule() == 1) {
                tempModule.init(context, null);
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            } else if(config.getTemperatureMeasuringModule() == 2){
                Bundle bundle = new Bundle();
                float ratio = DataSaveUtil.getInstance().readHmRatio();
                bundle.putFloat("ratio", ratio);
                tempModule.init(context, bundle);
            }else{
                tempModule.init(context, null);
            }
        }

        healthCodeApi = HealthCodeApiFactory.Region.SmartHealthCard.getApi();
        healthCodeApi.initConfig(config);

        // The door-password icon is shown only when password passage is enabled.
        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);

        // ACTION_TIME_TICK fires once a minute. The receiver stays registered until onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(timeReceiver, filter);
    }

    /**
     * Writes the same formatted strings to the main and screen-saver clocks, so both always show
     * the same time.
     */
    private void formatDateTime(){
        Date date = new Date();
        String timeFormat = DateTimeUtil.getFormatTime(date);
        time.setText(timeFormat);
        String formatDate = DateTimeUtil.getFormatDate(date, context);
        dateWeek.setText(formatDate);

        screenSaverTime.setText(timeFormat);
        screenSaverDate.setText(formatDate);
    }


    /**
     * Value 1 selects the Wi-Fi icons and value 9 the Ethernet icons, each enabled or disabled by
     * that link's own connected check. Any other value counts as offline: the IP text is cleared
     * and, in stand-alone mode, the icon is hidden.
     */
    private void updateNetworkStatus(){
        networkStatus.setVisibility(View.VISIBLE);
        ipAddress.setText(NetworkUtil.getIp(context));

        int networkType = NetworkUtil.getNetworkType(context);
        switch (networkType){
            case 1:
                if(MyApplication.getMyApplication().isNetworkConnected(context)){
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                }else{
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                }
                break;
            case 9:
                if(EthernetDialog.isConnect(context)){
                    networkStatus.setImageResource(R.drawable.ic_ethernet_enable);
                }else{
                    networkStatus.setImageResource(R.drawable.ic_ethernet_disabled);
                }
                break;
            default:
                networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                ipAddress.setText("");
                if(DataSaveUtil.getInstance().isStandAlone()){
                    networkStatus.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The print icon appears only when printing is enabled. It shows the connected image only when
     * myBinder exists and reports a connection.
     */
    @Override
    protected void updateBluetoothStatus(){
        super.updateBluetoothStatus();
        if(config.isEnablePrinting()){
            printStatus.setVisibility(View.VISIBLE);
            if(myBinder != null && myBinder.isConnected()){
                printStatus.setImageResource(R.drawable.ic_bt_imaging);
            }else{
                printStatus.setImageResource(R.drawable.ic_bt_imaging_disabled);
            }
        }else{
            printStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the action: minute ticks refresh the clock and connectivity changes refresh
     * the network icon.
     */
    private final BroadcastReceiver timeReceiver =  new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(Intent.ACTION_TIME_TICK)){
                // 每分钟变化
                formatDateTime();
            }else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
                //网络状态监听
                updateNetworkStatus();
            }
        }
    };

    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onReadInfo(String s) {

        }

        @Override
        public void onCallback(SparseArray<String> tempArray, Bitmap imageBitmap) {

            if(tempArray == null){
                return;
            }

            // Works on a clone, so the array handed in by the module is never changed by the
            // compensation below.
            SparseArray<String> temps = tempArray.clone();

            // Adds the configured compensation to every reading of a copy, which is published
            // afterwards. For example, 36.2 with a compensation of 0.3 gives 36.5 before
            // formatting.
            double tc = config.getTemperatureCompensation();
            if(tc != 0){
                // The value is written back under its own key. The per-face lookup
                // currentTemp.get(i) in recognizeResult reads by the face's index.
                for (int i=0; i<temps.size(); i++){
                    // Each reading must be a numeric string for parseDouble to succeed.
                    double temp = Double.parseDouble(temps.valueAt(i));
                    temp += tc;
                    temps.put(temps.keyAt(i), TempUtils.format(temp));
                }
            }
            // Published only after every value has been compensated, so a reader never sees a
            // partly adjusted array.
            currentTemp = temps;


            // The face view gets the same compensated values as the recognition logic.
            faceView.setTempArray(temps);

            if(imageBitmap != null){
                // Posted to the handler so the ImageView is updated from the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //显示热成像图片
                        thermalImaging.setImageBitmap(imageBitmap);
                    }
                });
            }
        }
    };

    /**
     * Starts the temperature stream with this activity's callback, then refreshes the config,
     * clock, network and print status.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(tempModule != null){
            tempModule.start(tempModuleCallback);
        }

        config = DataSaveUtil.getInstance().getDevicesConfig();

        formatDateTime();
        updateNetworkStatus();
        updateBluetoothStatus();
        //更新Logo
        if(config.isShowLogo()){
            appLogo.setVisibility(View.VISIBLE);
            // Memory and disk caching are both skipped, so a logo file replaced at the same path
            // is reloaded.
            Glide.with(context).load(config.getLogoPath()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerInside().into(appLogo);
        }else{
            appLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the temperature stream while the activity is not in front; onResume restarts it.
     */
    @Override
    protected void onPause() {

        super.onPause();
        if(tempModule != null){
            tempModule.stop();
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and releases the temperature module.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(timeReceiver);

        if(tempModule != null){
            tempModule.onDestroy();
        }
    }

    /**
     * Time a face was last seen, set by onHaveFace. Zero means no no-face period has started, and
     * the first onNotFace call only records the time.
     */
    private long notHaveFaceTime;
    /**
     * True while the camera view is shown and the screen saver is collapsed.
     */
    private boolean isViewFace = true;

    /**
     * Uses the built-in image when no saver path is set or the custom saver is disabled, otherwise
     * the configured file. It then expands the saver and shows its clock.
     */
    private final Runnable resetSize = new Runnable() {
        @Override
        public void run() {
            if(null == config.getScreenSaverPath() || !config.isShowScreenSaver()){
                screenSaver.setImageResource(R.drawable.screen_saver);
            }else{
                screenSaver.setImageURI(Uri.fromFile(new File(config.getScreenSaverPath())));
            }
            AnimUtil.expand(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Measures how long no face has been seen. With a saver time of 30, the saver appears once
     * more than 30000 ms have passed, unless an input dialog is open. After 3000 ms the health
     * panel is hidden and any pending code result is dropped.
     */
    @Override
    public void onNotFace(){
        long currentTime = System.currentTimeMillis();

        if(notHaveFaceTime == 0){
            notHaveFaceTime = currentTime;
            return;
        }

        // Multiplying by 1000L makes the product a long, so large saver times cannot overflow int.
        if(currentTime - notHaveFaceTime > config.getScreenSaverTime() * 1000L){
            // Clearing isViewFace posts resetSize only once per idle period, until a face brings
            // the view back.
            if(isViewFace && !inputDialogShow){
                isViewFace = false;
                handler.post(resetSize);
            }
        }

        if(currentTime - notHaveFaceTime > 3000L){
            //隐藏人脸信息
            if(healthLayout.getVisibility() == View.VISIBLE){
                healthLayout.setVisibility(View.GONE);
                healthCodeResult = null;
            }
        }

    }

    /**
     * Every face resets the idle clock. The first face after the screen saver only collapses it
     * and returns false without passing the face on to super.onHaveFace.
     */
    @Override
    public boolean onHaveFace(Rect rect){
        notHaveFaceTime = System.currentTimeMillis();
        if(!isViewFace){
            AnimUtil.collapse(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.GONE);
            isViewFace = true;
            Log.i("face", "预览放大");
            return false;
        }
        return super.onHaveFace(rect);
    }

    /**
     * Back does not call super, so it opens the password dialog instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        showPassowrdDialog();
    }

    @Override
    protected boolean recognize(final MyFacePassDetectionResult result) {
        FacePassFace[] faceList = result.faceList;
        // A new leading track, different from the one last handled through the health code, hides
        // the previous person's panel.
        if(faceList != null && faceList.length > 0 && faceList[0].trackId != lastTrackId){
            if (healthLayout.getVisibility() == View.VISIBLE){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        healthLayout.setVisibility(View.GONE);
                    }
                });
            }
        }

        // The base handler runs first on the caller's thread; the decision is then posted so
        // recognizeResult runs on the handler after it.
        handlerRecognize(result);

        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(result);
            }
        });

        return true;
    }

    private void recognizeResult(MyFacePassDetectionResult result){
        FacePassFace[] faceList = result.faceList;
        if(faceList == null || faceList.length ==0){
            return;
        }

        // 判断人脸是否离开的逻辑
        if(lsa.size() > 0){
            List<Long> removeKeyList = new ArrayList<>();
            for(int i=0;i<lsa.size();i++){
                FaceHandlerResult faceResult = lsa.valueAt(i);
                long trackId = faceResult.getTrackId();
                boolean remove = true;
                for(int n =0;n<faceList.length;n++){
                    if(faceList[n].trackId == trackId){
                        remove = false;
                        break;
                    }
                }
                if(remove){
                    removeKeyList.add(trackId);
                }
            }

            if(removeKeyList.size() > 0){
                for (Long trackId : removeKeyList){
                    lsa.remove(trackId);

                    if(healthLayout.getVisibility() == View.VISIBLE){
                        if(currentResult != null && currentResult.getTrackId() == trackId){
                            healthLayout.setVisibility(View.GONE);
                        }
                    }

                    Log.i("pass", "用户已经离开, trackId "+ trackId);
                }
            }
        }


        // Only faces with an lsa entry that is not yet saved are handled. setSave(true) after a
        // decision limits each track to one record.
        for (int i=0;i<faceList.length;i++){

            FacePassFace face = faceList[i];
            FaceHandlerResult faceResult = lsa.get(face.trackId);

            if(faceResult == null) {
                continue;
            } else {
                if (faceResult.isSave()) {
                    continue;
                }
            }

            long currentTimeMillis = System.currentTimeMillis();

            // In single-person mode with temperature on, a face narrower than nearFaceWidth is
            // skipped. For example, a width of 120 against a limit of 150 plays the come-closer
            // prompt, at most once per playInterval, and restarts the face's measurement clock.
            if(!config.isMultiPersonRecognition()){
                //单人识别
                int currentFaceWidth = faceResult.getCurrentFaceWidth();
                if (config.getTemperature() == 1 && currentFaceWidth < config.getNearFaceWidth()){
                    if(currentTimeMillis - lastToastTime > playInterval) {
                        lastToastTime = currentTimeMillis;
                        soundManager.playNear();
                    }
                    lastRecognizeTime = currentTimeMillis;
                    faceResult.setTime(currentTimeMillis);
                    Log.i("face", "人脸框太小 "+currentFaceWidth);
                    continue;
                }
            }

            // With mask detection on, a value of 0 skips the face silently. A value of 1 plays the
            // wear-mask prompt, throttled, and skips it. Any other value lets the face continue.
            if(config.getMaskDetection() == 1){
                if(result.respirator.get(i) == 0){
                    continue;
                }else if(result.respirator.get(i) == 1){
                    if(currentTimeMillis - lastToastTime > playInterval) {
                        lastToastTime = currentTimeMillis;
                        lastRecognizeTime = currentTimeMillis;
                        soundManager.playWearMasks();
                        faceResult.setTime(currentTimeMillis);
                    }
                    continue;
                }
            }


            // With no reading for this face the value stays "0.0", which a positive tempStart
            // sends to the re-measure branch.
            String temp = "0.0";
            CurrentRecord record = new CurrentRecord();

            if(faceResult.isFaceSuccess()){
                //人脸识别结果
                String faceToken = faceResult.getFaceToken();
                int userType = 0;

                DevUser devUser =  devUserDao.selectUserByFaceToken(faceResult.getFaceToken());

                // A status of 1 denies the user with a toast, red lamp and fail sound, throttled
                // by playInterval. Nothing is saved, so the face is checked again on later frames.
                if(devUser != null && devUser.getStatus() != null  && devUser.getStatus() == 1){
                    Log.i("face", "用户被禁用了");
                    String name = devUser.getUserName();
                    if(currentTimeMillis - lastToastTime > playInterval) {
                        lastToastTime = currentTimeMillis;
                        Toasty.error(context, name + " "+LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                        LampLightUtil.openRed();
                        soundManager.playFail();
                    }
                    continue;
                }

                String name = null;

                // userType is 1 for a device user and 2 for a visitor. When neither matches, the
                // face token is deleted from the FacePass handler, any exception is ignored, and
                // the record is still written with a null name and type 0.
                if(devUser != null){
                    name = devUser.getUserName();
                    userType = 1;
                    record.setDevUserId(devUser.getId());
                    record.setUserCode(devUser.getUserCode());
                } else {
                    //检查是否是访客
                    VisVisitor visVisitor = visitorDao.selectUserByFaceToken(faceResult.getFaceToken());
                    if (visVisitor != null) {
                        name = visVisitor.getVisName();
                        userType = 2;
                        record.setDevUserId(visVisitor.getId());
                        record.setUserCode(visVisitor.getVisPhone());
                    } else {
                        try {
                            mFacePassHandler.deleteFace(faceResult.getFaceToken().getBytes());
                        } catch (FacePassException e) {

                        }
                    }
                }

                record.setUserName(name);
                record.setFaceToken(faceToken);
                record.setDevSn(devicesSn);
                record.setUserType(userType);
                record.setPassType(0);

                boolean allowPassage;

                if (config.getTemperature() == 1) {

                    // The face must have been tracked for at least the module's measurement time
                    // since faceResult's time. For example, with 1500 ms and a face timed 1000 ms
                    // ago, it is skipped for now.
                    long tempMeasureTime = TempModuleUtil.measurementTime(config);

                    if (config.getTemperature() == 1 && currentTimeMillis - faceResult.getTime() < tempMeasureTime) {
                        //如果创建时间小于时间模块测量时间不进行处理
                        Log.i("face", "测温需要 " + tempMeasureTime);
                        continue;
                    }

                    if (currentTemp != null) {
                        String t = currentTemp.get(i);
                        if (t != null) {
                            temp = t;
                        }
                    }

                    double t = Double.parseDouble(temp);

                    record.setTemp(temp);

                    // With tempStart 35.0 and tempEnd 37.3, a reading of 34.0 asks for a retake,
                    // 36.5 passes with a green lamp, and 37.8 is denied with a red lamp but is
                    // still recorded.
                    if (t < config.getTempStart()) {
                        //小于开始测量温度
                        if(currentTimeMillis - lastToastTime > playInterval) {
                            lastToastTime = currentTimeMillis;
                            soundManager.playReTemp();
                        }
                        faceResult.setTime(currentTimeMillis);
                        // Only this face is skipped, so the remaining faces in this frame are still
                        // handled.
                        continue;
                    }else if (t >= config.getTempStart() && t <= config.getTempEnd()) {
                        allowPassage = true;
                        soundManager.playTempNormal(name, temp);
                        LampLightUtil.openGreen();
                        record.setNormal(true);
                    }else{
                        allowPassage = false;
                        soundManager.playTempAbnormal(name, temp);
                        LampLightUtil.openRed();
                        record.setNormal(false);
                    }
                }else{
                    allowPassage = true;
                    soundManager.playPass(name);
                    LampLightUtil.openGreen();
                    record.setNormal(true);
                }

                record.setAllowPassage(allowPassage);

                saveRecordNew(faceResult, record);

                // Clearing lastRecognizeTime and stamping lastToastTime makes later prompts wait a
                // full playInterval after this announcement.
                lastRecognizeTime = 0L;
                lastToastTime = currentTimeMillis;

                // The door opens only for an allowed pass; denied results are still saved and the
                // face is marked done.
                if(allowPassage){
                    // 开门
                    GPIOUtil.openDoor(handler);
                }
                faceResult.setSave(true);

            }else{
                //人脸未识别成功，按健康码处理

                lastTrackId = faceResult.getTrackId();

                // Needs a result that showQrCode produced within the last 3 s, before
                // resetCodeStatus clears the flag; otherwise the face waits.
                if(codeParsingComplete && healthCodeResult != null){
                    String name = healthCodeResult.getName();
                    String code = healthCodeResult.getCode();

                    record.setUserName(name);
                    // For code-based passes the record stores the health code as its face token,
                    // with user type 0 and pass type 2.
                    record.setFaceToken(code);
                    record.setDevSn(devicesSn);
                    record.setUserType(0);
                    record.setPassType(2);

                    boolean allowPassage;

                    if(config.getTemperature() == 1){
                        temp = "0.0";
                        if (currentTemp != null){
                            String t=currentTemp.get(i);
                            if(t!=null){
                                temp = t;
                            }
                        }

                        double t = Double.parseDouble(temp);
                        record.setTemp(temp);

                        // StrUtil.hide replaces every character after the first with '*', so
                        // "Alice" is announced as "A****".
                        String simpleName = name != null ? StrUtil.hide(name, 1, name.length()) : null;

                        if(t<config.getTempStart()){
                            //小于开始测量温度
                            if(currentTimeMillis - lastToastTime > playInterval) {
                                lastToastTime = currentTimeMillis;
                                soundManager.playReTemp();
                            }
                            faceResult.setTime(currentTimeMillis);
                            // This returns from the whole frame, and the code result is kept, so
                            // the next frame can try this face again while the 3 s window lasts.
                            return;
                        }else if (t >= config.getTempStart() && t <= config.getTempEnd()) {
                            allowPassage = true;
                            record.setNormal(true);
                            // The temperature colour overwrites the background that showQrCode set
                            // from the code level.
                            tempView.setTextColor(getResources().getColor(R.color.green));
                            healthLayout.setBackgroundResource(R.color.green);
                        }else{
                            //不通行 异常
                            allowPassage = false;
                            record.setNormal(false);
                            healthLayout.setBackgroundResource(R.color.red);
                            tempView.setTextColor(getResources().getColor(R.color.red));
                        }

                        tempView.setText(TempUtils.format(temp, config));

                        // Level 0 follows the temperature outcome, while levels 1 and 2 deny
                        // regardless of temperature. Any other level leaves the temperature
                        // decision in place without a sound or lamp here.
                        if (healthCodeResult.getLevel() == 0){
                            if (allowPassage){
                                soundManager.playTempNormal(simpleName, temp);
                                LampLightUtil.openGreen();
                            }else{
                                soundManager.playTempAbnormal(simpleName, temp);
                                LampLightUtil.openRed();
                            }
                        }else if (healthCodeResult.getLevel() == 1){
                            allowPassage = false;
                            soundManager.playFail();
                            LampLightUtil.openRed();
                        }else if (healthCodeResult.getLevel() == 2){
                            allowPassage = false;
                            soundManager.playFail();
                            LampLightUtil.openRed();
                        }

                    }else{

                        // Without temperature checking, only level 0 passes. Every other level is
                        // denied, and levels 1 and 2 also get the red lamp and fail sound.
                        name = name != null ? StrUtil.hide(name, 1, name.length()) : null;

                        record.setNormal(true);
                        tempView.setText("");

                        if (healthCodeResult.getLevel() == 0){
                            allowPassage = true;
                            soundManager.playPass(name);
                            LampLightUtil.openGreen();
                        }else{
                            if (healthCodeResult.getLevel() == 1){
                                LampLightUtil.openRed();
                                soundManager.playFail();
                            }else if (healthCodeResult.getLevel() == 2){
                                LampLightUtil.openRed();
                                soundManager.playFail();
                            }
                            allowPassage = false;
                        }
                    }

                    record.setImmunizationInfo(healthCodeResult.getImmunizationInfo());
                    record.setAllowPassage(allowPassage);

                    saveRecordNew(faceResult, record);

                    lastRecognizeTime = 0L;
                    lastToastTime = currentTimeMillis;

                    if(allowPassage){
                        // 开门
                        GPIOUtil.openDoor(handler);
                    }
                    faceResult.setSave(true);

                    // Consuming the result here means one scan can admit at most one face. The
                    // panel is then shown for this person until the track changes or the face is
                    // gone for 3 s.
                    healthCodeResult = null;
                    codeParsingComplete = false;
                    healthLayout.setVisibility(View.VISIBLE);
                    lastTrackId = faceResult.getTrackId();
                }
                else{
                    Log.i("code", "等待刷健康码...");
                }
            }
        }
    }


    /**
     * Resets the idle timer and collapses the screen saver if it is up. Scans are dropped while
     * the panel is visible or within 3000 ms of the last accepted scan: for example, a scan at
     * 2500 ms is ignored and one at 3200 ms is accepted.
     */
    @Override
    protected void scanCallBack(String scanResult) {

        Log.i("scan", "刷到二维码/条码: " + scanResult);

        handler.post(new Runnable() {
            @Override
            public void run() {
                onHaveFace(null);
            }
        });

        if(healthLayout.getVisibility() == View.VISIBLE){
            Log.i("scan", "上一个条码正在处理中...(1)");
            return;
        }
        if(System.currentTimeMillis() - lastScanTime < 3000L){
            Log.i("scan", "上一个条码正在处理中...(2)");
            return;
        }
        lastScanTime  = System.currentTimeMillis();

        // The lookup is asynchronous. On success the result is shown on the handler, and
        // resetCodeStatus ends the matching window 3 s later.
        healthCodeApi.httpPostFromCode(scanResult, new HealthCodeCallback() {
            @Override
            public void onSuccess(final HealthCodeResult healthCodeResult) {
                Log.i("code", "解码完成: "+ healthCodeResult);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showQrCode(healthCodeResult);
                    }
                });

                handler.postDelayed(resetCodeStatus, 3000L);

            }

            @Override
            public void onFail(RuntimeException  e) {
                Log.i("code", "解码处理异常", e);
                healthCodeResult = null;
                String msg = e.getMessage();
                showParseError(msg);
            }
        });
    }


    /**
     * Level -1 is reported as an unreadable or expired code and is not stored. Levels 0, 1 and 2
     * set the panel colours, and any other level keeps the previous colours but is still stored.
     */
    private void showQrCode(HealthCodeResult healthCodeResult){
        if(healthCodeResult.getLevel() == -1){
            showParseError("健康码识别错误或已失效");
            return;
        }

        if (healthCodeResult.getLevel() == 0){//绿码
            healthLayout.setBackgroundResource(R.color.green);
            qrcode.setImageResource(R.drawable.ic_qr_code_green);
            immunizationCompletedCount.setTextColor(getResources().getColor(R.color.green));
        } else if (healthCodeResult.getLevel() == 1){//黄码
            healthLayout.setBackgroundResource(R.color.yellow);
            qrcode.setImageResource(R.drawable.ic_qr_code_yellow);
            immunizationCompletedCount.setTextColor(getResources().getColor(R.color.yellow));
        }else if (healthCodeResult.getLevel() == 2){//红码
            healthLayout.setBackgroundResource(R.color.red);
            qrcode.setImageResource(R.drawable.ic_qr_code_red);
            immunizationCompletedCount.setTextColor(getResources().getColor(R.color.red));
        }

        this.healthCodeResult = healthCodeResult;
        // The result and the flag are set together; recognizeResult needs both before pairing a
        // face with this code.
        codeParsingComplete = true;

        forceResetMessage(lastTrackId);

        String localname = healthCodeResult.getName();
        if (localname != null){
            localname = StrUtil.hide(localname, 1, localname.length());
        }
        name.setText(localname);
        id.setText(healthCodeResult.getCode());
        // getImmunizationInfo must return a non-null value here, since its completed count is read
        // directly.
        immunizationCompletedCount.setText(String.format("%d %s", healthCodeResult.getImmunizationInfo().getCompletedCount(), LanguageUtil.i18n("次")));
        String format = DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        scanDateTime.setText(format);
    }


    /**
     * Posts to the handler so it can be called from the API callback thread, then shows the
     * warning with the fail sound.
     */
    private void showParseError(final String message){

        handler.post(new Runnable() {
            @Override
            public void run() {
                showWarning(message);
                soundManager.playFail();
            }
        });
    }

    /**
     * True from showQrCode until recognizeResult consumes the result or resetCodeStatus runs.
     */
    private boolean codeParsingComplete;
    private FaceHandlerResult currentResult;
    /**
     * Time of the last accepted scan, used for the 3000 ms scan throttle.
     */
    private long lastScanTime = 0L;
    /**
     * Track of the face last handled through the health-code branch; recognize compares the
     * leading face against it.
     */
    private long lastTrackId;

    /**
     * Ends the 3 s window after a successful lookup. Only the flag is cleared, which is enough
     * because recognizeResult requires both it and the stored result.
     */
    private Runnable resetCodeStatus =new Runnable() {
        @Override
        public void run() {
            if(codeParsingComplete){
                codeParsingComplete = false;
            }
        }
    };
}
