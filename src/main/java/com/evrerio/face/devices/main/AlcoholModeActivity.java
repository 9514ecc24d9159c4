/*
 * Runs a face-recognition kiosk screen that checks a recognized person's stranger status, mask,
 * temperature and registration, and then either opens the door or takes a registered user through
 * a step-by-step alcohol test shown in fragments. Detection frames arrive in recognize, which
 * passes them to the base class and then posts recognizeResult to the handler, so filtering,
 * record building and door control run there. The step fragments call nextBlow, blowError,
 * nextInputLicensePlate, nextConfirm and confirmCompletion, and each call stores the latest
 * Alcohol and updates currentRecord. showFragment sets currentRecord before any of these calls.
 * Idle detection in onNotFace and onHaveFace shows and hides a screen saver.
 * releaseLastTrackRunnable clears the last handled track and the test screen after a delay.
 */
package com.evrerio.face.devices.main;

import android.app.FragmentTransaction;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrerio.face.R;
import com.evrerio.face.devices.activity.CameraCalibrationActivity;
import com.evrerio.face.devices.alcohol.Alcohol;
import com.evrerio.face.devices.alcohol.AlcoholBaseFragment;
import com.evrerio.face.devices.alcohol.Step1ScenesFragment;
import com.evrerio.face.devices.alcohol.Step2BlowFragment;
import com.evrerio.face.devices.alcohol.Step3LicensePlateFragment;
import com.evrerio.face.devices.alcohol.Step4ConfirmFragment;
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
 * Relies on inherited state from BluetoothPrintActivity: handler, config, soundManager,
 * tempModule, faceView, the lsa table of per-track results keyed by track id, and the timing
 * fields lastToastTime, lastRecognizeTime and playInterval.
 */
public class AlcoholModeActivity extends BluetoothPrintActivity {

    private ImageView appLogo;
    private TextView time;
    private TextView dateWeek;
    private ImageView thermalImaging;
    private ImageView networkStatus;
    private ImageView printStatus;
    private TextView ipAddress;

    private ImageView openDoorPassword;

    private LinearLayout screenSaverDateTimeLayout;
    private TextView screenSaverTime;
    private TextView screenSaverDate;

    private ImageView screenSaver;
    private View statusLayout;

    // Container for the alcohol test step fragments
    protected FrameLayout fragmentLayout;

    /**
     * Holds the step fragment set by nextBlow, nextInputLicensePlate or nextConfirm, so that
     * cleanFragment can remove it. It is left as is when it is null.
     */
    private AlcoholBaseFragment currentFragment;

    // Latest temperatures from the measuring module
    protected volatile SparseArray<String> currentTemp;

    /**
     * currentRecord, currentUser and currentResult describe the person being tested. showFragment
     * sets them and cleanFragment sets them back to null.
     */
    protected CurrentRecord currentRecord;

    protected DevUser currentUser;

    /**
     * Its track id lets recognizeResult close the test screen when this person leaves the camera
     * view.
     */
    protected FaceHandlerResult currentResult;

    /**
     * Track id of the last face that produced a record. releaseLastTrackRunnable uses it to drop
     * and reset that track.
     */
    protected long lastTrackId;

    protected DevUserDao devUserDao;

    // Time a face was last seen, used for the screen saver
    private long notHaveFaceTime;

    /**
     * Test state passed between the step fragments. Each step callback replaces it with the
     * instance it receives, and updateCurrentRecord copies its fields into the record.
     */
    private Alcohol alcohol;

