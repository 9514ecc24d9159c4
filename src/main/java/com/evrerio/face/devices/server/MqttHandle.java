/*
 * Handles device-management commands that arrive over MQTT as JSON, and reports device status and
 * command results back to the server. handlerCommand reads the numeric command type, parses the
 * payload again into the matching generic MqttCommand, and passes the data to a helper. The
 * helpers update Room tables for notices, users, visitors and programs, and keep the FacePass face
 * library in step by adding, binding or deleting face tokens. Each handled command ends in commit,
 * which publishes an execution report over MQTT and falls back to an HTTP call if publishing
 * throws. updateState and checkUploadApk are separate entry points for status heartbeats and app
 * update checks.
 */
package com.evrerio.face.devices.server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrerio.face.devices.activity.ExitActivity;
import com.evrerio.face.devices.activity.UpdateApkActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.AppVersion;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.bean.DevicesState;
import com.evrerio.face.devices.bean.MqttCommand;
import com.evrerio.face.devices.bean.RegisterInfo;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.bean.TabMqttCommand;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.HttpRequestException;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevNoticeDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.dao.InfoMaterialDao;
import com.evrerio.face.devices.room.dao.ProgramMaterialDao;
import com.evrerio.face.devices.room.dao.VisVisitorDao;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.NetworkUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.FacePassHandler;
import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassFeatureAppendInfo;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static com.evrerio.face.devices.language.LanguageUtil.i18n;

/**
 * One instance wraps a connected MqttAndroidClient and the Room DAOs it needs. It keeps mutable
 * state between calls: facePassHandler, which is refreshed by each handlerCommand call, and
 * errorCount, which is shared by the batch user import and its face-creation helpers. Because of
 * that shared state, calls on one instance should not overlap.
 */
public class MqttHandle {

    /**
     * Assigned only at the start of handlerCommand. autoDeleteVisitor and the other helpers use
     * whatever handler the most recent handlerCommand call fetched.
     */
    private FacePassHandler facePassHandler;
    private MqttAndroidClient mqttAndroidClient;
    private BaseApiService baseApiService;
    private DataSaveUtil dataSaveUtil;
    private DevNoticeDao devNoticeDao;
    private DevUserDao userDao;
    private ProgramMaterialDao programMaterialDao;
    private InfoMaterialDao infoMaterialDao;
    private VisVisitorDao visitorDao;
    private Context context;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object. Toasts
     * and the door GPIO call are posted through it.
     */
    private Handler handler = new Handler();
    private Gson gson;

    /**
     * Static, so the five-second throttle in updateState applies across every MqttHandle instance
     * in the process, not just this one.
     */
    private static volatile long lastUploadTime = 0;

    /**
     * Builds the Retrofit service and gets each DAO from the same app database. The constructor
     * does not connect the MQTT client or check whether it is connected.
     */
    public MqttHandle(Context context, MqttAndroidClient mqttAndroidClient) {
        this.context = context;
        this.mqttAndroidClient = mqttAndroidClient;
        this.baseApiService = RetrofitManager.create(BaseApiService.class);
        this.dataSaveUtil = DataSaveUtil.getInstance();
        this.devNoticeDao = MyDatabase.getAppDatabase(context).devNoticeDao();
        this.userDao = MyDatabase.getAppDatabase(context).devUserDao();
        this.programMaterialDao = MyDatabase.getAppDatabase(context).programMaterialDao();
        this.infoMaterialDao = MyDatabase.getAppDatabase(context).infoMaterialDao();
        this.visitorDao = MyDatabase.getAppDatabase(context).visitorDao();
        this.gson = GsonUtils.createGson();
    }

    /**
     * Publishes a DevicesState heartbeat to MqttService.response_topic_state with QoS 1. A call is
     * dropped if the previous accepted call was less than 5000 ms earlier. For example, with
     * accepted calls at t=1000, a call at t=4000 is ignored (3000 < 5000) and a call at t=6000
     * goes through (5000 is not < 5000).
     */
    public void updateState() {

        long nowTime = System.currentTimeMillis();
        if (nowTime - lastUploadTime < 5000L) {
            Log.i("mqtt", "MQTT状态上报时间小于5秒, 忽略本次");
            return;
        }
        // The timestamp is stored before the publish attempt, so a publish that fails still blocks
        // any retry within the next five seconds.
        lastUploadTime = nowTime ;

        DevicesState devicesState = new DevicesState();
        devicesState.setSn(dataSaveUtil.getDevicesSn());
        devicesState.setVersion(MyApplication.getMyApplication().getSystemVersionName());

        DevDevices devDevices = new DevDevices();
        devDevices.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        devDevices.setAppVersionName(MyApplication.getMyApplication().getSystemVersionName());
        devDevices.setAppVersionCode((long) MyApplication.getMyApplication().getSystemVersionCode());
        devDevices.setRomVersion(RomUtil.getRomVersion());
        devDevices.setDevLanguage(LocalManageUtil.getLocal(context).toString());

        // Only types 9 and 1 fill in the IP address and network type. For type 9 the address comes
        // from getLocalIpAddress with networkType 1. For type 1 it is the Wi-Fi address with
        // networkType 0. Any other type leaves both fields unset in the report.
        int type = NetworkUtil.getNetworkType(context);
        Log.i("type", "网络类型: "+type);
        if (type == 9) {
            devDevices.setNetworkIp(NetworkUtil.getLocalIpAddress());
            devDevices.setNetworkType(1);
        } else if (type == 1) {
            devDevices.setNetworkIp(NetworkUtil.getWifiIpAddress(context));
            devDevices.setNetworkType(0);
        }

        // This method always reports the device as online. The version fields above come from the
        // running application, so the server sees the installed build.
        devDevices.setOnlineStatus(1L);

        devicesState.setDetails(devDevices);
        try {
            String message = gson.toJson(devicesState);
            MqttMessage mqttMessage = new MqttMessage(message.getBytes());
            // QoS 1 asks the broker for at-least-once delivery. Only an MqttException from publish
            // is caught, and it is only logged.
            mqttMessage.setQos(1);
            mqttAndroidClient.publish(MqttService.response_topic_state, mqttMessage);
            Log.i("mqtt", MqttService.response_topic_state + " 状态已上报 Online");
        } catch (MqttException e) {
            Log.i("mqtt", "状态发布异常", e);
        }
    }

