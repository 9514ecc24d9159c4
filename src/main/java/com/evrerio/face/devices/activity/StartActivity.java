/*
 * Startup screen that gates entry to IndexActivity on device activation. An RxJava check of
 * authApi.authCheck runs on an io thread and hands its result to checkComplete on the main thread.
 * On success the face SDK is initialised and gotoIndex opens IndexActivity, after a progress
 * countdown only when the device booted less than a minute ago. On failure, doubleCertification
 * asks for permissions, downloads a language pack, finds the licence files in the recovery cache
 * or on a USB disk, loads the config and calls authDevice. The USB and network receivers retry
 * activation using the shared flags isInit, isActive and isStart, and the static isExit flag stops
 * any later navigation once the user exits.
 */
package com.evrerio.face.devices.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.openApi.CoreService;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.server.DownloadLanguageService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.RomUtil;
import com.google.zxing.client.android.databinding.ActivityStartBinding;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.srp.AuthApi.AuthApi;
import com.srp.AuthApi.AuthApplyResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * context and handler are not declared in this class, so they come from BaseActivity; handler is
 * how the activation callback gets its work back onto the UI.
 */
public class StartActivity extends BaseActivity {
    private ActivityStartBinding binding;

    /**
     * Static, so every instance of this activity shares it; onCreate resets it to false, and both
     * gotoIndex and MyCountDownTimer.onFinish check it so IndexActivity is not launched after an
     * exit.
     */
    private static boolean isExit = false;

    private AuthApi authApi;
    private FaceSDKHandler sdkHandler;
    private LanguageDao languageDao;
    /**
     * Stays null until onServiceConnected runs, which is why downloadLanguage and onDestroy check
     * it before use.
     */
    private DownloadLanguageService.LanguageBinder languageBinder;

