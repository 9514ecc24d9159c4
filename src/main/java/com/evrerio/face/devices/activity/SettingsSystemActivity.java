/*
 * Shows the device's network status and clock, and opens system settings screens or in-app dialogs
 * for Bluetooth, Wi-Fi, Ethernet, date, volume, brightness and the about page. A receiver is
 * registered in onCreate and unregistered in onDestroy. It refreshes the network status on
 * connectivity changes and the clock on each minute tick. onResume refreshes both and stops
 * FloatWindowService, which most handlers start before leaving for a system settings screen.
 */
package com.evrerio.face.devices.activity;

import android.annotation.SuppressLint;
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

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.server.FloatWindowService;
import com.evrerio.face.devices.util.RomUtil;
import com.google.zxing.client.android.databinding.ActivitySettingsSystemBinding;
import com.selvero.settingmodule.dialog.EthernetDialog;
import com.selvero.settingmodule.dialog.ScreenBrightnessDialog;
import com.selvero.settingmodule.dialog.VolumeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统设置
 *
 */

public class SettingsSystemActivity extends BaseActivity {
    private ActivitySettingsSystemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_system);
        binding.setViewClick(new ViewClick());

        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at runtime,
        // so it has to be registered here rather than in the manifest.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is read again on every return, because the user may have changed the network in a
        // system settings screen.
        initStatus();
        initDateTime();
        // This stops the service that the handlers start before opening a system screen, so it
        // runs only while the user is away from this activity.
        FloatWindowService.stopService(context);
    }

    private void initDateTime() {
        Date currentDate = new Date();
        // The pattern stops at minutes, which matches the once-a-minute tick that calls this
        // method; the locale comes from the app's language setting.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", LocalManageUtil.getLocal(context));
        binding.dateTime.setText(sdf.format(currentDate));
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action refreshes only its own part of the screen.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Log.i("Receiver", "网络状态发生变化");
                initStatus();
            }else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Log.i("Receiver", "时间发生变化");
                initDateTime();
            }
        }
    };

    private void initStatus() {
        // This stays false unless Wi-Fi is enabled and has a non-zero IP, so in every other case,
        // including an exception, the Wi-Fi fields are cleared below.
        boolean wifiStatus = false;
        // 读取 wifi 状态
        try {
            @SuppressLint("WifiManagerLeak")
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            if (wifiManager!=null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // An IP of 0 means no address has been assigned, so the connection is treated as
                // absent.
                if (wifiInfo!=null && wifiInfo.getIpAddress()!=0){
                    String ssid = wifiInfo.getSSID();
                    // Android returns SSIDs that decode as UTF-8 wrapped in double quotes; for
                    // example "\"Office\"" becomes Office.
                    if (ssid!=null && ssid.startsWith("\"") && ssid.endsWith("\"")){
                        ssid = ssid.substring(1, ssid.length()-1);
                    }
                    wifiStatus = true;
                    binding.wifi.setText(ssid);
                    binding.wifiIp.setText(RomUtil.intToIp(wifiInfo.getIpAddress()));
                }
            }
        } catch (Exception e) {
            Log.i("settings", "读取 wifi 状态异常", e);
        }
        if (!wifiStatus) {
            binding.wifi.setText("");
            binding.wifiIp.setText("");
        }

        // 读取 以太网 状态
        try {
            // Ethernet is read in its own try block, so a Wi-Fi failure does not stop the Ethernet
            // fields from updating.
            if (EthernetDialog.isConnect(context)) {
                binding.ethernet.setText(LanguageUtil.i18n("已连接"));
                binding.ethernetIp.setText(RomUtil.getEthernetIpAddress());
            } else {
                binding.ethernet.setText(LanguageUtil.i18n("未连接"));
                binding.ethernetIp.setText("");
            }
        } catch (Exception e) {
            Log.i("settings", "读取 以太网 状态异常", e);
        }
    }

    public class ViewClick {
        private VolumeDialog volumeDialog;
        private ScreenBrightnessDialog screenBrightnessDialog;
        private EthernetDialog ethernetDialog;

        /**
         * onBluetooth, onWifi and onAbout share this one timestamp, so the 1000 ms debounce covers
         * all three. For example, a tap on Wi-Fi 500 ms after a tap on Bluetooth is ignored.
         */
        private long lastClickTime = 0;

        // 蓝牙设置
        public void onBluetooth() {
            // 检查点击间隔
            long now = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always passes.
            if (now - lastClickTime > 1000) {
                lastClickTime = now;

                // The service is started before leaving for the system screen and is stopped again
                // in onResume.
                FloatWindowService.startService(context);
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        }

        // wifi 设置
        public void onWifi() {
            // 检查点击间隔
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 1000) {
                lastClickTime = now;

                FloatWindowService.startService(context);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }

        public void onEthernet(){
            try {
                // This action string is not a public Settings constant, so a missing handler
                // throws and the catch falls back to the wireless settings screen.
                Intent intent = new Intent("android.settings.ETHERNET_SETTINGS");
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }

            // The service starts after the screen is launched on either path; this handler and
            // onDateTime have no click debounce.
            FloatWindowService.startService(context);
        }

        public void onDateTime() {
            FloatWindowService.startService(context);
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        }


        // 音量调节
        public void onVoice() {
            // A dialog that is already showing is kept, so repeated taps do not open duplicates.
            if (volumeDialog != null && volumeDialog.isShowing()) {
                return;
            }
            volumeDialog = new VolumeDialog(context, LanguageUtil.i18n("音量调节"));
            volumeDialog.show();
        }

        // 屏幕亮度
        public void onScreenLight() {
            // This uses the same guard as the volume dialog, keeping its own dialog reference.
            if (screenBrightnessDialog != null && screenBrightnessDialog.isShowing()) {
                return;
            }
            screenBrightnessDialog = new ScreenBrightnessDialog(context, LanguageUtil.i18n("屏幕亮度"));
            screenBrightnessDialog.show();
        }

        // 关于
        public void onAbout() {
            // 检查点击间隔
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 1000) {
                lastClickTime = now;

                // This screen belongs to the app, so FloatWindowService is not started here.
                startActivity(new Intent(context, AboutDeviceActivity.class));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in onCreate, so the receiver does not outlive
        // the activity.
        unregisterReceiver(networkReceiver);
    }
}
