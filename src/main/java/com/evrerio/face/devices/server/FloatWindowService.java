/*
 * Runs as a started, unbound service whose lifetime matches a floating back button. Creation shows
 * the button through PointManager with the application context, and destruction hides it. Callers
 * use the static startService and stopService helpers, because onBind returns null and no client
 * can bind.
 */
package com.evrerio.face.devices.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evrerio.face.devices.view.backButton.PointManager;

/**
 * 悬浮返回按钮服务: 打开系统设置(wifi/以太网/蓝牙/时间)时显示一个悬浮的返回按钮,
 * 回到应用后停止服务并移除按钮。
 */
public class FloatWindowService extends Service {

    public static void startService(Context context) {
        context.startService(new Intent(context, FloatWindowService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PointManager.showButton(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        PointManager.hideButton(getApplicationContext());
        super.onDestroy();
    }
}