    private final int PERMISSIONS_REQUEST = 1;
    /**
     * hasPermission checks these one at a time, while requestPermission asks for all of them at
     * once under PERMISSIONS_REQUEST, which onRequestPermissionsResult matches.
     */
    private String[] PERMISSION = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    /**
     * False while the auth check or SDK initialisation is running and true once either gives a
     * result; the receivers retry activation only when this is true and isActive is false.
     */
    private boolean isInit = false;//是否初始化完成
    private boolean isActive = false;//是否已激活
    /**
     * Set only when the auth check emits a value, not when it errors; networkReceiver does nothing
     * until it is true.
     */
    private boolean isStart = false;//是否已初始化激活启动
    /**
     * Once a USB config has been applied, doubleCertification neither reloads it nor requires the
     * default config file.
     */
    private boolean isLoadConfig = false;//是否读取usb配置文件
    private long startTime=0;//启动 开始时间
    private ProgressDialog progressDialog;
    private MyCountDownTimer countDownTimer;
    /**
     * Counts taps on the clock and is reset only when the exit threshold is reached, so taps add
     * up however far apart they are.
     */
    private int clickCount;
    /**
     * Kept as a double so the division in onTick is fractional; 12000 ms gives a 12 s countdown.
     */
    private double millisInFuture = 12000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early leaves binding null and skips registering the receivers and binding the
        // service; onDestroy relies on that null check.
        if (!isTaskRoot()) {
            Log.i("start", "isTaskRoot == false, 当前类不是该Task的根部");
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    Log.i("start", "当前类是从桌面启动的, 直接打开该Task中现存的Activity");
                    return;  // finish()结束了, 但代码还是会继续执行, 需要加return阻止
                }
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);

        startTime= System.currentTimeMillis();
        Glide.with(context).load(R.drawable.start_loading).into(binding.startLogo);
        RomUtil.hideNavigationBar(context);
        isExit = false;
        binding.version.setText(String.format("%s: %s", LanguageUtil.i18n("版本号"), MyApplication.getMyApplication().getSystemVersionName()));
        authApi = new AuthApi();
        sdkHandler = new FaceSDKHandler(context);

        binding.time.setOnClickListener(exitClick);

        // A long press exits at once with the same steps as exitClick; cancelling the timer stops
        // its onFinish from opening IndexActivity.
        binding.time.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isExit = true;
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                RomUtil.showNavigationBar(context);
                ExitActivity.startLauncher3(context);
                finish();
                return true;
            }
        });

        // Used only to count stored languages, and a count of zero starts a language download
        // before activation.
        languageDao = MyDatabase.getAppDatabase(context).languageDao();

        //加载配置文件
        loadConfig();

        //注册监听广播
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        usbFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry a file: URI, so the filter matches them only with this data
        // scheme added.
        usbFilter.addDataScheme("file");
        registerReceiver(usbDiskReceiver, usbFilter);

        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // TIME_TICK arrives every minute and is used to refresh the clock.
        networkFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(networkReceiver, networkFilter);

        //绑定下载语言服务
        startService(new Intent(context, DownloadLanguageService.class));
        startService(new Intent(context, CoreService.class));
        // The service is both started and bound, so it keeps running after unbindService in
        // onDestroy.
        bindService(new Intent(context, DownloadLanguageService.class), connection, BIND_AUTO_CREATE);

        Log.i("faceSdk", "开始测试是否激活授权");
        // Keeps the receivers from starting activation while the auth check is still running.
        isInit = false;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // authCheck runs on the io scheduler; observeOn delivers its result on the main
                // thread, where checkComplete touches views.
                emitter.onNext(authApi.authCheck(context));
                emitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean success) {
                Log.i("faceSdk", "人脸激活授权结束");
                isStart = true;
                checkComplete(success);
            }

            @Override
            public void onError(Throwable e) {
                // An error counts as not activated, but isStart stays false, so later network
                // changes will not retry activation.
                checkComplete(false);
                Log.i("start", "判断激活失败", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the clock at once on resume rather than waiting up to a minute for the next
        // TIME_TICK.
        initDateTime();
    }

    private void initDateTime() {
        Date date = new Date();
        String time = DateTimeUtil.getFormatTime(date);
        binding.time.setText(time);
        String showDate = DateTimeUtil.getFormatDate(date, context);
        binding.date.setText(showDate);
    }

    /**
     * Reads config/DevicesConfig.json from the USB root if present, merges it into the stored
     * config and sets isLoadConfig; any exception is only logged and leaves the flag false.
     */
    private void loadConfig() {
        try {
            String usbPath = RomUtil.findUsbRootPath();
            if (usbPath != null) {
                File file = new File(usbPath + "/config/DevicesConfig.json");
                if (file.exists()) {
                    String cfg = FileUtils.readDevicesConfigFile(file);
                    DevicesConfig cfg1 = DataSaveUtil.getInstance().getDevicesConfig();
                    DevicesConfig cfg2 = GsonUtils.createGson()
                            .fromJson(cfg, DevicesConfig.class);
                    // Keeps the stored id and device name, so a USB file cannot overwrite them.
                    cfg2.setId(cfg1.getId());
                    cfg2.setDeviceName(cfg1.getDeviceName());
                    DataSaveUtil.getInstance().saveDevicesConfig(cfg2);
                    showSuccess(LanguageUtil.i18n("配置已更新"));
                    // Runs after the save but before the flag is set, so if this throws, the
                    // config is already saved while isLoadConfig stays false.
                    FileUtils.writeDefaultDevicesConfigFile(file);
                    isLoadConfig = true;
                }
            }
        } catch (Exception e) {
            Log.e("config", "加载U盘配置文件失败", e);
        }
    }

    /**
     * Success runs SDK initialisation, which leads to gotoIndex; failure marks the device inactive
     * and starts the permission and activation path.
     */
    private void checkComplete(boolean success) {
        isInit = false;
        if (success) {
            isActive = true;
            sdkHandler.init(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean success) {
                    // Set for both outcomes, but isActive is already true here, so the receivers
                    // will not retry after a failed SDK initialisation.
                    isInit = true;
                    if (success) {
                        gotoIndex();
                    } else {
                        binding.activeResult.setText(LanguageUtil.i18n("初始化失败"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    isInit = true;
                    binding.activeResult.setText(LanguageUtil.i18n("初始化失败"));
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            isActive = false;
            // isInit becomes true only on this path, which lets the USB and network receivers call
            // doubleCertification again later.
            isInit = true;
            if (!hasPermission()) {
                requestPermission();
            } else {
                doubleCertification();
            }
        }
    }

    private void gotoIndex() {
        // elapsedRealtime is milliseconds since boot, so under 60000 means the app started within
        // a minute of boot.
        long long1 = SystemClock.elapsedRealtime();
        if(long1<60*1000){
            binding.percentage.setVisibility(View.VISIBLE);
            binding.percentage.setText("1%");

            DevicesConfig cfg1 = DataSaveUtil.getInstance().getDevicesConfig();
            countDownTimer = new MyCountDownTimer();

            // Only when both temperature settings equal 1 does the 12 s countdown run; otherwise
            // onFinish is called directly without starting the timer, so IndexActivity opens at
            // once.
            if(cfg1.getTemperature()==1 && cfg1.getTemperatureMeasuringModule()==1  ){
                countDownTimer.start();
            }else {
                millisInFuture = 3000;
                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
        }else {
            // Past the first minute after boot there is no countdown, and IndexActivity opens at
            // once unless the user has already exited.
            if(isExit) { //有防止一个记住保险的地方  它为true 可能直接跳转到首页了 不会在执行下面代码
                return;
            }
            // 拉起index Activity
            startActivity(new Intent(context, IndexActivity.class));
            finish();
        }
    }




    /**
     * 判断权限是否100%都给了
     */
    private boolean hasPermission() {
        // Below API 23 permissions are granted at install time, so the method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < PERMISSION.length; i++) {
                int perm = checkSelfPermission(PERMISSION[i]);
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(PERMISSION, PERMISSIONS_REQUEST);
        }
    }

    // 读取licence
    public String readLicence(File file) {
        // Lines are joined with no separator, so "ab" and "cd" become "abcd"; any exception
        // returns an empty string, which doubleCertification treats as a missing file.
        StringBuffer fileContent = new StringBuffer();
        try {
            //设置读取流
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                fileContent.append(str);
            }
            bufferedReader.close();
        } catch (Exception e) {
            Log.e("active", "licence 读取失败", e);
            return "";
        }
        return fileContent.toString();
    }

    //下载语言
    private void downloadLanguage() {
        Log.i("language", "LanguageService start Download");
        // Set before the binder check so that onServiceConnected starts the download if the
        // service is not bound yet; downloadListener also ignores completions unless this is true.
        isStartDownload = true;
        if (languageBinder != null) {
            languageBinder.startDownload();
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage(LanguageUtil.i18n("正在下载语言"));
        progressDialog.show();
        binding.activeResult.setText("");
    }


    //没有授权 用激活文件激活
    private void doubleCertification() {
        // The checks run in a fixed order: network, language pack, licence files, config, then
        // activation. Each failed check shows a message and returns, and the receivers or the
        // download listener call this method again.
        if (!MyApplication.getMyApplication().isNetworkConnected(context)) {
            binding.activeResult.setText(LanguageUtil.i18n("请连接网络"));
            return;
        }
        // With no languages stored, the method downloads them and stops; downloadListener calls
        // this method again when the download succeeds.
        if (languageDao.selectLanguageCount() == 0) {
            downloadLanguage();
            return;
        }
        // Closes the language-download dialog left open by downloadLanguage.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The recovery copies are used only when both exist; if just one exists, the USB pair is
        // used instead.
        if (recoveryCert.exists() && recoveryActive.exists()) {
            certFile = recoveryCert;
            activeFile = recoveryActive;
        } else {
            String usbPath = RomUtil.findUsbRootPath();
            if (usbPath == null) {
                Log.i("active", "u盘未挂载");
                binding.activeResult.setText(LanguageUtil.i18n("请插入U盘"));
                return;
            }
            certFile = new File(usbPath + CERT_PATH_UPAN);
            activeFile = new File(usbPath + ACTIVE_PATH_UPAN);
            // Both the cert and the active file must be present on the USB disk.
            if (!(certFile.exists() && activeFile.exists())) {
                Log.i("active", "U盘文件不存在: " + certFile.toString() + " , " + activeFile.toString());
                binding.activeResult.setText(LanguageUtil.i18n("激活文件不存在"));
                return;
            }
        }
        if (!isLoadConfig) {
            loadConfig();
        }
        // Activation needs either a config just read from USB or an existing default config.
        if (!isLoadConfig && !FileUtils.existsDefaultDevicesConfig()) {
            Log.i("active", "系统默认配置不存在, " + "/config/DevicesConfig.json");
            binding.activeResult.setText(LanguageUtil.i18n("配置文件不存在"));
            return;
        }
        try {
            // 读取certFile的内容
            String cert = readLicence(certFile).trim();
            String active = readLicence(activeFile).trim();
            // Both files are trimmed first, so files holding only whitespace also count as empty.
            if (TextUtils.isEmpty(cert) || TextUtils.isEmpty(active)) {
                binding.activeResult.setText(LanguageUtil.i18n("激活文件为空或不存在"));
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(LanguageUtil.i18n("激活中"));
                progressDialog.show();
            } else {
                progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
                progressDialog.setMessage(LanguageUtil.i18n("激活中"));
                progressDialog.show();
            }
            binding.activeResult.setText("");

            // The result arrives in a callback, and handler.post moves the view updates and
            // checkComplete onto the handler's thread.
            authApi.authDevice(this, cert, active, new AuthApi.AuthDeviceCallBack() {
                @Override
                public void GetAuthDeviceResult(final AuthApplyResponse authDeviceresponse) {
                    Log.i("active", "旷视激活返回: " + authDeviceresponse.errorMessage + ", " + authDeviceresponse.errorCode);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (authDeviceresponse.errorCode == 0) {
                                // Only files whose path contains /licence/release are copied to
                                // the recovery paths; those copies are then preferred on the next
                                // activation attempt.
                                if (certFile.toString().contains("/licence/release")) {
                                    FileUtils.copyFile(certFile, recoveryCert);
                                }
                                if (activeFile.toString().contains("/licence/release")) {
                                    FileUtils.copyFile(activeFile, recoveryActive);
                                }
                                progressDialog.dismiss();
                                // Stores the activation time, then checkComplete(true) initialises
                                // the SDK and goes to IndexActivity.
                                DataSaveUtil.getInstance().saveActivationTime(System.currentTimeMillis());
                                checkComplete(true);
                            } else {
                                progressDialog.dismiss();
                                binding.activeResult.setText(LanguageUtil.i18n("激活失败") + authDeviceresponse.errorMessage);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.i("active", "active 读取失败", e);
            binding.activeResult.setText(LanguageUtil.i18n("激活失败"));
        }
    }

    /**
     * 请求权限结果, 对应requestPermissions(PERMISSION, PERMISSIONS_REQUEST)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            boolean hasAllPermission = true;
            // Any denied entry clears the flag; an empty grantResults array, as delivered when the
            // request is interrupted, leaves it true and goes on to doubleCertification.
            for (int grantResult : grantResults) {
                //判断权限是否已经授予
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                }
            }
            if (!hasAllPermission) {
                if (Build.VERSION.SDK_INT >= 23) {
                    binding.activeResult.setText(LanguageUtil.i18n("需要同意相关权限"));
                }
            } else {
                doubleCertification();
            }
        }
    }

    /**
     * These are appended to the USB root path found by RomUtil.findUsbRootPath.
     */
    public static final String CERT_PATH_UPAN = "/config/cert.txt";
    public static final String ACTIVE_PATH_UPAN = "/config/active.txt";
    private BroadcastReceiver usbDiskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                Log.i("Receiver", "usb 接入");
                // Retries only when the device is not active and no check or initialisation is
                // running, and waits 1000 ms before calling doubleCertification.
                if (!isActive && isInit) {
                    binding.activeResult.setText(LanguageUtil.i18n("正准备激活"));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleCertification();
                        }
                    }, 1000);
                }
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                if (!isActive && isInit) {
                    binding.activeResult.setText(LanguageUtil.i18n("请插入U盘"));
                }
                Log.i("Receiver", "usb 移除");
            }
        }
    };
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 网络状态发生变化时的处理逻辑
                Log.i("Receiver", "网络状态发生变化");
                // A connectivity broadcast can arrive before the auth check finishes; this guard
                // ignores it until the check has emitted a result.
                if (isStart) {
                    if (!isActive && isInit) {
                        binding.activeResult.setText(LanguageUtil.i18n("正准备激活"));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doubleCertification();
                            }
                        }, 1000);
                    }
                }
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // 处理系统时间逻辑
                Log.i("Receiver", "时间发生变化");
                // Redraws the time and date each minute.
                initDateTime();
            }
        }
    };

    /**
     * Shared by downloadLanguage, the service connection and downloadListener.
     */
    private boolean isStartDownload = false;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("language", "LanguageService Connection");
            // languageBinder stays null until this connection is made. A download requested
            // before then is started here.
            languageBinder = (DownloadLanguageService.LanguageBinder) service;
            // The listener is attached as soon as the binder exists, so completions reach this
            // activity.
            languageBinder.setOnDownloadListener(downloadListener);
            if (isStartDownload) {
                languageBinder.startDownload();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("language", "LanguageService Disconnected");
        }
    };
    private DownloadLanguageService.DownloadListener downloadListener = new DownloadLanguageService.DownloadListener() {
        @Override
        public void onComplete(boolean success) {
            // Success re-enters doubleCertification, which now finds languages stored and moves on
            // to the licence files.
            if (isStartDownload) {
                if (success) {
                    doubleCertification();
                } else {
                    binding.activeResult.setText(LanguageUtil.i18n("下载失败"));
                }
            }
        }
    };

    File certFile = null;
    File activeFile = null;
    /**
     * Fixed locations for licence copies saved after a successful activation; they are checked
     * before the USB disk.
     */
    File recoveryCert = new File("/cache/recovery/Recovery_selvero_cert.txt");
    File recoveryActive = new File("/cache/recovery/Recovery_selvero_active.txt");


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate 提前返回时没有注册广播和绑定服务
        if (binding == null) {
            return;
        }
        // Both receivers are registered only after the early-return check in onCreate, so
        // unregistering here matches that registration.
        unregisterReceiver(usbDiskReceiver);
        unregisterReceiver(networkReceiver);
        if (null != languageBinder) {
            // Clears the listener so the service no longer calls back into this destroyed
            // activity.
            languageBinder.setOnDownloadListener(null);
        }
        unbindService(connection);
    }

    //点击 次数超过5次 退出
    private View.OnClickListener exitClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sixth tap exits and resets the count; for example, taps 1 to 5 do nothing and
            // tap 6 triggers the exit.
            clickCount = clickCount + 1;
            if(clickCount>5) {
                clickCount = 0;

                isExit = true;
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                RomUtil.showNavigationBar(context);
                ExitActivity.startLauncher3(context);
                finish();
            }
        }
    };

    /**
     * The duration is read from millisInFuture when the timer is constructed and ticks come every
     * 1000 ms; onTick and onFinish update the percentage shown in binding.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer() {
            super((long)millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("tick","onTick "+millisUntilFinished);
            // millisUntilFinished is divided by the double millisInFuture; with 9000 left of 12000
            // this gives 0.75, so the label shows 100 - 75 = 25%.
            int a = 100 - (int) ((millisUntilFinished / millisInFuture) * 100);
            binding.percentage.setText(a + "%");
        }

        @Override
        public void onFinish() {
            // Also reached by the direct call in gotoIndex, so the exit check applies there too.
            if (isExit) { //有防止一个记住保险的地方  它为true 可能直接跳转到首页了 不会在执行下面代码
                return;
            }
            binding.percentage.setText("100%");
            startActivity(new Intent(context, IndexActivity.class));
            finish();
        }
    }

}
