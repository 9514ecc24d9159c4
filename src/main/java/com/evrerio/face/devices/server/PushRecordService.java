/*
 * Pushes and uploads locally stored CurrentRecord rows from a started Android service, using two
 * jobs on one java.util.Timer that each fire every five seconds. onCreate prepares the DAO, the
 * RecordUpload helper and an OkHttpClient with 30-second timeouts and a custom SSL setup.
 * onStartCommand replaces any earlier timer and tasks, and onDestroy cancels them. The push job
 * posts all due records as one signed form, and update() then stamps each of them with its outcome
 * and a retry time. The upload job hands records not yet uploaded to RecordUpload one by one, and
 * both jobs share the timer's single background thread, so they never run at the same time.
 */
package com.evrerio.face.devices.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RecordUpload;
import com.google.gson.Gson;
import com.pridelix.banner.uitls.MD5Util;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不断地推送记录数据到服务端
 */
public class PushRecordService extends Service {

    /**
     * Set to the service itself in onCreate and read by both timer tasks for their network check,
     * so the tasks depend on onCreate having run first.
     */
    private Context context;
    private CurrentRecordDao currentRecordDao;
    private Handler handler = new Handler();
    private Timer timer;
    private PushTimerTask pushTimerTask;
    private UploadTimerTask uploadTimerTask;

    private RecordUpload recordUpload;

    private OkHttpClient okHttpClient;

    public static void startService(Context context) {
        context.startService(new Intent(context, PushRecordService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, PushRecordService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        recordUpload = new RecordUpload(this);
        currentRecordDao = MyDatabase.getAppDatabase(this).currentRecordDao();
        // The 30-second limits bound the synchronous execute() in the push job; a slow request
        // holds the shared timer thread and delays the upload job too.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(ApiHelper.getSSLSocketFactory(), new CustomTrustManager())
                .build();
        Log.i("http", "开发者推送服务 Create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run more than once for a started service, so old tasks and the old
        // timer are cancelled before new ones are made. A cancelled Timer or TimerTask cannot be
        // scheduled again, so fresh instances are needed.
        if (pushTimerTask != null) {
            pushTimerTask.cancel();
        }
        if (uploadTimerTask != null) {
            uploadTimerTask.cancel();
        }
        Log.i("http", "开发者推送服务 StartCommand");
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        pushTimerTask = new PushTimerTask();
        uploadTimerTask = new UploadTimerTask();
        // Both jobs first run 5 s after start, then use fixed-delay scheduling, where each next
        // run is timed from the previous run's actual start.
        timer.schedule(pushTimerTask, 1000*5, 1000*5);
        timer.schedule(uploadTimerTask, 1000*5, 1000*5);
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, which goes back through this method and rebuilds the timer.
        return START_REDELIVER_INTENT;
    }

    /**
     * Returns the current time plus 300000 ms, which is five minutes.
     */
    public static Date nextPushTime() {
       return new Date(System.currentTimeMillis() + 1000*60*5);
    }

    /**
     * Applied to the whole batch in one updateObj call. Each record's count rises by one and its
     * next push time moves five minutes ahead, and its status becomes 1 on success or 2 on
     * failure. For example, a record with pushCount 2 after a failed push ends with pushCount 3
     * and status 2.
     */
    private void update(boolean succ, List<CurrentRecord> datas) {
        for (CurrentRecord cr : datas) {
            cr.setPushCount(cr.getPushCount() + 1);
            cr.setNextPushTime(nextPushTime());
            cr.setPushStatus(succ ? 1 : 2);
        }
        currentRecordDao.updateObj(datas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pushTimerTask != null) {
            pushTimerTask.cancel();
        }
        if (uploadTimerTask != null) {
            uploadTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        Log.i("http", "开发者推送服务 Destroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class PushTimerTask extends TimerTask {

        @Override
        public void run() {
            // Config is read fresh on each tick, so turning pushing on or off, or changing the
            // URL, takes effect on the next run with no restart.
            DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
            if (!devicesConfig.isPushRecordEnabled()) {
                return;
            }
            if (devicesConfig.getPushRecordUrl() == null || devicesConfig.getPushRecordUrl().trim().length() == 0) {
                return;
            }
            if (!MyApplication.getMyApplication().isNetworkConnected(context)) { // 没有网络
                Log.i("http", "isNetworkConnected false, 没有网络?");
                return;
            }
            long timeMillis = System.currentTimeMillis();
            List<CurrentRecord> datas = currentRecordDao.selectNotPush(timeMillis);
            if (datas == null || datas.size() == 0) {
                return;
            }
            boolean succ = false;
            try {
                Gson gson = GsonUtils.createGson();
                String arrayJson = gson.toJson(datas);
                // A second timestamp is taken here; this one is both sent to the server and
                // signed, not the one used for the query.
                String timeStr = System.currentTimeMillis() + "";
                // The token is the MD5 of the JSON, then the timestamp string, then the push key,
                // joined in that order, so the receiver must join them in the same order to check
                // it.
                String token = MD5Util.md5(arrayJson + timeStr + devicesConfig.getPushRecordKey());
                RequestBody body = new FormBody.Builder()
                        .add("token", token)
                        .add("timeMillis", timeStr)
                        .add("data", arrayJson)
                        .build();
                Request request = new Request.Builder()
                        .post(body)
                        .url(devicesConfig.getPushRecordUrl())
                        .build();
                // A synchronous call that runs on the timer thread.
                Response response = okHttpClient.newCall(request).execute();
                Log.i("http", "推送返回, "+"http响应: "+response.isSuccessful());
                // Success needs both a 2xx status and a JSON body whose "success" is true;
                // optBoolean gives false when the key is missing or not boolean.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    succ = jsonObject.optBoolean("success");
                } else {
                    response.close();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON turns pushing off in the saved config, so later
                // ticks return early at the enabled check until it is turned on again; the batch
                // is still marked failed below.
                Log.e("http", "响应数据解析失败", e);
                // 推送失败, 下次应该自动关闭推送
                DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
                config.setPushRecordEnabled(false);
                DataSaveUtil.getInstance().saveDevicesConfig(config);
            } catch (Exception e) {
                // Network and I/O errors leave succ false and do not change the config.
                Log.e("http", "推送数据异常", e);
            }
            // Reached after every non-empty selection, so each selected record gets a new retry
            // time even when the request failed.
            update(succ, datas);
        }
    }

    private class UploadTimerTask extends TimerTask {

        @Override
        public void run() {
            if (!MyApplication.getMyApplication().isNetworkConnected(context)) { // 没有网络
                return;
            }
            // Standalone mode skips uploading entirely.
            if (DataSaveUtil.getInstance().isStandAlone()) {// 单机
                return;
            }
            List<CurrentRecord> datas = currentRecordDao.selectNotUpload(System.currentTimeMillis());
            if (datas == null || datas.size() == 0) {
                return;
            }
            // Uploads run one at a time and synchronously on the timer thread; any marking of a
            // record as uploaded happens inside RecordUpload.
            for (CurrentRecord ps : datas) {
                recordUpload.uploadPassSync(ps);
            }
        }
    }
}
