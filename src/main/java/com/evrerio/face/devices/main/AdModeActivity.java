/*
 * Runs the advertising screen of a face-recognition terminal. While nobody is in view it plays a
 * banner of program media and a scrolling notice, both fed by MainActivityViewModel LiveData; when
 * a face appears it swaps them for the camera preview and a clock, and swaps back after the
 * configured screen-saver time passes without faces. A temperature module, created in onCreate,
 * started in onResume and stopped in onPause, pushes compensated readings into currentTemp, which
 * recognizeResult reads by face position. Each recognition frame goes to handlerRecognize and is
 * then evaluated on the handler, where per-face rules pick the warnings, lamp colour, sounds, the
 * saved pass record and whether the door opens.
 */
package com.evrerio.face.devices.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.HkFaceViewUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.NetworkUtil;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.view.ScrollTextView;
import com.evrerio.face.devices.viewModel.MainActivityViewModel;
import com.google.zxing.client.android.encode.EncodingHandler;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.dalvoro.temp.TempModuleCallback;
import com.pridelix.banner.HBanner;
import com.pridelix.banner.Transformer;
import com.pridelix.banner.loader.ViewItemBean;
import com.selvero.settingmodule.dialog.EthernetDialog;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

/**
 * 广告机
 */
public class AdModeActivity extends BluetoothPrintActivity {

    /**
     * Plays the program media. It starts with an empty list in onCreate and is refilled by the
     * program observer in initViewModel; it is paused and hidden while the camera preview is
     * shown.
     */
    private HBanner banner1;
    /**
     * Scrolling notice bar, styled and filled by the notice observer; it is hidden together with
     * the banner while the preview is shown.
     */
    private ScrollTextView runarun;

    /**
     * Camera preview container, made visible by showPreviewFrame and hidden again by resetSize.
     */
    private FrameLayout previewFrame;

    /**
     * Read in pixels from dimension resources in onCreate; only the width is used, in the delayed
     * check at the end of onResume.
     */
    private float previewFrameWidth;
    private float previewFrameHeight;

    /**
     * Clock area shown and hidden together with the preview frame; formatDateTime refreshes its
     * two text views.
     */
    private View timeLayout;
    private TextView time;
    private TextView dateWeek;

    // 标题右上角图标状态
    private ImageView thermalImaging;
    /**
     * Shown only when the config enables password pass; a click opens the open-door dialog.
     */
    private ImageView openDoorPassword;
    private ImageView printStatus;
    private ImageView networkStatus;
    private ImageView appLogo;
    /**
     * Shows the device IP on demand from the status area. updateNetworkStatus also rewrites it,
     * and clears it when the network type is neither Wi-Fi nor Ethernet.
     */
    private TextView ipAddress;

    /**
     * Used in recognizeResult to look up a recognized face token among device users before
     * visitors are tried.
     */
    private DevUserDao devUserDao;

    // 设备sn号
    private String devicesSn = null;