    /**
     * Sends the installed version code, version name and package id to the checkUpdate endpoint.
     * When the server responds successfully, it starts UpdateApkActivity with the download URL.
     * The stored RegisterInfo, if present, travels as JSON in the remark field. A null
     * RegisterInfo leaves the remark null.
     */
    public void checkUploadApk() {
        MyApplication application = MyApplication.getMyApplication();
        RegisterInfo registerInfo = DataSaveUtil.getInstance().getRegisterInfo();
        String registerInfoStr = null;
        if (registerInfo != null) {
            registerInfoStr = new Gson().toJson(registerInfo);
        }
        AppVersion appVersion = new AppVersion();
        appVersion.setVersionCode(application.getSystemVersionCode());
        appVersion.setVersionName(application.getSystemVersionName());
        appVersion.setApplicationId(context.getPackageName());
        appVersion.setRemark(registerInfoStr);
        Log.i("apk", "开始检查更新");
        // The request runs on an io thread and the result comes back on the main thread, so
        // starting the activity in onSuccess happens on the main thread.
        baseApiService.checkUpdate(appVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<AppVersion>(context, false) {
                    @Override
                    public void onSuccess(ResponseInfo<AppVersion> responseInfo) {
                        AppVersion appVersion = responseInfo.getData();
                        // The local download path is the default. A non-null platform URL replaces
                        // it. For example, if both are set, the platform URL wins.
                        String apkUrl = appVersion.getDownloadLocalPath();
                        if (appVersion.getDownloadPlatformUrl() != null) {
                            apkUrl = appVersion.getDownloadPlatformUrl();
                        }
                        DevicesControl devicesControl = new DevicesControl();
                        devicesControl.setApkUrl(apkUrl);
                        // NEW_TASK is needed because the context here may not be an Activity. The
                        // URL is wrapped in a DevicesControl so UpdateApkActivity gets the same
                        // "data" extra shape as the MQTT update command in devControl.
                        Intent intent = new Intent(context, UpdateApkActivity.class);
                        intent.putExtra("data", devicesControl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFault(HttpRequestException httpRequestException) {
                        super.onFault(httpRequestException);
                        Log.i("apk", "检查更新失败", httpRequestException);
                    }
                });

    }

    /**
     * Entry point for each incoming MQTT message. The payload is decoded with the platform default
     * charset. Type 2 deletes a notice. Type 1 replaces a notice. Types 3 to 5 add, update or
     * delete users. Types 6 and 7 add or delete a program. Type 8 applies device config. Type 9
     * runs a device action. Types 10 and 11 add or update a visitor. Unlisted types fall through
     * with no reply.
     */
    public void handlerCommand(MqttMessage mqttMessage) {

        // The FacePass handler is fetched again on each message, so the helpers below always use
        // the SDK's current instance.
        facePassHandler = FaceSDKHandler.getFacePassHandler();

        String msg = new String(mqttMessage.getPayload());

        // The first parse uses the raw type only to read getType. Each case then parses the same
        // string again with a TypeToken, so getOperations has the concrete type that case needs.
        MqttCommand mqttCommand = gson.fromJson(msg, MqttCommand.class);
        try {
            // Any exception thrown inside a case, including a failed typed parse, reaches the
            // catch below. That catch replies with status 2, but only if this first parse produced
            // a command.
            switch (mqttCommand.getType()) {
                case 2:
                    // Deletes the notice object carried in the command and replies with status 1.
                    // A missing row is left to deleteObj.
                    MqttCommand<DevNotice> mc2 = gson.fromJson(msg, new TypeToken<MqttCommand<DevNotice>>() {}.getType());
                    devNoticeDao.deleteObj(mc2.getOperations());
                    commit(mc2, 1, null);
                    break;
                case 1:
                    MqttCommand<DevNotice> mc1 = gson.fromJson(msg, new TypeToken<MqttCommand<DevNotice>>() {}.getType());
                    // Upsert by id: any stored notice with this id is removed first, so insertObj
                    // cannot clash with an existing row.
                    devNoticeDao.deleteById(mc1.getOperations().getId());
                    devNoticeDao.insertObj(mc1.getOperations());
                    commit(mc1, 1, null);
                    break;
                case 3:
                    MqttCommand<List<DevUser>> mc3 = gson.fromJson(msg, new TypeToken<MqttCommand<List<DevUser>>>() {}.getType());
                    insertUser(mc3);
                    break;
                case 4:
                    MqttCommand<DevUser> mc4 = gson.fromJson(msg, new TypeToken<MqttCommand<DevUser>>() {}.getType());
                    updateUser(mc4);
                    break;
                case 5:
                    MqttCommand<List<DevUser>> mc5 = gson.fromJson(msg, new TypeToken<MqttCommand<List<DevUser>>>() {}.getType());
                    deleteUser(mc5);
                    break;
                case 6:
                    // Types 6 and 7 reply with status 1 once the DAO calls return. If addProgram
                    // or delProgram throws, the outer catch sends status 2 instead.
                    MqttCommand<ProgramMaterial> mc6 = gson.fromJson(msg, new TypeToken<MqttCommand<ProgramMaterial>>() {}.getType());
                    addProgram(mc6.getOperations());
                    commit(mc6, 1, null);
                    break;
                case 7:
                    MqttCommand<ProgramMaterial> mc7 = gson.fromJson(msg, new TypeToken<MqttCommand<ProgramMaterial>>() {}.getType());
                    delProgram(mc7.getOperations());
                    commit(mc7, 1, null);
                    break;
                case 8:
                    MqttCommand<DevicesConfig> mc8 = gson.fromJson(msg, new TypeToken<MqttCommand<DevicesConfig>>() {}.getType());

                    // 保存配置信息
                    DataSaveUtil.getInstance().saveDevicesConfig(mc8.getOperations());

                    // 设定音量
                    int systemVolume = mc8.getOperations().getDeviceVolume();
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    double maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Volume is treated as a percentage of each stream's maximum, and the result
                    // is cut down to a whole number. For example, with a stream maximum of 15 and
                    // a configured volume of 50: 15 / 100 = 0.15, 0.15 × 50 = 7.5, and the cast
                    // gives 7. A volume of 100 gives the full 15. The same scaling is applied to
                    // the system and ring streams.
                    maxMusic /= 100;
                    double musicVolume = maxMusic * systemVolume;
                    // Flag 0 changes the volume without showing the system volume UI or playing a
                    // sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) musicVolume, 0);

                    double maxSystem = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                    maxSystem /= 100;
                    double systemStreamVolume = maxSystem * systemVolume;
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, (int) systemStreamVolume, 0);

                    double maxRing = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    maxRing /= 100;
                    double ringVolume = maxRing * systemVolume;
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, (int) ringVolume, 0);

                    // The success reply is published before ExitActivity is started with
                    // CLEAR_TASK.
                    commit(mc8, 1, null);

                    // After a config change, ExitActivity is launched with devAction 3, the same
                    // path devControl uses for action 3.
                    Intent intent8 = new Intent(context, ExitActivity.class);
                    DevicesControl devicesControl8 = new DevicesControl();
                    devicesControl8.setDevAction(3);
                    intent8.putExtra("data", devicesControl8);
                    intent8.addFlags(FLAG_ACTIVITY_CLEAR_TASK|FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent8);

                    // Commands run on an io thread: a toast can only be made on the main thread.
                    handler.post(() -> Toasty.success(context, i18n("配置已更新"), Toast.LENGTH_SHORT, true).show());

                    break;
                case 9:
                    MqttCommand<DevicesControl> mc9 = gson.fromJson(msg, new TypeToken<MqttCommand<DevicesControl>>() {}.getType());
                    devControl(mc9);
                    break;
                case 10:
                    MqttCommand<VisVisitor> mc10 = gson.fromJson(msg, new TypeToken<MqttCommand<VisVisitor>>() {}.getType());
                    insertVisitor(mc10);
                    break;
                case 11:
                    MqttCommand<VisVisitor> mc11 = gson.fromJson(msg, new TypeToken<MqttCommand<VisVisitor>>() {}.getType());
                    updateVisitor(mc11);
                    break;
            }
        } catch (Exception e) {
            Log.i("mqtt", "消息解析异常" ,e);
            // mqttCommand is null only when the first parse gives no object. In that case no reply
            // can be built, because commit needs the command's id and type.
            if (mqttCommand != null) {
                commit(mqttCommand, 2, e.getMessage());
            }
        }
    }

