/*
 * Runs an AndServer web server on port 8080, with a 15-second timeout, inside an Android Service.
 * onCreate only builds the server, onStartCommand starts it and onDestroy shuts it down, so the
 * server runs for as long as the started service does. The listener logs start, stop and errors,
 * and on start it also logs the device IP that NetworkUtil reports.
 */
package com.evrerio.face.devices.net.openApi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evrerio.face.devices.util.NetworkUtil;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

public class CoreService extends Service {

    private Context context;
    private Server mServer;

    @Override
    public void onCreate() {
        // Stored so that the listener callbacks can pass the service context to NetworkUtil.
        context=this;

        mServer = AndServer.webServer(this)
                .port(8080)
                .timeout(15, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        // 服务器启动成功
                        Log.i("http", "服务启动成功");
                        String hostAddress = NetworkUtil.getIp(context);
                        Log.i("http", "当前服务IP: " + hostAddress);
                    }

                    @Override
                    public void onStopped() {
                        // 服务器停止了
                        Log.i("http", "服务已停止");
                    }

                    @Override
                    public void onException(Exception e) {
                        // 服务器发生了一个异常
                        Log.e("http", "服务异常", e);
                    }
                })
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when it is started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request calls startup again on the same server instance built in onCreate.
        startServer();
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and restarts the server.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    //启动服务器
    private void startServer() {
        mServer.startup();
    }

    private void stopServer() {
        mServer.shutdown();
    }
}
