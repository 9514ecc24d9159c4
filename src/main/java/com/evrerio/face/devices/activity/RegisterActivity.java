/*
 * Lets a device register with a server. It prefills the device name, login name and server address
 * from saved register info or from device defaults, and shows the current Wi-Fi and wired network
 * status. On register it checks the fields, points the HTTP client at the entered address and
 * posts the device details. Status is refreshed on each onResume and by a connectivity receiver
 * that onCreate registers and onDestroy unregisters. On a successful login the MQTT and push
 * record services are stopped, the token and form are saved, and the task restarts at
 * IndexActivity.
 */
package com.evrerio.face.devices.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.PullDownAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.base.MyConfig;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.RegisterInfo;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.ServerUrl;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.server.FloatWindowService;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.NetworkUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.google.zxing.client.android.databinding.ActivityRegisterBinding;
import com.selvero.settingmodule.dialog.EthernetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */
public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    /**
     * Form values, loaded from storage or built from defaults in onCreate; they must exist before
     * initPullDown reads and possibly fills the server URL.
     */
    private RegisterInfo info;
    private MyConfig config;

    private String selectServerUrl; //选中的服务器地址
    private PullDownAdapter urlPullDownAdapter;
    /**
     * Taken from the "toMain" intent extra; when true, back navigation opens IndexActivity after
     * closing this screen.
     */
    private boolean toMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initPullDown and the text fields below use it.
        binding = DataBindingUtil.setContentView(this , R.layout.activity_register);
        binding.setViewClick(new ViewClick());
        config = MyApplication.getMyApplication().getMyConfig();

        toMain = getIntent().getBooleanExtra("toMain", false);
        info = DataSaveUtil.getInstance().getRegisterInfo();
        // With no saved register info, the device serial becomes the default device name and the
        // configured network login name becomes the default login; the server URL stays null for
        // initPullDown to fill.
        if (info == null) {
            info = new RegisterInfo();
            DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
            info.setDevicesName(DataSaveUtil.getInstance().getDevicesSn());
            info.setLoginName(devicesConfig.getNetworkLoginName());
        }
        // Must run after info is ready, since it reads info's server URL and may set it.
        initPullDown();

        binding.devName.setText(info.getDevicesName());
        binding.loginName.setText(info.getLoginName());

        // Only a long press closes the screen, so a brief touch on exit does nothing.
        binding.exit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                finish();
                return true;
            }
        });

        // Each connectivity change re-runs initStatus; the matching unregisterReceiver call is in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void initPullDown() {
        final List<String> serverList = new ArrayList<>();

        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        if (isNotEmpoty(devicesConfig.getNetworkServerUrl())) {
            try {
                String[] url = devicesConfig.getNetworkServerUrl().split("\n");
                for (int i = 0; i < url.length; i ++) {
                    serverList.add(url[i]);
                }
            }catch (Exception e) {}
        }else{
            List<ServerUrl> serverUrlList = MyApplication.getMyApplication().getMyConfig().getServerUrlList();
            DataSaveUtil.getInstance().getBaseUrl().getUrl();
            for (int i = 0; i < serverUrlList.size(); i ++) {
                serverList.add(serverUrlList.get(i).getUrl());
            }
        }

        if (info.getServerUrl() == null) {
            info.setServerUrl(serverList.get(0));
        }
        selectServerUrl = info.getServerUrl();
        urlPullDownAdapter = new PullDownAdapter(context, serverList);
        binding.serverUrl.setAdapter(urlPullDownAdapter);
        // Picking an entry only updates selectServerUrl; register reads the text field, so a typed
        // address works as well.
        binding.serverUrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectServerUrl = serverList.get(i);
            }
        });
        binding.serverUrl.setText(selectServerUrl);
        // Focusing the field opens the list at once, without a separate tap on the arrow.
        binding.serverUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.serverUrl.showDropDown();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the floating window that onWifi or onEthernet started before leaving for system
        // settings.
        FloatWindowService.stopService(context);
        initStatus();
    }

    /**
     * Refreshes both network rows. Wi-Fi counts as connected only when Wi-Fi is enabled and the
     * connection reports a non-zero IP; the SSID is then shown without its surrounding quotes, so
     * "\"Lab\"" becomes Lab. In every other case, including an exception, both Wi-Fi fields are
     * blanked.
     */
    private void initStatus() {
        boolean isWifi = true;
        try {
            String ssid = "";
            WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(mWifiManager!=null && mWifiManager.isWifiEnabled()){
                // This local WifiInfo shadows the info field only inside this block.
                WifiInfo info = mWifiManager.getConnectionInfo();
                if (info != null && info.getIpAddress() != 0) {
                    ssid = info.getSSID();
                    if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1,ssid.length()-1);//去掉前后双引号
                    }
                    try {
                        binding.wifi.setText(ssid);

                        binding.wifiIp.setText(RomUtil.intToIp(info.getIpAddress()));
                    } catch (Exception e) {
                        Log.i("settings", "读取 wifi 状态异常", e);
                    }
                }else {
                    isWifi = false;
                }
            }else {
                isWifi = false;
            }
        }catch (Exception e) {
            isWifi = false;
            Log.i("settings", "读取 wifi 状态异常", e);
        }
        if (!isWifi) {
            binding.wifi.setText("");
            binding.wifiIp.setText("");
        }

        // Read in its own try, so an exception here leaves the Wi-Fi fields as already set.
        try {
            if (EthernetDialog.isConnect(context)) {
                binding.ethernet.setText(LanguageUtil.i18n("已连接"));
                binding.ethernetIp.setText(RomUtil.getEthernetIpAddress());
            }else {
                binding.ethernet.setText(LanguageUtil.i18n("未连接"));
                binding.ethernetIp.setText("");
            }
        } catch (Exception e) {
            Log.i("settings", "读取 以太网 状态异常", e);
        }

    }

    /**
     * Saves what the form shows now, plus the current locale, as the register info that onCreate
     * loads next time; it is called only after a successful login, so failed attempts are not
     * remembered.
     */
    private void saveInfo() {
        RegisterInfo info = new RegisterInfo();
        info.setDevicesName(binding.devName.getText().toString());
        info.setLoginName(binding.loginName.getText().toString());
        info.setLang(LocalManageUtil.getLocal(context).toString());
        info.setServerUrl(binding.serverUrl.getText().toString());

        DataSaveUtil.getInstance().saveRegisterInfo(info);
    }

    /**
     * Click handlers bound to the layout through data binding.
     */
    public class ViewClick {

        public void onSelectServer() {
            binding.serverUrl.showDropDown();
        }

        public void onShowLanguage() {
        }

        public void onSelectDept() {
            Intent intent = new Intent(context, DeptSelectActivity.class);
            startActivity(intent);
        }

        /**
         * The floating window stays up while system Wi-Fi settings are open; onResume stops it on
         * return.
         */
        public void onWifi() {
            FloatWindowService.startService(context);
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }

        public void onEthernet() {
            FloatWindowService.startService(context);
            // If starting the Ethernet settings action throws, for example because no activity
            // handles it, the wireless settings screen opens instead.
            try {
                Intent intent = new Intent("android.settings.ETHERNET_SETTINGS");
                startActivity(intent);
            }catch (Exception e){ //如果没有以太网设置
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        }

        /**
         * Checks the device name, login name and server URL in that order and stops at the first
         * empty one with a warning. It then builds the DevDevices payload, switches the API client
         * to the entered URL and sends the login request.
         */
        public void register() {
            String devName = binding.devName.getText().toString();
            if (isEmpty(devName)) {
                showWarning(LanguageUtil.i18n("请输入设备名称"));
                return;
            }
            String loginName = binding.loginName.getText().toString();
            if (isEmpty(loginName)) {
                showWarning(LanguageUtil.i18n("请输入登录帐号"));
                return;
            }
            String url = binding.serverUrl.getText().toString();
            if (isEmpty(url)) {
                showWarning(LanguageUtil.i18n("请输入"));
                binding.serverUrl.requestFocus();
                return;
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                showWarning(LanguageUtil.i18n("输入错误"));
                binding.serverUrl.requestFocus();
                return;
            }

            DevDevices vo = new DevDevices();
            vo.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
            vo.setAppVersionName(MyApplication.getMyApplication().getSystemVersionName());
            vo.setAppVersionCode((long)MyApplication.getMyApplication().getSystemVersionCode());
            vo.setRomVersion(RomUtil.getRomVersion());
            vo.setLoginName(loginName);
            // The device name is trimmed before sending; the login name is sent as entered.
            vo.setDevName(devName.trim());
            vo.setDeptId(config.getDeptid());//部门id
            vo.setModel(config.getDevModel()); //设备模式
            vo.setDevLanguage(LocalManageUtil.getLocal(context).toString());

            // For network type 9 the local IP is sent with network type 1, and for type 1 the
            // Wi-Fi IP is sent with network type 0; any other type leaves both unset.
            int networkType = NetworkUtil.getNetworkType(context);
            Log.i("type","网络类型: " + networkType);
            if (networkType == 9) {
                vo.setNetworkIp(NetworkUtil.getLocalIpAddress());
                vo.setNetworkType(1);
            }else if (networkType == 1) {
                vo.setNetworkIp(NetworkUtil.getWifiIpAddress(context));
                vo.setNetworkType(0);
            }
            vo.setOnlineStatus(0L);

            // The entered URL is saved as the base URL and Retrofit is rebuilt before the request,
            // so loginDevices reaches that server, and the language strings are reloaded. If any
            // step throws, the first configured server is saved back and the attempt stops with an
            // error.
            ServerUrl baseUrl = new ServerUrl("", url);
            try {
                //切换到输入的服务器地址
                DataSaveUtil.getInstance().saveBaseUrl(baseUrl);
                RetrofitManager.resetRetrofit();
                baseApiService = RetrofitManager.create(BaseApiService.class);
                LanguageUtil.reInit();
            }catch (Exception e) {
                //失败回滚
                ServerUrl homeServer = MyApplication.getMyApplication().getMyConfig().getServerUrlList().get(0);
                DataSaveUtil.getInstance().saveBaseUrl(homeServer);
                showError(LanguageUtil.i18n("错误"));
                return;
            }

            // The request runs on an IO thread and its result is handled on the main thread; only
            // onSuccess is overridden, so other outcomes are left to BaseSubscribe.
            baseApiService.loginDevices(vo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<LoginReponse>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<LoginReponse> response) {
                            //停止推送服务和mqtt通信服务
                            Intent pushService = new Intent(context, MqttService.class);
                            // The running MQTT and push record services are stopped before the new
                            // login data and token are stored.
                            stopService(pushService);
                            pushService = new Intent(context, PushRecordService.class);
                            stopService(pushService);
                            //保存登录信息
                            DataSaveUtil.getInstance().saveLoginVo(response.getData());
                            SharedPreHelper.getInstance().putToken(response.getData().getToken());
                            saveInfo();
                            showSuccess(LanguageUtil.i18n("成功"));

                            // The new task clears the old one, so IndexActivity is left alone on
                            // the back stack, and finish() closes this screen.
                            Intent intent = new Intent(context, IndexActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            finish();
                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // Without toMain, back only closes this screen.
        if (toMain) {
            startActivity(new Intent(context, IndexActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    //网络状态改变广播
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connectivity action triggers a refresh, and it runs on the main thread like
            // any receiver callback.
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Log.i("Receiver","网络状态发生变化");
                initStatus();
            }
        }
    };
}