    /**
     * Shared by the logo and the status area: a click on the status area shows the IP and a QR
     * code for ten seconds, and a click on the logo plays the doorbell.
     */
    private ImageView.OnClickListener clickListener = new ImageView.OnClickListener(){

        @Override
        public void onClick(View v) {
            if( v.getId() == R.id.statusLayout){
                // 已经显示了不操作
                if(ipAddress.getVisibility() == View.VISIBLE){
                    // Returning while the address is shown also keeps a second hide from being
                    // scheduled before the first one runs.
                    return;
                }
                // 显示IP地址
                String ip = NetworkUtil.getIp(context);
                // A null or blank address is still shown, but no QR code is built for it.
                ipAddress.setText(ip);
                ipAddress.setVisibility(View.VISIBLE);
                if( ip != null && ip.trim().length() > 0){
                    // 显示成功后直接显示二维码
                    try{
                        Bitmap b = EncodingHandler.createQRCode("http://"+ip+":8080", 100);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
                        // setCompoundDrawables draws with the drawable's existing bounds, so they
                        // are set first to the 100 by 100 QR size, placing it above the text.
                        bitmapDrawable.setBounds( 0, 0, 100, 100);
                        ipAddress.setCompoundDrawables(null, bitmapDrawable, null, null);
                    }catch (Exception ex){
                        // A QR failure only logs; the IP text stays visible and is still hidden
                        // after ten seconds.
                        Log.i("qrcode", "生成二维码异常");
                    }
                }
                // 10秒之后隐藏
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ipAddress.setVisibility(View.GONE);
                    }
                }, 10000);
            }else if(v == appLogo){// 播放门铃声音
                soundManager.playDoorbell(handler);
            }
        }

    };

    // 当前体温
    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        // Receives readings keyed by face index plus an optional thermal image; a null array
        // leaves the previous currentTemp in place.
        @Override
        public void onCallback(SparseArray<String> temps, Bitmap bitmap) {
            if( temps == null ){
                return;
            }

            // Compensation is applied to the clone, so the array the module passed in keeps its
            // raw values.
            SparseArray<String> compensated = temps.clone();

            // The compensation is added to each reading of a copy, which is published afterwards,
            // for example "36.2" with 0.5 becomes format(36.7). A reading that is not a number
            // makes parseDouble throw.
            if( config.getTemperatureCompensation() != 0 ) {
                for(int i=0; i<compensated.size(); i++){
                    String tempStr = compensated.valueAt(i);
                    double tempFloat = Double.parseDouble(tempStr);
                    tempStr = TempUtils.format(tempFloat + config.getTemperatureCompensation());
                    compensated.put(compensated.keyAt(i), tempStr);
                }
            }
            // The array is fully filled before this assignment, and the field is volatile and
            // replaced as a whole, so recognizeResult sees either the previous or the new complete
            // set.
            currentTemp = compensated;
            // The face view gets the same compensated values that recognition uses.
            faceView.setTempArray(compensated);
            // 显示体温的同时显示热成像
            if( bitmap != null){
                // The thermal image is posted to handler instead of being set here, so the
                // ImageView is updated on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        thermalImaging.setImageBitmap(bitmap);
                    }
                });
            }
        }
        @Override
        public void onReadInfo(String s) {}
    };

    private View statusLayout;

    /**
     * Latest compensated temperatures keyed by face index, written by tempModuleCallback and read
     * in recognizeResult; null until the first reading arrives.
     */
    private volatile SparseArray<String> currentTemp;

    /**
     * 广告模式
     */
    public AdModeActivity() {
        layoutResID = R.layout.activity_ad_mode;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        // irEnable is true only when binocular liveness is on and the living mode equals 1; both
        // values are read from the saved config when the object is constructed, before onCreate
        // runs.
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner1 = findViewById(R.id.banner1);
        runarun = findViewById(R.id.runarun);

        // Read once here and written into every record saved in recognizeResult.
        devicesSn = DataSaveUtil.getInstance().getDevicesSn();
        // The observers below use this activity as lifecycle owner, so LiveData stops calling them
        // once it is destroyed.
        initViewModel();
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();

        // 热成像
        thermalImaging = findViewById(R.id.thermal_imaging);
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the thermal image opens the same password dialog as the back
                // key.
                showPassowrdDialog();
                return true;
            }
        });

        // 开门密码
        openDoorPassword = findViewById(R.id.openDoorPassword);
        openDoorPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenDoorDialog();
            }
        });

        // 获取配置文件
        config = DataSaveUtil.getInstance().getDevicesConfig();
        // 启用了测温
        if( config.getTemperature() == 1){
            // The module is chosen by the configured module number. When temperature is off this
            // block creates none, which is why onResume, onPause and onDestroy check tempModule
            // for null.
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            // Module 1 also loads the rectangle saved by CameraCalibrationActivity into
            // HkFaceViewUtil as its offset.
            if( config.getTemperatureMeasuringModule() == 1){
                tempModule.init(context, null);
                // 加载链接配置
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            }else if(config.getTemperatureMeasuringModule() == 2){
                // Module 2 receives the saved ratio in a Bundle under the key "ratio"; every other
                // module gets a null Bundle.
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            }else{
                tempModule.init(context, null);
            }
        }

        // config has to be assigned above, before this line and before onResume and
        // recognizeResult read it.
        openDoorPassword.setVisibility(config.isPasswordPass() ? View.VISIBLE : View.GONE);

        previewFrame = findViewById(R.id.previewFrame);
        previewFrameWidth = getResources().getDimension(R.dimen.preview_view_width);
        previewFrameHeight = getResources().getDimension(R.dimen.preview_view_height);

        timeLayout = findViewById(R.id.timeLayout);
        time = findViewById(R.id.time);
        dateWeek = findViewById(R.id.dateWeek);

        printStatus = findViewById(R.id.printStatus);
        networkStatus = findViewById(R.id.networkStatus);

        appLogo = findViewById(R.id.appLogo);
        appLogo.setOnClickListener(clickListener);
        ipAddress = findViewById(R.id.ipAddress);
        statusLayout = findViewById(R.id.statusLayout);
        statusLayout.setOnClickListener(clickListener);

        // The banner starts empty; its real list arrives through banner1.update in the program
        // observer.
        List mediaPathList = new ArrayList<>();

        // Auto-play with paging by the user turned off; cached media go into an "hbanner" folder
        // under the app's external Movies directory.
        banner1.setViews(mediaPathList)
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(0)
                .setCache(true)
                .setCachePath(this.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "hbanner")
                .setVideoGravity(2)
                .setImageGravity(1)
                .setPageBackgroundColor(Color.TRANSPARENT)
                .setShowTitle(false)
                .setViewPagerIsScroll(false)
                .showLogInfo(true)
                .isAutoPlay(true)
                .start();
        // 展示广告
        List<ViewItemBean> pList = new ArrayList<>();
        pList.add(new ViewItemBean(1, "标题1", R.drawable.b1, 5000));
        pList.add(new ViewItemBean(1, "标题3", R.drawable.b3, 5000));

        IntentFilter intent=new IntentFilter();
        intent.addAction(Intent.ACTION_TIME_TICK);
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver stays active across pause
        // and stop.
        registerReceiver(timeReceiver, intent);
    }

    /**
     * TIME_TICK arrives once a minute and refreshes the clock; connectivity changes refresh the
     * network icon and the IP text.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if( Intent.ACTION_TIME_TICK.equals(action) ) {
                // 更新时间和日期
                formatDateTime();
            }else if( ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // 更新网络状态，显示
                updateNetworkStatus();
            }
        }
    };

    /**
     * 更新网络显示状态
     */
    private void updateNetworkStatus(){
        // The icon is made visible first so that the default branch can hide it again in
        // stand-alone mode.
        networkStatus.setVisibility(View.VISIBLE);
        ipAddress.setText(NetworkUtil.getIp(context));
        // 先获取网络类型
        int networkType = NetworkUtil.getNetworkType(context);
        // 1是wifi，9是ethernet
        switch (networkType){
            // Wi-Fi and Ethernet each show an enabled or disabled icon based on their own
            // connection check; any other type shows the disabled Wi-Fi icon and clears the IP.
            case ConnectivityManager.TYPE_WIFI:
                if(MyApplication.getMyApplication().isNetworkConnected(context)){
                    networkStatus.setImageResource(R.drawable.ic_wifi_enable);
                }else{
                    networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                }
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                if(EthernetDialog.isConnect(context)){
                    networkStatus.setImageResource(R.drawable.ic_ethernet_enable);
                }else{
                    networkStatus.setImageResource(R.drawable.ic_ethernet_disabled);
                }
                break;
            default:
                networkStatus.setImageResource(R.drawable.ic_wifi_disabled);
                ipAddress.setText("");
                // 单机模式需要处理
                if(DataSaveUtil.getInstance().isStandAlone()){
                    networkStatus.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void formatDateTime() {
        // One Date serves both texts, so time and date come from the same instant.
        Date d = new Date();
        String timeStr = DateTimeUtil.getFormatTime(d);
        time.setText(timeStr);
        String date = DateTimeUtil.getFormatDate(d, context);
        dateWeek.setText(date);
    }

    private MainActivityViewModel viewModel;

    public void initViewModel(){
        viewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        viewModel.init();
        // 检测公告变更
        viewModel.getNotice().observe(this, new Observer<DevNotice>() {
            @Override
            public void onChanged(DevNotice devNotice) {
                // A notice needs both an object and content to be shown; otherwise the bar is
                // emptied and hidden.
                if( devNotice != null && devNotice.getNoticeContent() != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)runarun.getLayoutParams();
                    // 顶部和底部
                    layoutParams.gravity = devNotice.getLayoutGravity();
                    // Assigning the params again makes the new gravity take effect.
                    // Color.parseColor below throws IllegalArgumentException for a colour string
                    // it cannot parse.
                    runarun.setLayoutParams(layoutParams);
                    // 文字颜色
                    runarun.setTextColor(Color.parseColor(devNotice.getTextColor()));
                    // 滚动背景颜色
                    runarun.setBackgroundColor(Color.parseColor(devNotice.getBackgroundColor()));
                    // 滚动速度
                    runarun.setSpeed(devNotice.getPlaySpeed());
                    // 字体大小
                    runarun.setTextSize(devNotice.getTextSize());
                    // 文字
                    runarun.setText(devNotice.getNoticeContent());
                    // 更新显示情况
                    runarun.setVisibility(View.VISIBLE);

                    // Forces a redraw with the new style and text.
                    runarun.invalidate();

                }else{
                    runarun.setText("");
                    runarun.setVisibility(View.GONE);
                    runarun.invalidate();
                }
            }
        });
        // 监听播放资源的变更
        viewModel.getProgramMutableLiveData().observe(this, new Observer<ProgramMaterial>() {
            @Override
            public void onChanged(ProgramMaterial programMaterial) {

                // A null program yields an empty list, so the update clears the banner.
                List<ViewItemBean> pList = new ArrayList<>();
                if( programMaterial != null ){
                    // 打开播放资源
                    for(InfoMaterial infoMaterial : programMaterial.getMaterialList()){
                        // 视频类型
                        if("mp4".equals(infoMaterial.getMaterialType())){
                            // Materials of type "mp4" become video entries (type 0) with their own
                            // duration; any other type becomes an image entry (type 1) with a
                            // fixed 5000. Example: one mp4 lasting 15000 plus one picture gives
                            // two entries, 15000 and 5000.
                            Uri videoUri = Uri.parse(infoMaterial.getFilePath());
                            pList.add( new ViewItemBean(0, infoMaterial.getTitle(), videoUri, infoMaterial.getDuration().intValue()));
                        }else{
                            pList.add(new ViewItemBean(1, infoMaterial.getTitle(), infoMaterial.getFilePath(), 5000));
                        }
                    }
                }
                // The whole list is handed over in one call after it is built.
                banner1.update(pList); //最后调用此方法
            }
        });
    }

    /**
     * The printer icon appears only when printing is enabled and reflects myBinder's connection; a
     * null myBinder counts as disconnected.
     */
    @Override
    protected void updateBluetoothStatus(){
        super.updateBluetoothStatus();
        if( config.isEnablePrinting()){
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
        // Starting here pairs with stop in onPause, so readings flow only while the activity is in
        // the foreground.
        super.onResume();
        if( tempModule != null ){
            tempModule.start(tempModuleCallback);
        }
        banner1.onResume();
        runarun.onResume();

        // Clock, network and printer icons are set at once instead of waiting for the next
        // broadcast.
        formatDateTime();
        // 初始化网络状态
        updateNetworkStatus();

        updateBluetoothStatus();

        // Memory and disk caches are skipped, so a logo file replaced at the same path is loaded
        // fresh on each resume.
        if( config.isShowLogo() ) {
            appLogo.setVisibility(View.VISIBLE);
            // 加载logo，不使用缓存
            Glide.with(context)
                    .load(config.getLogoPath())
                    .skipMemoryCache( true )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(appLogo);
        }else{
            appLogo.setVisibility(View.GONE);
        }

        // After 100 ms, if the preview is visible and its width equals the resource width,
        // showPreviewFrame runs again and pauses and hides the banner and notice that were resumed
        // above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getWidth returns an int and is compared with the float dimension, so the test
                // passes only when the laid-out width equals that dimension exactly.
                if( previewFrame.getVisibility() == View.VISIBLE && previewFrame.getWidth() == previewFrameWidth ) {
                    showPreviewFrame();
                }
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner1.onPause();
        runarun.onPause();
        if( tempModule != null){
            // Stopping here pairs with start in onResume.
            tempModule.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner1.onStop();
        runarun.stop();
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver matches the registerReceiver in onCreate; the module is destroyed
        // only if one was created.
        viewModel.onDestroy();
        unregisterReceiver(timeReceiver);
        Log.i("main", "onDestroy");
        if( tempModule != null ) {
            tempModule.onDestroy();
        }
    }

    /**
     * Time of the last face frame in milliseconds, moved forward by onHaveFace; 0 until the first
     * onNotFace call stores the current time.
     */
    private long notHaveFaceTime;

    /**
     * 恢复标题的大小
     */
    private final Runnable resetSize = new Runnable() {
        // Posted from onNotFace to leave preview mode: it hides the preview and clock, shows and
        // resumes the banner and notice, and clears isViewFace so that the next face swaps the
        // views again.
        @Override
        public void run() {
            previewFrame.setVisibility(View.GONE);
            banner1.setVisibility(View.VISIBLE);
            banner1.onResume();
            runarun.setVisibility(View.VISIBLE);
            runarun.onResume();
            timeLayout.setVisibility(View.GONE);
            isViewFace = false;
        }
    };

    @Override
    public void onNotFace() {
        // Example: with screenSaverTime 30, once more than 30000 ms have passed since the last
        // face frame while the preview is shown, resetSize is posted, unless an input dialog is
        // open.
        long currectTime = System.currentTimeMillis();
        // When no face has been seen yet, the first call only starts the timer, so the countdown
        // begins at the first empty frame.
        if( notHaveFaceTime == 0){
            notHaveFaceTime = currectTime;
        }else{
            if( ( currectTime - notHaveFaceTime ) > ( config.getScreenSaverTime() * 1000L ) && isViewFace ) {
                if(!inputDialogShow){
                    handler.post(resetSize);
                }
            }
        }
    }

    /**
     * True while the preview is shown; set by showPreviewFrame and cleared by resetSize.
     */
    private boolean isViewFace = false;

    /**
     * Swaps the idle content for the camera preview; called on the first face frame and by the
     * delayed check in onResume.
     */
    private void showPreviewFrame(){
        isViewFace = true;
        banner1.onPause();
        banner1.setVisibility(View.GONE);
        runarun.onPause();
        runarun.setVisibility(View.GONE);
        previewFrame.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onHaveFace(Rect livenessRect) {
        // Every face frame pushes the no-face timer forward.
        notHaveFaceTime = System.currentTimeMillis();
        // The first face frame only switches the views and returns false without calling the base
        // class; later frames go through super.onHaveFace.
        if( !isViewFace ){
            showPreviewFrame();
            Log.i("face", "预览放大");
            return false;
        }
        return super.onHaveFace(livenessRect);
    }

    /**
     * handlerRecognize runs first and recognizeResult is then posted to the handler, so the
     * per-face rules run on the handler's thread; the method always returns true.
     */
    @Override
    protected boolean recognize(final MyFacePassDetectionResult facePassDetectionResult) {
        // 处理识别结果
        handlerRecognize(facePassDetectionResult);
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult( facePassDetectionResult);
            }
        });
        return true;
    }

    /**
     * Works in two passes: it first drops lsa entries whose trackId is absent from this frame,
     * then applies the pass rules to each face. A face skipped with continue keeps its entry and
     * is evaluated again on a later frame, until a record is saved and isSave is set.
     */
    private void recognizeResult( MyFacePassDetectionResult facePassDetectionResult ){

        FacePassFace[] facePasssList = facePassDetectionResult.faceList;

        // 不为空
        if( facePasssList != null && facePasssList.length != 0){
            // 如果原数据存在，需要移除原来的队列
            if( lsa.size() > 0 ){
                // Track ids are collected first and removed after the scan, because removing from
                // lsa while indexing it with valueAt would shift the later entries.
                List<Long> trackList = new ArrayList<>();

                for(int i=0; i<lsa.size(); i++){
                    FaceHandlerResult faceHandlerResult = lsa.valueAt(i);
                    // 是否存在
                    boolean exist = true;
                    // exist stays true only when no face in this frame has the entry's trackId; a
                    // match sets it false and ends the inner loop.
                    for(int j=0; j<facePasssList.length; j++){
                        FacePassFace f = facePasssList[j];
                        if( f.trackId == faceHandlerResult.getTrackId() ){
                            exist = false;
                            break;
                        }
                    }
                    // 不存在就移除掉
                    if( exist ){
                        trackList.add( faceHandlerResult.getTrackId() );
                    }
                }
                // 需要移除
                if( trackList.size() > 0 ){
                    for(Long trackId : trackList){
                        lsa.remove( trackId );
                        Log.i("pass", "用户已经离开, trackId "+ trackId);
                    }
                }

            }
            // 处理
            for(int i=0; i<facePasssList.length; i++){
                // Each face is handled by its position i, which is also the key used for
                // respirator and currentTemp below.
                FacePassFace f = facePasssList[i];
                // 已经存在
                FaceHandlerResult faceResult = lsa.get( f.trackId );
                // 理论上不存在的问题，因为已经被添加到了容器里
                if( faceResult == null ){
                    Log.i("pass", "trackId 不存在 "+f.trackId );
                    continue;
                }else if( faceResult.isSave() ){// 已经保存过了, 不在保存
                    Log.i("pass", "trackId 已经保存了 "+f.trackId );
                    continue;
                }else{
                    // 否则就走正常流程
                    long currentTime = System.currentTimeMillis();
                    // 陌生人禁止通行
                    if( config.getStrangersPass() == 0 && !faceResult.isFaceSuccess() ){
                        // 间隔一段时间才再次播放禁止通行
                        if( ( currentTime - lastToastTime ) > playInterval ) {
                            // For a stranger, the toast, fail sound, entry removal and
                            // forceResetMessage happen at most once per playInterval; within the
                            // interval the face is only skipped and its entry kept.
                            lastToastTime = currentTime;
                            // 陌生人禁止通行
                            Toasty.error(context, LanguageUtil.i18n("陌生人禁止通行"), Toast.LENGTH_SHORT, true).show();
                            // 播放失败声音
                            soundManager.playFail();
                            // 移除掉队列，可以立即再次开始比对
                            lsa.remove(f.trackId);
                            // 恢复下一个识别
                            forceResetMessage( faceResult.getFacePassDetectionResult() );
                        }
                        continue;
                    }
                    // With mask detection on, a respirator value of 0 skips the face silently, and
                    // 1 plays the wear-mask prompt at most once per playInterval and resets the
                    // face's time; other values carry on.
                    if( config.getMaskDetection() == 1){
                        if( facePassDetectionResult.respirator.get(i) == 0){
                            continue;
                        }else if( facePassDetectionResult.respirator.get(i) == 1 ){

                            if( ( currentTime - lastToastTime ) > playInterval ){

                                lastToastTime = currentTime;
                                lastRecognizeTime =  currentTime;

                                soundManager.playWearMasks();

                                // Resetting the time here also restarts the temperature wait below
                                // once the mask is on.
                                faceResult.setTime(currentTime);
                            }
                            continue;
                        }
                    }
                    // 打开了测温时需要等待测温完成
                    long measurementTime = TempModuleUtil.measurementTime(config);
                    // Example: with a measurement time of 1000 and the face's time set 400 ms ago,
                    // the face is skipped and retried on later frames until 1000 ms have passed.
                    if(config.getTemperature() == 1 &&
                            ( currentTime - faceResult.getTime() < measurementTime )){
                        Log.i("face", "测温需要 "+ measurementTime);
                        continue;
                    }
                    // 识别是用户还是访客
                    int userType = 0;
                    // Defaults are the localized visitor name and userType 0; faceToken stays null
                    // unless recognition succeeded.
                    String name = LanguageUtil.i18n("访客");
                    // 插入记录数据
                    CurrentRecord record = new CurrentRecord();
                    // 识别成功，还是无感记录
                    String faceToken = null;
                    // The pass type is 0 for every record saved here.
                    record.setPassType(0);
                    // 需要识别成功
                    if( faceResult.isFaceSuccess() ){
                        faceToken = faceResult.getFaceToken();
                        // Device users are searched first and visitors second; userType becomes 2
                        // only for a visitor match.
                        DevUser devUser = devUserDao.selectUserByFaceToken( faceResult.getFaceToken());
                        // 状态为1的用户禁止通行
                        if( devUser != null && devUser.getStatus() != null && devUser.getStatus() == 1 ){
                            // A user with status 1 is refused with red lamp and fail sound at most
                            // once per playInterval; the entry is not marked saved, so the same
                            // track is refused again on later frames.
                            Log.i("face", "用户被禁用了");
                            String disabled = devUser.getUserName();
                            if( ( currentTime - lastToastTime ) > playInterval ) {
                                lastToastTime = currentTime;
                                // 禁止通行
                                Toasty.error(context, disabled + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                                // 失败红灯
                                LampLightUtil.openRed();
                                // 播放失败声音
                                soundManager.playFail();
                            }
                            continue;
                        }
                        if( devUser != null ){
                            name = devUser.getUserName();
                            record.setDevUserId( devUser.getId() );
                            record.setUserCode(devUser.getUserCode());
                        }else{// 到访客中查找
                            VisVisitor visVisitor = visitorDao.selectUserByFaceToken( faceResult.getFaceToken() );
                            if( visVisitor != null ){
                                name = visVisitor.getVisName();
                                // 设置用户id
                                record.setDevUserId(visVisitor.getId());
                                record.setUserCode(visVisitor.getVisPhone());
                                userType = 2;
                            }else{// 访客权限没有继续存在的必要了
                                // 需要删除掉人脸token
                                try {
                                    // A token found in neither table is deleted from
                                    // mFacePassHandler by its bytes, and a FacePassException is
                                    // ignored; the record is still saved with the visitor defaults
                                    // and that token.
                                    mFacePassHandler.deleteFace(faceResult.getFaceToken().getBytes());
                                } catch (FacePassException e) {
                                    // 删除失败忽略
                                }
                            }
                        }
                    }
                    // 通过用户名和识别，还有时间来更新识别结果
                    record.setUserName(name);
                    record.setFaceToken(faceToken);
                    record.setDevSn(devicesSn);
                    record.setUserType(userType);
                    // 是否放行
                    boolean allowPassage = true;
                    // 热成像
                    if( config.getTemperature() == 1 ){
                        // "0.0" is used when currentTemp is null or has no entry at index i.
                        String temp = "0.0";
                        // 读取对应的温度
                        if( currentTemp != null ){
                            String temp1 = currentTemp.get(i);
                            if( temp1 != null ){// 设置温度
                                temp = temp1;
                            }
                        }
                        // A face with no reading at its index is measured as 0.0 and goes through
                        // the same checks. Below tempStart only this face is skipped, so later
                        // faces in this frame are still handled. The face's time is reset, so the
                        // measurement wait starts again. From
                        // tempStart to tempEnd, both ends included, the temperature counts as
                        // normal. Above tempEnd the record is saved with allowPassage false and
                        // the door stays shut.
                        double temFloat = Double.parseDouble(temp);
                        // 设置温度
                        record.setTemp( temp );
                        // 温度低于下限需要重新测温
                        if( temFloat < config.getTempStart()){
                            // 间隔一段时间才再次播放
                            if( ( currentTime - lastToastTime ) > playInterval ) {
                                // The retake prompt is rate-limited, but the time reset below
                                // happens on every low reading, so the measurement wait starts
                                // again each time.
                                lastToastTime = currentTime;
                                soundManager.playReTemp();
                            }
                            // 更新一下时间
                            faceResult.setTime(currentTime);

                            // 不计入识别的成功次数，不保存记录
                            continue;
                        }else if( temFloat >= config.getTempStart() && temFloat <= config.getTempEnd() ){
                            // 播放体温正常
                            soundManager.playTempNormal(name, temp);
                            // 开绿灯
                            LampLightUtil.openGreen();
                            // 温度正常
                            record.setNormal(true);
                        } else{
                            // 播放体温异常
                            soundManager.playTempAbnormal(name, temp);
                            // 失败红灯
                            LampLightUtil.openRed();

                            // Example with tempStart 35.0 and tempEnd 37.3: 34.8 asks for a
                            // retake, 36.5 and 37.3 pass as normal, and 37.5 ends up in this
                            // branch.
                            record.setNormal(false);
                            // 不放行
                            allowPassage = false;
                        }
                    }else{
                        // 不打开测温默认正常
                        record.setNormal(true);
                        // 播放通过声音
                        soundManager.playPass(name);
                        // 开绿灯
                        LampLightUtil.openGreen();
                    }
                    // Records are saved for both normal and abnormal temperatures, with
                    // allowPassage telling them apart. lastToastTime is then set to now, so a
                    // warning for any face waits a full playInterval.
                    record.setAllowPassage(allowPassage);
                    // 保存通行记录
                    saveRecordNew(faceResult, record );
                    // 立即再次开始识别
                    lastRecognizeTime = 0;
                    // 更新播放时间为当前时间
                    lastToastTime = currentTime;
                    // 开门
                    if( allowPassage ) {
                        // Only a passed face opens the door; the entry is then marked saved, so
                        // this track yields one record until it leaves the frame.
                        GPIOUtil.openDoor(handler);
                    }
                    // 标记已保存
                    faceResult.setSave(true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key opens the password dialog and does not call the default handling, so back
        // alone does not leave this screen.
        showPassowrdDialog();
    }

}