    /**
     * Dispatches on devAction. Action 5 starts the APK update. Action 1 sets the clock. Actions 2
     * and 3 go to ExitActivity. Action 4 opens the door. Actions 1 to 4 reply here. Action 5
     * passes the command id to UpdateApkActivity and does not reply here. Other action values do
     * nothing and send no reply.
     */
    private void devControl(MqttCommand<DevicesControl> mqttCommand) {
        DevicesControl devicesControl = mqttCommand.getOperations();
        switch (devicesControl.getDevAction()) {
            // The whole DevicesControl goes in the "data" extra, and the command id goes in
            // "commandId".
            case 5:
                Intent apkIntent = new Intent(context, UpdateApkActivity.class);
                apkIntent.putExtra("data", devicesControl);
                apkIntent.putExtra("commandId", mqttCommand.getId());
                apkIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(apkIntent);
                break;
            case 1:
                try {
                    // The time string is parsed with the shared GsonUtils.sdf pattern. A
                    // ParseException gives a status 2 reply with a date-error remark instead of a
                    // broadcast.
                    Date date = GsonUtils.sdf.parse(devicesControl.getTime());
                    Intent intent = new Intent();
                    // The new time is sent as epoch milliseconds in a broadcast with action
                    // "com.yt.modify.time". This code does not set the clock itself; a broadcast
                    // receiver must handle it.
                    intent.setAction("com.yt.modify.time");
                    intent.putExtra("modify_time", date.getTime());
                    context.sendBroadcast(intent);
                    handler.post(() -> Toasty.success(context, i18n("时间已更新"), Toast.LENGTH_SHORT, true).show());
                    commit(mqttCommand, 1, null);
                } catch (ParseException e) {
                    commit(mqttCommand, 2, "日期错误");
                }
                break;
            case 2:
            case 3:
                // Actions 2 and 3 share one path. ExitActivity receives the full DevicesControl
                // and reads the action from it. CLEAR_TASK removes the app's existing activities
                // first.
                Intent intent = new Intent(context, ExitActivity.class);
                intent.putExtra("data", devicesControl);
                intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK|FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                commit(mqttCommand, 1, null);
                break;
            case 4:
                //开门
                GPIOUtil.openDoor(handler);
                // The success reply is sent right after openDoor returns. It does not wait for
                // anything openDoor posts to the handler.
                commit(mqttCommand, 1, null);
                break;
        }
    }

