/*
 * Keeps an MQTT connection to the broker named in the saved login data and passes incoming
 * messages to MqttHandle. onCreate builds the client, the connect options and the last-will
 * message, connects, and registers a receiver for connectivity changes and the minute tick.
 * Reconnection is driven from three places: a failed connect, a lost connection, and a missing
 * network, which retries every three seconds. The static isStop flag, set in onDestroy or when
 * there is no login, halts that loop. The client is static and exposed through getMqttClient, so
 * code outside the service can reach it.
 */
package com.evrerio.face.devices.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.MqttLastWill;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttService extends Service{
    public final String TAG = "mqtt";
    private MqttConnectOptions mMqttConnectOptions;
    /**
     * Static so that getMqttClient can hand it out, and replaced each time onCreate builds a new
     * client.
     */
    private static MqttAndroidClient mqttAndroidClient;
    private Handler handler = new Handler();
    /**
     * The placeholder in this topic and the command topic is replaced with the device serial
     * number in onCreate, before any connect or subscribe.
     */
    public  String topic_state = "/_dispatch/_get_state/{device_sn}";//查询状态topic
    public String topic_command = "/_dispatch/command/{device_sn}";//下发命令topic
    public static String response_topic_state = "/_report/state";//上报状态topic
    public static final String RESPONSE_TOPIC_RECEIVED = "/_report/received";//上报收到的消息

    public String topic_notify = "/_dispatch/notify";//推送升级通知
    private MqttHandle mqttHandle;
    /**是否主动停止服务, */
    private static boolean isStop = false;
    /**
     * A call while the service already exists only delivers onStartCommand, which retries the
     * connection.
     */
    public static void startService(Context context){
        Intent intent = new Intent(context, MqttService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStop = false;
        // Without saved login data there is no broker address or credentials, so the service marks
        // itself stopped and ends.
        LoginReponse loginVo = DataSaveUtil.getInstance().getLoginVo();
        if (loginVo == null){
            isStop = true;
            stopSelf();
            return;
        }
        String senderId = DataSaveUtil.getInstance().getDevicesSn();
        // The device serial number also serves as the MQTT client id.
        mqttAndroidClient = new MqttAndroidClient(this, loginVo.getMqttUrl(), senderId);
        mqttAndroidClient.setCallback(mqttCallback);
        mMqttConnectOptions = new MqttConnectOptions();
        // With clean session off, the broker keeps the subscriptions and queued QoS 1 and 2
        // messages for this client id across reconnects; connecting times out after 30 seconds,
        // and keep-alive pings go every 20 seconds.
        mMqttConnectOptions.setCleanSession(false);
        mMqttConnectOptions.setConnectionTimeout(30);
        mMqttConnectOptions.setKeepAliveInterval(20);
        mMqttConnectOptions.setUserName(loginVo.getMqttUserName());
        mMqttConnectOptions.setPassword(loginVo.getMqttPassowrd().toCharArray());
        // The broker publishes the last will on /will if the client drops without disconnecting;
        // it carries the serial number and system version as JSON, at QoS 2 and not retained.
        MqttLastWill will = new MqttLastWill();
        will.setSn(senderId);
        will.setVersion(MyApplication.getMyApplication().getSystemVersionName());
        String payload = new Gson().toJson(will);
        topic_state = "/_dispatch/_get_state/" + senderId;
        topic_command = "/_dispatch/command/" + senderId;
        String willTopic = "/will";
        Object message = payload;
        Integer qos = 2;
        Boolean retain = false;
        boolean doConnect = true;
        try {
            mMqttConnectOptions.setWill(willTopic, message.toString().getBytes(),
                    qos.intValue(), retain.booleanValue());
        } catch (Exception e) {
            Log.i(TAG, "Exception Occured", e);
            doConnect = false;
            // A failure while setting the will is routed through the same failure handler that
            // connect failures use.
            iMqttActionListener.onFailure(null, e);
        }
        if (doConnect) {
            doClientConnection();
        }
        // MqttHandle receives both the service and the client, and the connect and message
        // callbacks use it.
        mqttHandle = new MqttHandle(this, mqttAndroidClient);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // ACTION_TIME_TICK fires once a minute, so the status check also runs periodically and not
        // only on connectivity changes.
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(networkReceiver, filter);
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetworkStatus();
        }
    };

    private void updateNetworkStatus(){
        try {
            // The check runs only while the client is connected, and the result of
            // isNetworkConnected is not used here.
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()){
                MyApplication.getMyApplication().isNetworkConnected(MqttService.this);
            }
        }catch (Exception e){
            Log.e(TAG,"更新MQTT状态异常", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start checks the login again and, if it is present, retries the connection;
        // with START_NOT_STICKY the system does not restart the service on its own after killing
        // it.
        if (DataSaveUtil.getInstance().getLoginVo() == null){
            stopSelf();
            return START_NOT_STICKY;
        }
        doClientConnection();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken arg0) {
            // After connecting, the state and command topics are subscribed at QoS 1 and the
            // notify topic at QoS 0, and then mqttHandle.updateState is called.
            Log.i(TAG, "连接成功 ");
            try {
                mqttAndroidClient.subscribe(topic_state,1);
                mqttAndroidClient.subscribe(topic_command,1);
                mqttAndroidClient.subscribe(topic_notify,0);
                mqttHandle.updateState();
            } catch (MqttException e) {
                Log.i(TAG,"主题订阅失败",e);
            }
        }

        @Override
        public void onFailure(IMqttToken arg0, Throwable arg1) {
            Log.i(TAG, "连接失败 ");
            // Each failure tries again at once; doClientConnection skips the attempt when the
            // service is stopped, already connected or offline.
            doClientConnection();
        }
    };

    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            //连接丢失后，一般在这里面进行重连
            Log.i(TAG, "连接断开 ");
            doClientConnection();
        }

        @Override
        public void messageArrived(String topic, final MqttMessage message) throws Exception {
            //publish后会执行到这里
            Log.i(TAG, "收到MQTT消息： " + topic);
            // Topics are compared exactly, and any other topic is only logged.
            if (topic.equals(topic_state)) {
                mqttHandle.updateState();
            } else if (topic.equals(topic_notify)) {
                mqttHandle.checkUploadApk();
            } else if (topic.equals(topic_command)){
                // Commands are handled on the io scheduler, so messageArrived returns without
                // waiting; an exception thrown by handlerCommand is caught by Observable.create
                // and reaches onError, where it is logged.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        mqttHandle.handlerCommand(message);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                //ignore
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //ignore
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "MQTT消息处理异常", e);
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "MQTT消息处理结束");
                            }
                        });
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            //mqtt消息发送到服务器时，一般在这里执行
        }
    };


    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // All three conditions must hold: not stopped, not connected, and a network available; the
        // network check schedules its own retry when it fails.
        if (!isStop && !mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
            try {
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        // Only an active network that reports itself available counts, and its type name is
        // logged.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "没有可用网络");
            // With no network, a retry is posted after 3000 ms on the service's Handler, so the
            // service keeps polling until a network appears or isStop is set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doClientConnection();
                }
            }, 3000);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isStop is set first, so any pending retry or callback that reaches doClientConnection
        // does nothing.
        isStop = true;
        try {
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()){
                mqttAndroidClient.disconnect();
            } else if (mqttAndroidClient != null) {
                // disconnect already drops the connection, so only an unconnected one is closed
                mqttAndroidClient.close();
            }
        } catch (MqttException e) {
            //ignore
        }
        if (mqttAndroidClient != null) {
            // unregisterResources releases the client's binding to the Paho Android service.
            mqttAndroidClient.unregisterResources();
        }
        // The call is wrapped because the receiver is never registered when onCreate returned
        // early for missing login data.
        try {
            unregisterReceiver(networkReceiver);
        }catch (Exception e){
            //ignore
        }
    }

    /**
     * Returns null before any onCreate has built a client, and after onDestroy it still returns
     * the released client.
     */
    public static MqttAndroidClient getMqttClient(){
        return mqttAndroidClient;
    }
}
