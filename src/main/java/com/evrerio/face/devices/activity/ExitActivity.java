/*
 * Stops the core, MQTT and record-push services, then acts on the DevicesControl passed under the
 * extra "data". With no control it opens the stock launcher and finishes. Action 2 shows a spinner
 * and a second later broadcasts a reboot intent, and action 3 does the same but restarts the app
 * at StartActivity. Any other action just finishes.
 */
package com.evrerio.face.devices.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.openApi.CoreService;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;

/**
 * 停止服务后重启系统或重启应用
 */
public class ExitActivity extends BaseActivity {

    private DevicesControl control;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        control = (DevicesControl) getIntent().getSerializableExtra("data");

        // The services are stopped before any branch, so they are down whichever action follows.
        stopService(new Intent(context, CoreService.class));
        stopService(new Intent(context, MqttService.class));
        PushRecordService.stopService(context);

        if (control == null) {
            startLauncher3();
            return;
        }

        if (control.getDevAction() == 2) {//重启系统
            startReboot("准备重启系统中");
            // The one-second delay gives the non-cancelable dialog time to appear before the
            // request goes out.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendReboot();
                }
            }, 1000);
            return;
        }

        if (control.getDevAction() == 3) {//重启APP
            startReboot("准备重启应用中");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rebootApplication();
                }
            }, 1000);
            return;
        }

        finish();
    }

    private void sendReboot() {
        Intent intent = new Intent("com.yt.reboot");
        sendBroadcast(intent);
    }

    private void rebootApplication() {
        Intent intent = new Intent(context, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the app starts fresh
        // from StartActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        finish();
    }

    private void startReboot(String t) {
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setTitle(LanguageUtil.i18n("重启"));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(LanguageUtil.i18n(t));
        progressDialog.show();
    }


    private void startLauncher3() {
        startLauncher3(context);
        finish();
    }


    public static void startLauncher3(Context context) {
        // Targets the launcher by explicit package and class names.
        startAPP(context, "com.android.launcher3", "com.android.launcher3.Launcher");
    }

    /**
     * Any failure, such as the component not being installed, is swallowed, so callers get no sign
     * that nothing started.
     */
    public static void startAPP(Context context, String appPackageName, String activityName) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(appPackageName, activityName);
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity when it finishes during a
        // restart.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