    /**
     * Failure counter for the current insertUser batch. createFaceByImageUrl and
     * createFaceByFeature increment it too, so it must be reset only at the start of a batch, not
     * per user.
     */
    private int errorCount = 0;
    /**
     * Imports a batch of users. Each one replaces any stored row and face template with the same
     * id. A face is then created from Base64 feature data when the user has it, and from the
     * downloaded face image otherwise. The reply lists id, name, face status and remark for each
     * user, and its status is 2 if any user failed. An empty list replies status 1 with "[]".
     */
    private void insertUser(MqttCommand<List<DevUser>> mqttCommand) {

        List<DevUser> devUserList = mqttCommand.getOperations();

        List<DevUser> noticeList = new ArrayList<>();

        errorCount = 0;
        for (DevUser devUser : devUserList) {

            // The slim status record is added to the reply list before processing, so a user that
            // fails or throws still appears in the reply.
            final DevUser mDevUser = new DevUser();
            mDevUser.setId(devUser.getId());
            mDevUser.setUserName(devUser.getUserName());
            noticeList.add(mDevUser);

            try {
                Log.i("mqtt", "开始处理用户(创建底库): "+devUser.toString());

                DevUser user = userDao.selectUserById(devUser.getId());

                // For an existing user, the old template is removed from FacePass before the row
                // is deleted. A FacePassException from deleteFace is ignored, so the row is
                // deleted even if the template cannot be.
                if (user != null) {
                    Log.i("mqtt", "此用户已经存在, 删除底库重新创建");
                    try {
                        if (user.getFaceToken() != null) {
                            facePassHandler.deleteFace(user.getFaceToken().getBytes());
                        }
                    } catch (FacePassException e) {
                    }
                    userDao.deleteObj(user);
                }

                // A null faceFeature selects the image-download path. Any non-null value, even one
                // that does not decode, selects the feature path.
                if (devUser.getFaceFeature() == null) {
                    createFaceByImageUrl(devUser, user, mDevUser);
                } else {
                    createFaceByFeature(devUser, user, mDevUser);
                }

            } catch (Exception e) {
                // This catch covers exceptions from the DAO and from the face helpers, including
                // FacePassException from addFace or bindGroup. The user is counted as failed and
                // the loop continues with the next one.
                Log.e("mqtt", "新增通行人员异常", e);
                mDevUser.setFaceStatus(2);
                mDevUser.setRemark("新增通行人员异常: "+e.getMessage());
                errorCount++;
            }
        }

        // For example, a batch of three users where one image fails to download gives errorCount
        // 1. The reply is then status 2 and still lists all three users with their statuses.
        if (errorCount > 0) {
            commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
        } else {
            commit(mqttCommand, 1, GsonUtils.createGson().toJson(noticeList));
        }
    }

    /**
     * Creates the face template from the image at faceUrl. On every outcome the user row is still
     * stored through insertUser. On failure it is stored with faceEnable 0 and a remark, and
     * errorCount and mDevUser record the failure for the batch reply.
     */
    private void createFaceByImageUrl(DevUser devUser, DevUser user, DevUser mDevUser) throws FacePassException {
        Log.i("mqtt", "开始下载人脸图片");
        // SIZE_ORIGINAL keeps Glide from downscaling, so FacePass sees the image at full
        // resolution.
        RequestOptions requestOptions = new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        FutureTarget<Bitmap> targetRequest = Glide.with(context)
                .asBitmap()
                .load(devUser.getFaceUrl())
                .apply(requestOptions).submit();
        Bitmap bitmap = null;
        try {
            // get() blocks the calling thread until the load ends. A load error is caught and
            // logged, which leaves bitmap null and sends control to the download-failure branch.
            bitmap = targetRequest.get();
        } catch (Exception e) {
            Log.e("mqtt", "头像下载失败", e);
        }
        if (bitmap == null) {
            Log.i("mqtt", "人脸图片下载失败: "+ devUser.getFaceUrl());
            mDevUser.setFaceStatus(2);
            mDevUser.setRemark("人脸图片下载失败");
            errorCount++;
            devUser.setRemark(i18n("图片下载失败"));
            devUser.setFaceEnable(0);
            insertUser(devUser, user);
        } else {
            Log.i("mqtt", "图片下载成功, 开始创建底库");
            // A null result and any result code other than 0 are treated as failures. Code 1 is
            // logged as no face found. Other non-zero codes are logged as feature extraction
            // failures.
            FacePassAddFaceResult result = facePassHandler.addFace(bitmap);
            if (result == null) {
                Log.i("mqtt", "底库创建创建失败");
                mDevUser.setFaceStatus(2);
                mDevUser.setRemark("底库创建失败");
                errorCount++;
                devUser.setRemark(i18n("底库创建失败"));
                devUser.setFaceEnable(0);
                insertUser(devUser, user);
            } else if (result.result == 0) {
                // A new token is bound to "faceGroup" before it is saved. The byte token is stored
                // as a String, and the update and delete paths turn it back into bytes with
                // getBytes.
                facePassHandler.bindGroup("faceGroup", result.faceToken);
                String imageFaceToken = new String(result.faceToken);
                devUser.setFaceToken(imageFaceToken);
                devUser.setFaceEnable(1);
                devUser.setRemark("");
                insertUser(devUser, user);
                Log.i("mqtt", "底库创建成功, 已保存 "+ imageFaceToken);
                mDevUser.setFaceStatus(1);
                mDevUser.setRemark("");
            } else if (result.result == 1) {
                // Codes 1 and other non-zero codes give the same stored result and the same reply
                // remark. They differ only in the log line.
                Log.i("mqtt", "底库创建失败, no face ！");
                mDevUser.setFaceStatus(2);
                mDevUser.setRemark("特征提取失败");
                errorCount++;
                devUser.setRemark(i18n("特征提取失败"));
                devUser.setFaceEnable(0);
                insertUser(devUser, user);
            } else {
                Log.i("mqtt", devUser.getUserName()+"特征提取失败");
                mDevUser.setFaceStatus(2);
                mDevUser.setRemark("特征提取失败");
                errorCount++;
                devUser.setRemark(i18n("特征提取失败"));
                devUser.setFaceEnable(0);
                insertUser(devUser, user);
            }
        }
    }