    /**
     * Runs before onCreate, so the layout id and irEnable are ready when the base class builds the
     * screen. irEnable is true only when binocular living is on and the living mode equals 1.
     */
    public AlcoholModeActivity() {
        layoutResID = R.layout.activity_alcohol_mode;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recognizeResult uses this DAO to look up registered users by face token.
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        thermalImaging = findViewById(R.id.thermal_imaging);
        // A long press on the thermal image hides any open test screen before it asks for the
        // password.
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(fragmentLayout.getVisibility() == View.VISIBLE){
                    fragmentLayout.setVisibility(View.GONE);
                }
                showPassowrdDialog();
                return true;
            }
        });

        openDoorPassword = findViewById(R.id.openDoorPassword);
        // The door password dialog opens only when no alcohol test is on screen.
        openDoorPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fragmentLayout.getVisibility() != View.VISIBLE){
                    showOpenDoorDialog();
                }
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

        fragmentLayout = findViewById(R.id.fragment_layout);
        config = DataSaveUtil.getInstance().getDevicesConfig();

        // The temperature module is built only when temperature measuring is on. Module type 1
        // also loads the saved camera calibration rectangle, and type 2 gets the stored ratio in a
        // bundle under the key "ratio".
        if(config.getTemperature() == 1){
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            if(config.getTemperatureMeasuringModule() == 1){
                tempModule.init(context,null);
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            }else if(config.getTemperatureMeasuringModule() == 2){
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            }else{
                tempModule.init(context,null);
            }
        }

        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // ACTION_TIME_TICK arrives once a minute, so the clocks update each minute, and
        // connectivity changes refresh the network icon. onDestroy unregisters this receiver.
        registerReceiver(timeReceiver,filter);
    }

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(Intent.ACTION_TIME_TICK)){
                formatDateTime();
            }else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
                updateNetworkStatus();
            }
        }
    };

    /**
     * Tapping the status bar shows the IP address with a QR code for 10 seconds. The early return
     * while the address is visible keeps repeated taps from posting more hide callbacks. Tapping
     * the logo plays the doorbell.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.statusLayout){
                if(ipAddress.getVisibility() == View.VISIBLE){
                    return;
                }
                String ip = NetworkUtil.getIp(context);
                ipAddress.setText(ip);
                ipAddress.setVisibility(View.VISIBLE);
                if(ip != null && ip.trim().length() > 0){
                    // Show a QR code for the device's web address
                    try {
                        Bitmap qrCodeBitmap = EncodingHandler.createQRCode("http://" + ip + ":8080", 100);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), qrCodeBitmap);
                        // setCompoundDrawables draws a drawable at its own bounds, so the bounds
                        // must be set here or the drawable stays empty.
                        drawable.setBounds(0, 0, 100, 100);
                        ipAddress.setCompoundDrawables(null,drawable,null,null);
                    }catch (Exception e){
                        Log.i("qrcode","\u751f\u6210\u4e8c\u7ef4\u7801\u5f02\u5e38");
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ipAddress.setVisibility(View.GONE);
                    }
                }, 10000L);
            }else if(v == appLogo){
                soundManager.playDoorbell(handler);
            }
        }
    };

    /**
     * Builds the time and date strings once from the same Date, so the header and the screen saver
     * always show identical text.
     */
    private void formatDateTime() {
        Date now = new Date();
        String timeStr = DateTimeUtil.getFormatTime(now);
        time.setText(timeStr);

        String dataStr = DateTimeUtil.getFormatDate(now,context);
        dateWeek.setText(dataStr);

        screenSaverTime.setText(timeStr);
        screenSaverDate.setText(dataStr);
    }


    /**
     * Chooses the network icon from the active network type. Ethernet and Wi-Fi show an enabled or
     * disabled icon depending on the connection. Any other type shows the disabled Wi-Fi icon and
     * clears the IP, and in stand-alone mode it hides the icon.
     */
    private void updateNetworkStatus() {
        networkStatus.setVisibility(View.VISIBLE);
        ipAddress.setText(NetworkUtil.getIp(context));
        switch (NetworkUtil.getNetworkType(context)){
            case ConnectivityManager.TYPE_ETHERNET:
                if(EthernetDialog.isConnect(context)){
                    networkStatus.setImageResource(R.drawable.ic_ethernet_enable);
                }else {
                    networkStatus.setImageResource(R.drawable.ic_ethernet_disabled);
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                if(MyApplication.getMyApplication().isNetworkConnected(context)){
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                }else{
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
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
        if(config.isShowLogo()){
            appLogo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(config.getLogoPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside().into(appLogo);
        }else{
            appLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(tempModule != null){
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
        unregisterReceiver(timeReceiver);
        if(tempModule != null){
            tempModule.onDestroy();
        }
    }

    /**
     * Publishes each temperature reading for recognizeResult. recognizeResult reads
     * currentTemp.get(i) with the face's index in the frame, so keys are matched to faces by
     * position. The thermal image is set through handler.post.
     */
    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onCallback(SparseArray<String> sparseArray, final Bitmap bitmap) {
            // A null array leaves currentTemp at its previous reading and does not update the
            // image.
            if(sparseArray == null){
                return;
            }

            SparseArray<String> temps = sparseArray.clone();
            // When compensation is exactly 0.0, this loop is skipped and the copied strings are
            // published unchanged.
            if(config.getTemperatureCompensation() != 0.0){
                for (int i = 0; i < temps.size(); i++) {
                    double temp = Double.parseDouble(temps.valueAt(i));
                    // Compensation is applied to a copy, which is published afterwards. For
                    // example, 36.2 plus 0.3 gives 36.5 before formatting.
                    temps.put(temps.keyAt(i),TempUtils.format(temp + config.getTemperatureCompensation()));
                }
            }
            // The field is volatile, so the posted recognizeResult sees the newest array after
            // this assignment.
            currentTemp = temps;

            faceView.setTempArray(temps);
            if(bitmap != null){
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

    /**
     * false while the screen saver is shown. onNotFace sets it to false and onHaveFace sets it
     * back to true.
     */
    private boolean isViewFace = true;

    // Shows the screen saver
    private final Runnable resetSize = new Runnable() {
        @Override
        public void run() {
            // The custom image is used only when a path is set and the screen saver option is
            // enabled. Otherwise the built-in drawable is shown.
            if(config.getScreenSaverPath() != null && config.isShowScreenSaver()){
                screenSaver.setImageURI(Uri.fromFile(new File(config.getScreenSaverPath())));
            }else{
                screenSaver.setImageResource(R.drawable.screen_saver);
            }
            AnimUtil.expand(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onNotFace() {
        long currentTime = System.currentTimeMillis();
        if(notHaveFaceTime == 0){
            notHaveFaceTime = currentTime;
        }else{
            // The screen saver starts after getScreenSaverTime seconds, so 30 means 30000 ms. It
            // is posted once, because isViewFace turns false, and never while an input dialog is
            // open.
            if(currentTime - notHaveFaceTime > (config.getScreenSaverTime() * 1000L)
                    && isViewFace && !inputDialogShow){
                isViewFace = false;
                handler.post(resetSize);
            }
            // After show_fragment_time (30 s) with no face, an open test screen is hidden.
            if((currentTime - notHaveFaceTime) > show_fragment_time && fragmentLayout.getVisibility() == View.VISIBLE){
                fragmentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onHaveFace(Rect rect) {
        notHaveFaceTime = System.currentTimeMillis();
        if(!isViewFace){
            // Hide the screen saver and skip this frame
            AnimUtil.collapse(screenSaver);
            screenSaverDateTimeLayout.setVisibility(View.GONE);
            isViewFace = true;
            Log.i("face","\u9884\u89c8\u653e\u5927");
            return false;
        }
        return super.onHaveFace(rect);
    }

    @Override
    public void onBackPressed() {
        showPassowrdDialog();
    }

    @Override
    protected boolean recognize(final MyFacePassDetectionResult facePassDetectionResult) {
        if(fragmentLayout.getVisibility() == View.VISIBLE){
            // An alcohol test is in progress
            return true;
        }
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
     * Works in two passes. First it drops lsa entries whose track ids are missing from this frame.
     * Then it runs each remaining face through checks in a fixed order: stranger, mask,
     * measurement wait, distance, registration, temperature. Any failed check skips only that
     * face.
     */
    protected void recognizeResult(MyFacePassDetectionResult facePassDetectionResult){
        FacePassFace[] faceList = facePassDetectionResult.faceList;
        // An empty frame returns early, so departures are detected only on frames that contain at
        // least one face.
        if(faceList == null || faceList.length == 0){
            return;
        }

        if(lsa.size() > 0){
            // Collect track ids that are no longer in the frame
            List<Long> removeTrackIdList = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult faceHandlerResult = lsa.valueAt(i);
                boolean difference = true;
                for (int j = 0; j < faceList.length; j++) {
                    if(faceList[j].trackId == faceHandlerResult.getTrackId()){
                        difference = false;
                        break;
                    }
                }
                if(difference){
                    removeTrackIdList.add(faceHandlerResult.getTrackId());
                }
            }

            if(removeTrackIdList.size() > 0){
                for (Long trackId : removeTrackIdList) {
                    // Removing departed tracks here means a returning person gets a new track id
                    // and a new entry from the base class.
                    lsa.remove(trackId);

                    // Close the test screen if its person has left
                    if(fragmentLayout.getVisibility() == View.VISIBLE
                            && currentResult != null && currentResult.getTrackId() == trackId){
                        fragmentLayout.setVisibility(View.GONE);
                    }

                    // The pending reset is cancelled only when the last recognized track departs,
                    // because its entry has already been removed here.
                    if(trackId == lastTrackId){
                        handler.removeCallbacks(releaseLastTrackRunnable);
                    }
                    Log.i("pass","\u7528\u6237\u5df2\u7ecf\u79bb\u5f00, trackId " + trackId);
                }
            }
        }

        for (int i = 0; i < faceList.length; i++) {
            FacePassFace mFacePassFace = faceList[i];
            FaceHandlerResult faceHandlerResult = lsa.get(mFacePassFace.trackId);
            // Skips faces with no entry in lsa and faces already saved. setSave(true) further down
            // ensures each track produces at most one record.
            if(faceHandlerResult == null || faceHandlerResult.isSave()){
                continue;
            }

            long currentTimeMillis = System.currentTimeMillis();

            // Strangers are not allowed to pass
            if(config.getStrangersPass() == 0 && !faceHandlerResult.isFaceSuccess()){
                if(currentTimeMillis - lastToastTime > playInterval){
                    lastToastTime = currentTimeMillis;
                    Toasty.error(context, LanguageUtil.i18n("\u672a\u767b\u5f55"),Toast.LENGTH_SHORT,true).show();
                    soundManager.playFail();

                    lsa.remove(mFacePassFace.trackId);
                    forceResetMessage(faceHandlerResult.getFacePassDetectionResult());
                }
                continue;
            }

            // Mask detection
            if(config.getMaskDetection() == 1){
                // The respirator value is read by face index. Value 0 skips the face silently,
                // value 1 plays the mask prompt and restarts the face's timer, and any other value
                // goes on to the next checks.
                if(facePassDetectionResult.respirator.get(i) == 0){
                    continue;
                }
                if(facePassDetectionResult.respirator.get(i) == 1){
                    if(currentTimeMillis - lastToastTime > playInterval){
                        lastToastTime = currentTimeMillis;
                        lastRecognizeTime = currentTimeMillis;
                        soundManager.playWearMasks();
                        faceHandlerResult.setTime(currentTimeMillis);
                    }
                    continue;
                }
            }

            long measurementTime = TempModuleUtil.measurementTime(config);
            // The face must have been tracked for at least measurementTime since its stored time.
            // For example, with 1500 ms and a time stored 1000 ms ago, the face waits.
            if(config.getTemperature() == 1 && (currentTimeMillis - faceHandlerResult.getTime() < measurementTime)){
                Log.i("face","\u6d4b\u6e29\u9700\u8981 " + measurementTime);
                continue;
            }

            // The near-face width check runs only in single-person mode with temperature on. It
            // restarts the face's timer, so the measurement wait begins again once the person
            // steps closer.
            if(!config.isMultiPersonRecognition()){
                // The face is too far away for measuring temperature
                int currentFaceWidth = faceHandlerResult.getCurrentFaceWidth();
                if(config.getTemperature() == 1 && currentFaceWidth < config.getNearFaceWidth()){
                    if(currentTimeMillis - lastToastTime > playInterval){
                        lastToastTime = currentTimeMillis;
                        soundManager.playNear();
                    }

                    lastRecognizeTime = currentTimeMillis;
                    faceHandlerResult.setTime(currentTimeMillis);
                    Log.i("face","\u4eba\u8138\u6846\u592a\u5c0f " + currentFaceWidth);
                    continue;
                }
            }
            // Defaults describe an allowed stranger with the translated visitor name and no face
            // token. allowPassage starts true and only an out-of-range temperature sets it to
            // false.
            CurrentRecord record = new CurrentRecord();
            record.setPassType(0);
            String userName = LanguageUtil.i18n("\u8bbf\u5ba2");
            String faceToken = null;
            boolean allowPassage = true;
            boolean isNormal = false;
            DevUser mCurrentUser = null;
            // 0 stranger, 1 user, 2 visitor
            int userType = 0;
            // The face token is looked up first among registered users and then among visitors. A
            // token that matches neither is deleted from the recognizer's library, and a failure
            // there is ignored.
            if(faceHandlerResult.isFaceSuccess()){
                faceToken = faceHandlerResult.getFaceToken();
                mCurrentUser = devUserDao.selectUserByFaceToken(faceHandlerResult.getFaceToken());
                // Status 1 denies passage before any record is built, so no record is saved for
                // this face.
                if(mCurrentUser != null && mCurrentUser.getStatus() != null
                        && mCurrentUser.getStatus() == 1){
                    // Disabled user
                    Log.i("face","\u7528\u6237\u88ab\u7981\u7528\u4e86");
                    userName = mCurrentUser.getUserName();
                    if(currentTimeMillis - lastToastTime > playInterval){
                        lastToastTime = currentTimeMillis;
                        Toasty.error(context, userName + " " +LanguageUtil.i18n("\u7981\u6b62\u901a\u884c"),Toast.LENGTH_SHORT,true).show();
                        LampLightUtil.openRed();
                        soundManager.playFail();
                    }
                    continue;
                }

                if(mCurrentUser != null){
                    userName = mCurrentUser.getUserName();
                    allowPassage = true;
                    record.setDevUserId(mCurrentUser.getId());
                    record.setUserCode(mCurrentUser.getUserCode());
                    userType = 1;
                }else{
                    VisVisitor visitor = visitorDao.selectUserByFaceToken(faceHandlerResult.getFaceToken());
                    if(visitor != null){
                        userName = visitor.getVisName();
                        allowPassage = true;
                        record.setDevUserId(visitor.getId());
                        record.setUserCode(visitor.getVisPhone());
                        userType = 2;
                    }else{
                        // Face is in the face library but belongs to nobody, remove it
                        try {
                            mFacePassHandler.deleteFace(faceHandlerResult.getFaceToken().getBytes());
                        }catch (FacePassException e){

                        }
                    }

                }

            }
            record.setUserName(userName);
            record.setFaceToken(faceToken);
            record.setDevSn(devicesSn);
            record.setUserType(userType);
            // Temperature is taken from the reading with the same index as the face. A missing
            // reading stays "0.0", which fails the lower bound whenever tempStart is above 0, so
            // the person is asked to measure again.
            String tempStr = "0.0";
            int tempType = 0;
            record.setTemp(tempStr);
            if(config.getTemperature() == 1){
                if(currentTemp != null){
                    String temp = currentTemp.get(i);
                    tempStr = temp != null ? temp : tempStr;
                }

                double temp = Double.parseDouble(tempStr);
                record.setTemp(tempStr);
                // For example, with a range of 35.0 to 37.3: 34.0 asks to measure again, 36.5 is
                // normal with a green lamp, and 38.0 is abnormal with a red lamp and allowPassage
                // set to false.
                if(temp < config.getTempStart()){
                    // Temperature below the valid range, measure again
                    if(currentTimeMillis - lastToastTime > playInterval){
                        lastToastTime = currentTimeMillis;
                        soundManager.playReTemp();
                    }
                    faceHandlerResult.setTime(currentTimeMillis);
                    // Only this face is skipped; the rest of this frame's faces are handled. The
                    // track's time is reset, so the measurement wait in the check above starts
                    // over.
                    continue;
                }else if(temp >= config.getTempStart() && temp <= config.getTempEnd()){
                    soundManager.playTempNormal(userName,tempStr,17);
                    LampLightUtil.openGreen();
                    isNormal = true;
                    tempType = 1;
                }else{
                    soundManager.playTempAbnormal(userName,tempStr);
                    LampLightUtil.openRed();
                    isNormal = false;
                    allowPassage = false;
                }
            }else{
                // With temperature off, every face that reaches this point counts as normal and
                // the lamp turns green.
                isNormal = true;
                tempType = 0;
                LampLightUtil.openGreen();
            }
            record.setAllowPassage(allowPassage);
            record.setNormal(isNormal);
            // Marks the face as handled and remembers its track, so later frames skip it and
            // releaseLastTrackRunnable can reset it.
            lastRecognizeTime = 0;
            lastToastTime = currentTimeMillis;
            lastTrackId = faceHandlerResult.getTrackId();
            faceHandlerResult.setSave(true);

            // Only registered users who are allowed to pass take the alcohol test. Visitors,
            // allowed strangers and people with an abnormal temperature get their record saved at
            // once, and the door opens only when passage is allowed.
            if(mCurrentUser != null && allowPassage){
                // Registered users go through the alcohol test
                showFragment(faceHandlerResult,mCurrentUser,record);
            }else{
                // A nonzero tempType means the temperature was in range, so the temperature
                // announcement plays. Otherwise the pass announcement plays only when passage is
                // allowed.
                if(tempType != 0){
                    soundManager.playTempNormal(userName,tempStr);
                }else{
                    if(allowPassage){
                        soundManager.playPass(userName);
                    }
                }
                record.setAllowPassage(allowPassage);
                saveRecordNew(faceHandlerResult,record);
                releaseLastTrackId();
                if(allowPassage){
                    GPIOUtil.openDoor(handler);
                }
            }
        }
    }

    /**
     * Cancels any pending run and starts the 5-second delay again, so only the latest call resets
     * the track.
     */
    protected void releaseLastTrackId(){
        handler.removeCallbacks(releaseLastTrackRunnable);
        handler.postDelayed(releaseLastTrackRunnable, 5000L);
    }

    // Resets the state of the last recognized face
    protected Runnable releaseLastTrackRunnable = new Runnable() {
        @Override
        public void run() {
            if(fragmentLayout.getVisibility() != View.GONE){
                fragmentLayout.setVisibility(View.GONE);
            }
            lsa.remove(lastTrackId);
            forceResetMessage(lastTrackId);
            if(LampLightUtil.isOpen() && !LampLightUtil.isOpenWhite()){
                LampLightUtil.openWhite();
            }
        }
    };

    /**
     * 30000 ms, used by onNotFace to close a test screen when nobody is in front of the camera.
     */
    private final long show_fragment_time = 1000 * 30;

    /**
     * Starts the test. It stores the person's record and result, seeds a new Alcohol with the
     * user's face token and measured temperature, and shows the scene step. The pending release is
     * cancelled so the screen is not closed in 5 seconds. The record is saved now with a next push
     * time one minute ahead.
     */
    protected void showFragment(FaceHandlerResult result,DevUser user,CurrentRecord record){
        currentUser = user;
        currentRecord = record;
        currentResult = result;
        alcohol = new Alcohol();
        alcohol.setFaceToken(user.getFaceToken());
        alcohol.setTemp(record.getTemp());

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Step1ScenesFragment fragment = new Step1ScenesFragment(user,alcohol);
        transaction.replace(R.id.fragment_layout,fragment).commitAllowingStateLoss();
        fragmentLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(releaseLastTrackRunnable);
        // Close the scene selection if nothing is chosen in time
        handler.removeCallbacks(resetScenes);
        // resetScenes fires after 5 seconds unless nextBlow cancels it first.
        handler.postDelayed(resetScenes,5000L);

        record.setNextPushTime(new Date(System.currentTimeMillis() + 60 * 1000L));
        saveRecordNew(result,record);
    }

    private Runnable resetScenes = new Runnable() {
        @Override
        public void run() {
            cleanFragment();
        }
    };

    /**
     * Choosing a scene cancels the scene timeout and moves on to the blow step.
     */
    public void nextBlow(Alcohol alcohol){
        handler.removeCallbacks(resetScenes);
        this.alcohol = alcohol;
        currentFragment = new Step2BlowFragment(alcohol);
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout,currentFragment).commitAllowingStateLoss();
        soundManager.playQingZuoJiuJingJianCe();
    }

    /**
     * A failed blow writes decision 1 with a next push time of now, turns the lamp red and
     * schedules the release, which hides the screen 5 seconds later. The fragment is not replaced.
     */
    public void blowError(Alcohol alcohol){
        this.alcohol = alcohol;
        updateCurrentRecord(1,new Date());
        soundManager.playJiujingjianceyichang();
        LampLightUtil.openRed();
        releaseLastTrackId();
    }

    /**
     * Writes decision 0 with a next push time one minute ahead, then shows the license plate step.
     */
    public void nextInputLicensePlate(Alcohol alcohol){
        this.alcohol = alcohol;
        updateCurrentRecord(0,new Date(System.currentTimeMillis() + 60 * 1000L));
        currentFragment = new Step3LicensePlateFragment(alcohol,soundManager);
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout,currentFragment).commitAllowingStateLoss();
    }

    public void nextConfirm(Alcohol alcohol){
        this.alcohol = alcohol;
        currentFragment = new Step4ConfirmFragment(alcohol,soundManager);
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout,currentFragment).commitAllowingStateLoss();
    }

    /**
     * Writes the final decision 0 with a next push time of now. Scene 0 plays one farewell message
     * and any other scene plays the second, then the test is closed.
     */
    public void confirmCompletion(Alcohol alcohol){
        this.alcohol = alcohol;
        updateCurrentRecord(0,new Date());
        soundManager.playSuccess();
        String message;
        if(alcohol.getScenes() == 0){
            message = LanguageUtil.i18n("\u6b22\u8fce");
            soundManager.playQingmanzou();
        }else{
            message = LanguageUtil.i18n("\u8f9b\u82e6\u4e86");
            soundManager.playXinkule();
        }
        Toasty.success(context,message).show();
        cleanFragment();
    }

    /**
     * Clears the test state, so a later departure no longer matches currentResult, and schedules
     * the release of the last track 5 seconds later.
     */
    public void cleanFragment(){
        if(currentFragment != null){
            getFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        fragmentLayout.setVisibility(View.GONE);
        currentResult = null;
        currentRecord = null;
        currentUser = null;
        releaseLastTrackId();
    }

    // Writes the alcohol test result into the current record
    private void updateCurrentRecord(int alcoholDecide,Date nextPushTime){
        try {
            currentRecord.setAlcoholDecide(alcoholDecide);
            currentRecord.setAlcoholResult(alcohol.getResult());
            currentRecord.setScenes(alcohol.getScenes());
            currentRecord.setLicensePlate(alcohol.getLicensePlate());
            currentRecord.setConfirmBy(alcohol.getConfirm());
            if(nextPushTime != null){
                currentRecord.setNextPushTime(nextPushTime);
            }
            Log.i("data","\u66f4\u65b0 : " + currentRecord.getId());
            currentRecordDao.updateObj(currentRecord);
        }catch (Exception e){
            Log.i("data","\u66f4\u65b0\u5f02\u5e38",e);
        }
    }
}