    /**
     * Creates the face template from a server-supplied feature instead of an image, so nothing is
     * downloaded. Success and failure update the row, mDevUser and errorCount in the same way as
     * createFaceByImageUrl.
     */
    private void createFaceByFeature(DevUser devUser, DevUser user, DevUser mDevUser) throws FacePassException {
        Log.i("mqtt", "开始处理特征入库");

        String faceToken = null;
        try {
            // NO_WRAP decoding expects the Base64 text without line breaks.
            byte[] featureBytes = android.util.Base64.decode(devUser.getFaceFeature(), android.util.Base64.NO_WRAP);
            FacePassFeatureAppendInfo appendInfo = new FacePassFeatureAppendInfo();
            // insertFeature receives an empty FacePassFeatureAppendInfo. Any exception from
            // decoding or insertion is swallowed, and the resulting null token sends the user down
            // the failure branch below.
            faceToken = facePassHandler.insertFeature(featureBytes, appendInfo);
        } catch (Exception e) {
        }

        if (faceToken == null) {
            Log.i("mqtt", "特征提取失败");
            mDevUser.setFaceStatus(2);
            mDevUser.setRemark("特征提取失败");
            errorCount++;
            devUser.setRemark(i18n("特征提取失败"));
            devUser.setFaceEnable(0);
            insertUser(devUser, user);
        } else {
            // bindGroup can throw FacePassException here. That exception reaches the per-user
            // catch in insertUser, which marks the user failed.
            facePassHandler.bindGroup("faceGroup", faceToken.getBytes());
            devUser.setFaceToken(faceToken);
            devUser.setFaceEnable(1);
            devUser.setRemark("");
            insertUser(devUser, user);
            Log.i("mqtt", "底库创建成功, 已保存 "+ faceToken);
            mDevUser.setFaceStatus(1);
            mDevUser.setRemark("");
        }
    }

    /**
     * Stores devUser as a new row. When user is non-null, the caller has already deleted that
     * stored row, so insertObj does not meet the old record.
     */
    private void insertUser(DevUser devUser, DevUser user) {
        if (user != null) {
            user.setFaceToken(devUser.getFaceToken());
            userDao.insertObj(devUser);
        } else {
            userDao.insertObj(devUser);
        }
    }

    /**
     * Sends the execution report for a command. TabMqttCommand carries the command's id, type,
     * status and remark, and it is wrapped in an MqttCommand stamped with this device's serial
     * number. Callers pass status 1 for success and 2 for failure.
     */
    private void commit(MqttCommand<?> mc, long status, String remark) {
        TabMqttCommand tabMqttCommand = new TabMqttCommand();
        tabMqttCommand.setId(mc.getId());
        tabMqttCommand.setType(mc.getType());
        tabMqttCommand.setExecuteStatus(status);
        tabMqttCommand.setRemark(remark);
        // The reply wrapper has no id of its own. The server must match it to the original command
        // through the id inside operations.
        MqttCommand<TabMqttCommand> mqttCommand = new MqttCommand<>();
        mqttCommand.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        mqttCommand.setOperations(tabMqttCommand);
        mqttCommand.setType(mc.getType());

        String str = gson.toJson(mqttCommand);

        try {
            Log.i("mqtt", "命令执行回复主题");
            // The report is published with QoS 1 and retained set to false, so the broker does not
            // keep it for later subscribers.
            mqttAndroidClient.publish("/_report/received", str.getBytes(), 1, false);
        } catch (MqttException e) {
            Log.e("mqtt", "上传消息异常", e);
            Log.i("mqtt", "通过接口上传状态");
            // The HTTP fallback runs only when publish throws MqttException. It sends just the
            // TabMqttCommand, without the device serial number wrapper.
            baseApiService.mqttCallback(tabMqttCommand)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context, false) {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.i("mqtt", "任务执行结束,已上报服务器");
                        }

                        @Override
                        public void onFault(HttpRequestException httpRequestException) {
                            super.onFault(httpRequestException);
                            Log.i("mqtt", "任务执行结束,上报服务器失败");
                        }
                    });
        }
    }

    /**
     * Deletes each listed user that exists locally: first the FacePass template, then the row. Ids
     * that are not stored are logged and skipped, and they do not count as errors. The reply has
     * status 2 if any deletion threw, and it has no remark.
     */
    private void deleteUser(MqttCommand<List<DevUser>> mqttCommand) {
        Log.i("mqtt", "开始删除用户");
        List<DevUser> devUserList = mqttCommand.getOperations();
        boolean hasError = false;
        for (DevUser devUser : devUserList) {
            DevUser dbDevUser = userDao.selectUserById(devUser.getId());
            if (dbDevUser != null) {
                try {
                    // Here a failing deleteFace does cause an error, unlike the insert path, and
                    // the row is then not deleted because the exception skips deleteObj.
                    if (dbDevUser.getFaceToken() != null) {
                        facePassHandler.deleteFace(dbDevUser.getFaceToken().getBytes());
                    }
                    userDao.deleteObj(dbDevUser);
                    Log.i("mqtt", dbDevUser.getUserName()+" 已删除");
                } catch (Exception e) {
                    Log.e("mqtt", "删除用户异常", e);
                    hasError = true;
                }
            } else {
                Log.i("mqtt", devUser.getUserName()+" 用户不存在");
            }
        }
        Log.i("mqtt", "删除用户结束");
        commit(mqttCommand, hasError ? 2 : 1, null);
    }

    /**
     * Updates one user. If the id is not stored, the user is imported through the batch insert
     * path. If the face URL is unchanged, only the row fields are updated and the face token is
     * kept. Otherwise the new image is downloaded and enrolled before the old template is removed.
     * Every branch ends in exactly one reply with a one-element notice list.
     */
    private void updateUser(MqttCommand<DevUser> mqttCommand) {
        DevUser devUser = mqttCommand.getOperations();

        List<DevUser> noticeList = new ArrayList<>();
        // The status record starts with the incoming faceStatus. Only the success branch of a new
        // enrollment changes it, setting it to 1.
        final DevUser mDevUser = new DevUser();
        mDevUser.setId(devUser.getId());
        mDevUser.setUserName(devUser.getUserName());
        mDevUser.setFaceStatus(devUser.getFaceStatus());
        noticeList.add(mDevUser);
        try {
            DevUser user = userDao.selectUserById(devUser.getId());
            if (user == null) {
                Log.i("mqtt", "找不到此用户"+devUser.getUserName()+", 重新新增");
                // The single user is wrapped as a one-element list command with the same id,
                // feedback URL, type and serial number. insertUser's reply therefore answers this
                // type 4 command.
                MqttCommand<List<DevUser>> mc = new MqttCommand<>();
                List<DevUser> users = new ArrayList<>();
                users.add(mqttCommand.getOperations());
                mc.setId(mqttCommand.getId());
                mc.setFeedbackUrl(mqttCommand.getFeedbackUrl());
                mc.setType(mqttCommand.getType());
                mc.setOperations(users);
                mc.setDevSn(mqttCommand.getDevSn());
                insertUser(mc);
            } else {
                // Two null URLs count as unchanged. A stored null URL with a new non-null URL
                // counts as changed. The comparison ignores case, so URLs that differ only in
                // letter case skip re-enrollment.
                if (user.getFaceUrl() == null ? devUser.getFaceUrl() == null : user.getFaceUrl().equalsIgnoreCase(devUser.getFaceUrl())) {
                    devUser.setFaceToken(user.getFaceToken());
                    // 未记录启用状态时, 按是否已有人脸 token 判断
                    if (user.getFaceEnable() == null) {
                        if (user.getFaceToken() != null) {
                            devUser.setFaceEnable(1);
                        } else {
                            devUser.setFaceEnable(0);
                        }
                    } else {
                        devUser.setFaceEnable(user.getFaceEnable());
                    }
                    userDao.updateObj(devUser);
                    mDevUser.setRemark("");
                    commit(mqttCommand, 1, GsonUtils.createGson().toJson(noticeList));
                    Log.i("mqtt", "人脸图片不需要更新, 更新其它数据完成 "+ devUser.getUserName());
                    return;
                }

                Log.i("mqtt", "开始下载人脸图片");
                RequestOptions requestOptions = new RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // get() throws if the download fails. That goes to the outer catch, which replies
                // with status 2 and leaves the stored row and face template unchanged.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(devUser.getFaceUrl())
                        .apply(requestOptions).submit().get();
                if (bitmap == null) {
                    Log.i("mqtt", "人脸图片下载失败: "+ devUser.getFaceUrl());
                    mDevUser.setRemark("图片下载失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
                    devUser.setFaceEnable(0);
                    userDao.updateObj(devUser);
                    return;
                }
                Log.i("mqtt", "图片下载成功, 开始创建底库");
                // A null result means no enrollment happened. The old template is kept, and only
                // faceEnable 0 is stored.
                FacePassAddFaceResult result = facePassHandler.addFace(bitmap);
                if (result == null) {
                    Log.i("mqtt", "底库创建失败");
                    mDevUser.setRemark("底库创建失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
                    devUser.setFaceEnable(0);
                    userDao.updateObj(devUser);
                    return;
                }

                // The old template is deleted only after addFace has returned a result, so a null
                // result never removes it. Errors from deleteFace are ignored.
                try {
                    if (user.getFaceToken() != null) {
                        facePassHandler.deleteFace(user.getFaceToken().getBytes());
                    }
                } catch (FacePassException e) {
                }

                // faceEnable starts at 0 and is set to 1 only when result code 0 is bound
                // successfully. So codes 1 and higher store a disabled user.
                devUser.setFaceEnable(0);
                if (result.result == 0) {
                    String imageFaceToken = new String(result.faceToken);
                    facePassHandler.bindGroup("faceGroup", result.faceToken);
                    devUser.setFaceToken(imageFaceToken);
                    devUser.setFaceEnable(1);
                    devUser.setRemark("");
                    Log.i("mqtt", "底库更新成功, 已保存 "+ imageFaceToken);
                    mDevUser.setFaceStatus(1);
                    mDevUser.setRemark("");
                    commit(mqttCommand, 1, GsonUtils.createGson().toJson(noticeList));
                } else if (result.result == 1) {
                    Log.i("mqtt", "底库创建失败, no face ！");
                    devUser.setRemark("特征提取失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
                } else {
                    Log.i("mqtt", devUser.getUserName()+"特征提取失败");
                    devUser.setRemark("特征提取失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
                }

                // A single row update after the branch chain covers the success branch and both
                // extraction-failure branches.
                userDao.updateObj(devUser);
            }
        } catch (Exception e) {
            Log.i("mqtt", "更新异常", e);
            devUser.setRemark("更新用户异常");
            commit(mqttCommand, 2, GsonUtils.createGson().toJson(noticeList));
        }
    }

    /**
     * Replaces a program together with its material list. Each material gets its list position as
     * its sort value and the program's id. For example, materials [a, b, c] get sort 0, 1, 2. A
     * null material list throws in this loop, and handlerCommand then replies with status 2.
     */
    private void addProgram(ProgramMaterial material) {
        programMaterialDao.deleteById(material.getId());

        List<InfoMaterial> materialList = material.getMaterialList();
        for (int i = 0; i < materialList.size(); i++) {
            InfoMaterial infoMaterial = materialList.get(i);
            infoMaterial.setSort(i);
            infoMaterial.setProgramId(material.getId());
        }

        // Old rows are removed by program id and by each incoming material id before the insert,
        // so reused material ids do not collide. The program row is deleted twice; the second
        // deletion finds nothing.
        delProgram(material);

        // The program row is inserted before its materials. The materials' programId already
        // points to it.
        programMaterialDao.insertObj(material);
        infoMaterialDao.insertObj(materialList);
    }

    /**
     * Removes the program row, every material linked to it by programId, and each listed material
     * by its own id. The last step also removes listed materials that are stored under a different
     * program id.
     */
    private void delProgram(ProgramMaterial material) {
        programMaterialDao.deleteById(material.getId());

        infoMaterialDao.deleteByProgramId(material.getId());

        List<InfoMaterial> materialList = material.getMaterialList();
        // A null material list is allowed here, and only the id-based deletes are skipped.
        if (materialList != null) {
            for (InfoMaterial infoMaterial : materialList) {
                infoMaterialDao.deleteById(infoMaterial.getId());
            }
        }
    }

    /**
     * Adds or replaces one visitor from the face image at visFaceUrl. It mirrors the user image
     * path but records faceStatus 1 or 2 instead of faceEnable. A replaced visitor first loses its
     * old template and row. The stored row is kept even when enrollment fails.
     */
    private void insertVisitor(MqttCommand<VisVisitor> mqttCommand) {
        VisVisitor visitor = mqttCommand.getOperations();
        boolean hasError = false;

        // The status record carries only the id, face status and remark. It is serialised as the
        // remark of the final reply.
        VisVisitor mVisitor = new VisVisitor();
        mVisitor.setId(visitor.getId());
        try {
            Log.i("mqtt", "开始处理访客(创建底库): "+visitor.toString());

            // An existing visitor with the same id has its FacePass template deleted, ignoring
            // FacePassException, and then its row deleted, so the insert below creates a fresh
            // row.
            VisVisitor visitor1 = visitorDao.selectVisitorById(visitor.getId());

            if (visitor1 != null) {
                Log.i("mqtt", "此访客已经存在, 删除底库重新创建");
                try {
                    if (visitor1.getFaceToken() != null) {
                        facePassHandler.deleteFace(visitor1.getFaceToken().getBytes());
                    }
                } catch (FacePassException e) { }
                visitorDao.deleteObj(visitor1);
            }

            Log.i("mqtt", "开始下载人脸图片");
            RequestOptions requestOptions = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(visitor.getVisFaceUrl())
                    .apply(requestOptions).submit().get();
            // A load error makes get() throw into the catch below, so this branch runs only when
            // get() returns null without throwing.
            if (bitmap == null) {
                Log.i("mqtt", "人脸图片下载失败: "+ visitor.getVisFaceUrl());
                mVisitor.setFaceStatus(2);
                mVisitor.setRemark("人脸图片下载失败");
                visitor.setRemark(i18n("图片下载失败"));
                visitor.setFaceStatus(2);
                insertVisitor(visitor, visitor1);
                return;
            } else {
                Log.i("mqtt", "图片下载成功, 开始创建底库");
                FacePassAddFaceResult result = facePassHandler.addFace(bitmap);
                if (result == null) {
                    Log.i("mqtt", "底库创建创建失败");
                    mVisitor.setFaceStatus(2);
                    mVisitor.setRemark("底库创建失败");
                    visitor.setRemark(i18n("底库创建失败"));
                    visitor.setFaceStatus(2);
                    insertVisitor(visitor, visitor1);
                    return;
                } else if (result.result == 0) {
                    // Only code 0 binds the token to "faceGroup" and sets faceStatus 1. Codes 1
                    // and higher set hasError, which makes the reply status 2.
                    facePassHandler.bindGroup("faceGroup", result.faceToken);
                    String imageFaceToken = new String(result.faceToken);
                    visitor.setFaceToken(imageFaceToken);
                    visitor.setFaceStatus(1);
                    visitor.setRemark("");
                    insertVisitor(visitor, visitor1);
                    Log.i("mqtt", "底库创建成功, 已保存 "+ imageFaceToken);
                    mVisitor.setFaceStatus(1);
                    mVisitor.setRemark("");
                } else if (result.result == 1) {
                    // Code 1 is logged as no face. The stored visitor is then the same as for
                    // other non-zero codes.
                    Log.i("mqtt", "底库创建失败, no face ！");
                    mVisitor.setFaceStatus(2);
                    mVisitor.setRemark("特征提取失败");
                    hasError = true;
                    visitor.setRemark(i18n("特征提取失败"));
                    visitor.setFaceStatus(2);
                    insertVisitor(visitor, visitor1);
                } else {
                    Log.i("mqtt", visitor.getVisName()+"特征提取失败");
                    mVisitor.setFaceStatus(2);
                    mVisitor.setRemark("特征提取失败");
                    hasError = true;
                    visitor.setRemark(i18n("特征提取失败"));
                    visitor.setFaceStatus(2);
                    insertVisitor(visitor, visitor1);
                }
            }
        } catch (Exception e) {
            // Download errors, DAO errors and FacePass errors all end here. The reply gets status
            // 2 with a localized text remark instead of the serialised status record.
            Log.e("mqtt", "新增通行人员异常", e);
            mVisitor.setFaceStatus(2);
            mVisitor.setRemark("新增通行人员异常");
            commit(mqttCommand, 2, i18n("新增用户异常"));
            hasError = true;
            return;
        }

        // hasError is set only by the extraction-failure branches, so status 2 here always means a
        // code other than 0.
        if (hasError) {
            commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
        } else {
            commit(mqttCommand, 1, GsonUtils.createGson().toJson(mVisitor));
        }
    }

    /**
     * Stores visitor as a new row. When visitor1 is non-null, the caller has already deleted the
     * old row.
     */
    private void insertVisitor(VisVisitor visitor, VisVisitor visitor1) {
        if (visitor1 != null) {
            visitor1.setFaceToken(visitor.getFaceToken());
            visitorDao.insertObj(visitor);
        } else {
            visitorDao.insertObj(visitor);
        }
    }

    /**
     * Updates one visitor. It follows the same steps as updateUser: an id not stored is handed to
     * insertVisitor with the same command, an unchanged URL keeps the token, and a changed URL is
     * enrolled before the old template is deleted. Failures record faceStatus 2 on the visitor.
     */
    private void updateVisitor(MqttCommand<VisVisitor> mqttCommand) {
        VisVisitor visitor = mqttCommand.getOperations();

        VisVisitor mVisitor = new VisVisitor();
        mVisitor.setId(visitor.getId());
        mVisitor.setVisName(visitor.getVisName());
        mVisitor.setFaceStatus(visitor.getFaceStatus());
        try {
            VisVisitor user = visitorDao.selectVisitorById(visitor.getId());
            // insertVisitor receives the original type 11 command, so its reply carries this
            // command's id and type.
            if (user == null) {
                Log.i("mqtt", "找不到此用户"+visitor.getVisName()+" 重新新增人脸");
                insertVisitor(mqttCommand);
            } else {
                // URLs that differ only in letter case are treated as the same face and keep the
                // stored token without a new download.
                if (user.getVisFaceUrl().equalsIgnoreCase(visitor.getVisFaceUrl())) {
                    visitor.setFaceToken(user.getFaceToken());
                    visitorDao.updateObj(visitor);
                    mVisitor.setRemark("");
                    commit(mqttCommand, 1, GsonUtils.createGson().toJson(mVisitor));
                    Log.i("mqtt", "人脸图片不需要更新, 更新其它数据完成 "+ visitor.getVisName());
                    return;
                }

                Log.i("mqtt", "开始下载人脸图片");
                RequestOptions requestOptions = new RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // A download error throws from get() into the outer catch, which replies with
                // status 2 and leaves the stored visitor and template as they were.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(visitor.getVisFaceUrl())
                        .apply(requestOptions).submit().get();
                if (bitmap == null) {
                    Log.i("mqtt", "人脸图片下载失败: "+ visitor.getVisFaceUrl());
                    mVisitor.setRemark("图片下载失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
                    visitor.setFaceStatus(2);
                    visitorDao.updateObj(visitor);
                    return;
                }
                Log.i("mqtt", "图片下载成功, 开始创建底库");
                FacePassAddFaceResult result = facePassHandler.addFace(bitmap);
                if (result == null) {
                    Log.i("mqtt", "底库创建失败");
                    mVisitor.setRemark("底库创建失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
                    visitor.setFaceStatus(2);
                    visitorDao.updateObj(visitor);
                    return;
                }

                // The old template is removed only after addFace returns a non-null result. Errors
                // from deleteFace are ignored.
                try {
                    if (user.getFaceToken() != null) {
                        facePassHandler.deleteFace(user.getFaceToken().getBytes());
                    }
                } catch (FacePassException e) {
                }

                // faceStatus starts at 2 and becomes 1 only on result code 0. The update below
                // therefore stores 2 for codes 1 and higher.
                visitor.setFaceStatus(2);
                if (result.result == 0) {
                    String imageFaceToken = new String(result.faceToken);
                    facePassHandler.bindGroup("faceGroup", result.faceToken);
                    visitor.setFaceToken(imageFaceToken);
                    visitor.setFaceStatus(1);
                    visitor.setRemark("");
                    Log.i("mqtt", "底库更新成功, 已保存 "+ imageFaceToken);
                    mVisitor.setFaceStatus(1);
                    mVisitor.setRemark("");
                    commit(mqttCommand, 1, GsonUtils.createGson().toJson(mVisitor));
                } else if (result.result == 1) {
                    Log.i("mqtt", "底库创建失败, no face ！");
                    visitor.setRemark("特征提取失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
                } else {
                    Log.i("mqtt", visitor.getVisName()+"特征提取失败");
                    visitor.setRemark("特征提取失败");
                    commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
                }

                // One row update after the branch chain covers success and both extraction-failure
                // outcomes.
                visitorDao.updateObj(visitor);
            }
        } catch (Exception e) {
            Log.i("mqtt", "更新异常", e);
            visitor.setRemark("更新用户异常");
            commit(mqttCommand, 2, GsonUtils.createGson().toJson(mVisitor));
        }
    }

    /**
     * Removes visitors that selectExpiredData returns for the current epoch-millisecond time.
     * Their FacePass templates are deleted first, and FacePassException is ignored for each one.
     * The rows are then deleted in one DAO call. A null or empty result does nothing.
     */
    public void autoDeleteVisitor() {
        long now = System.currentTimeMillis();
        List<VisVisitor> users = visitorDao.selectExpiredData(now);
        if (users != null && users.size() > 0) {
            for (VisVisitor visitor : users) {
                try {
                    if (visitor.getFaceToken() != null) {
                        facePassHandler.deleteFace(visitor.getFaceToken().getBytes());
                    }
                } catch (FacePassException e) {
                }
            }
            // The rows are deleted even for visitors whose template deletion failed, because the
            // loop above swallows FacePassException.
            visitorDao.deleteObj(users);
            Log.i("mqtt", "自动清除过期访客: "+users.toString());
        }
    }
}
