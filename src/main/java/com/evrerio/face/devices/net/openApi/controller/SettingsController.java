/*
 * Implements device settings operations called from the local HTTP API. These cover reading the
 * stored device configuration, serving and replacing the logo and screen-saver images in a config
 * folder under the app's external files directory, saving a new configuration, installing an
 * uploaded APK, and changing the system clock. Configuration is read and stored through the
 * DataSaveUtil singleton. When the device is not stand-alone, a new configuration is first sent to
 * the server with a blocking Retrofit call and saved locally only if the server accepts it.
 * Upgrades and clock changes are requested by sending broadcasts, and every operation reports an
 * AjaxResult or a response body.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.evrerio.face.devices.activity.StartActivity;
import com.evrerio.face.devices.activity.UpdateApkActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsController {
    /**
     * 加载设备信息
     */
    public AjaxResult loadInfo() {
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        LoginReponse loginVo = DataSaveUtil.getInstance().getLoginVo();
        // The id is taken from the login response when one is stored. With no login response, the
        // config keeps whatever id it already holds.
        if (loginVo != null) {
            devicesConfig.setId(loginVo.getDevicesId());
        }
        // The admin password is cleared before the config is returned, so the HTTP response never
        // carries it.
        devicesConfig.setAdminPassword(null);
        return AjaxResult.success(devicesConfig);
    }

    /**
     * 加载logo
     */
    public ResponseBody loadLogo(HttpResponse response) {
        // Images live at the external files directory plus /config/. This is the same path
        // updateLogo writes to, so the last uploaded logo is what gets served.
        String parent = MyApplication.getMyApplication().getExternalFilesDir(null).toString();
        File file = new File(parent + "/config/logo.png");

        if (file.exists()) {
            FileBody fileBody = new FileBody(file);
            // These headers make clients treat the image as a download named logo.png rather than
            // display it inline.
            response.setHeader("Content-Type", "application/download");
            response.setHeader("content-disposition", "attachment;fileName=" + file.getName());
            return fileBody;
        } else {
            // A missing file is reported as a JSON AjaxResult error in the body. No HTTP status is
            // set here, so clients must read the result to tell it apart from an image.
            return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("无数据"))));
        }
    }


    /**
     * 加载screenSaver
     */
    public ResponseBody loadScreenSaver(HttpResponse response) {
        String parent = MyApplication.getMyApplication().getExternalFilesDir(null).toString();
        // Same layout and headers as loadLogo, but for screenSaver.png, the file that
        // updateScreenSaver writes.
        File file = new File(parent + "/config/screenSaver.png");

        if (file.exists()) {
            FileBody fileBody = new FileBody(file);
            response.setHeader("Content-Type", "application/download");
            response.setHeader("content-disposition", "attachment;fileName=" + file.getName());
            return fileBody;
        } else {
            return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("无数据"))));
        }
    }


    public AjaxResult updateLogo(MultipartFile logoFile) {
        // A null or empty upload skips straight to the generic error result. Only an IOException
        // from saving is logged.
        if (logoFile != null && !logoFile.isEmpty()) {
            try {
                String parent = MyApplication.getMyApplication().getExternalFilesDir(null).toString();
                File file = new File(parent + "/config/logo.png");
                // The config folder may not exist on the first upload, so it is created before the
                // file is written into it.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // 将文件保存到指定目录
                logoFile.transferTo(file);
                // Each upload overwrites the same logo.png, and the saved file's path is returned
                // as the result data.
                return AjaxResult.success("OK", file.toString());
            } catch (IOException e) {
                Log.i("http", "更新Logo失败", e);
            }
        }
        return AjaxResult.error();
    }

    public AjaxResult updateScreenSaver(MultipartFile screenSaverFile) {
        // Mirrors updateLogo for screenSaver.png, with the same handling of null, empty and
        // failing uploads.
        if (screenSaverFile != null && !screenSaverFile.isEmpty()) {
            try {
                String parent = MyApplication.getMyApplication().getExternalFilesDir(null).toString();
                File file = new File(parent + "/config/screenSaver.png");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // 将文件保存到指定目录
                screenSaverFile.transferTo(file);
                return AjaxResult.success("OK", file.toString());
            } catch (IOException e) {
                Log.i("http", "更新屏保失败", e);
            }
        }
        return AjaxResult.error();
    }

    /**
     * 保存配置
     */
    public AjaxResult saveEdit(DevicesConfig devicesConfig) {
        boolean success = true;
        // Incoming configs never change the admin password: the stored password is copied over
        // whatever the client sent. This pairs with loadInfo, which hides the password.
        devicesConfig.setAdminPassword(DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword());
        // Stand-alone devices only save locally. Otherwise the server must accept the config
        // before it is saved locally, which keeps the two copies from diverging on failure.
        if (DataSaveUtil.getInstance().isStandAlone()) {
            DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
        } else {
            // The device id from the login response replaces any id sent in the request.
            devicesConfig.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
            try {
                BaseApiService apiService = RetrofitManager.create(BaseApiService.class);
                Call<ResponseInfo<String>> stringCall = apiService.updateConfigSync(devicesConfig);
                // execute() runs the request synchronously on the calling thread. Android forbids
                // network calls on the main thread, so this method must be called from a
                // background thread.
                Response<ResponseInfo<String>> response = stringCall.execute();
                // A non-2xx HTTP status and a ResponseInfo that reports failure both count as
                // failure and leave the local config untouched.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
                } else {
                    success = false;
                }
            } catch (IOException e) {
                success = false;
                Log.i("http", "更新配置失败", e);
            }
        }

        // On success the task is cleared and StartActivity is launched. NEW_TASK is required
        // because the start comes from the application context, not from an activity.
        if (success) {
            Context context = MyApplication.getMyApplication();
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return AjaxResult.success();
        } else {
            return AjaxResult.error();
        }
    }

    /**
     * 升级
     */
    public AjaxResult update(MultipartFile apk) {
        try {
            Context context = MyApplication.getMyApplication();
            // The upload is written to update.apk in the external cache directory, replacing any
            // earlier upload. A null apk throws here and is caught below as a generic error.
            File file = new File(context.getExternalCacheDir(), "update.apk");
            apk.transferTo(file);
            PackageInfo packageInfo = UpdateApkActivity.apkInfo(file.toString(), context);
            // The APK is accepted only if it parses, has this app's package name and is signed
            // with the same certificates as the installed app.
            if (packageInfo != null && context.getPackageName().equals(packageInfo.applicationInfo.packageName)
                    && hasSameSignatures(context, file.toString())) {
                // Equal version codes are allowed. With installed version 12, an upload of 12 or
                // 13 proceeds, while 11 is rejected as too old.
                if (MyApplication.getMyApplication().getSystemVersionCode() <= packageInfo.versionCode) {
                    // Toasts must be shown on the main thread, so the message is posted to the
                    // main looper while this method carries on without waiting.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.success(context,
                                    LanguageUtil.i18n("正在安装更新"),
                                    Toast.LENGTH_LONG, true).show();
                        }
                    });

                    // Installation is requested by a broadcast that carries the package name and
                    // APK path as extras. Success here means only that the broadcast was sent, not
                    // that installation finished.
                    Intent intent = new Intent();
                    intent.putExtra("pkg_name", context.getPackageName());
                    intent.putExtra("apk_path", file.toString());
                    intent.setAction("com.yt.silence.install");
                    context.sendBroadcast(intent);
                    return AjaxResult.success();
                } else {
                    return AjaxResult.error(LanguageUtil.i18n("安装包版本过低"));
                }
            } else {
                return AjaxResult.error(LanguageUtil.i18n("安装包错误"));
            }
        } catch (Exception e) {
            // Any exception ends as a logged generic error, including NameNotFoundException from
            // the signature check and a failed file transfer.
            Log.i("http", "apk升级异常", e);
            return AjaxResult.error();
        }
    }


    /**
     * Signatures are compared as sets, so order and duplicates don't matter: archive {A, B}
     * matches installed {B, A}, but {A} does not match {A, B}. A null or empty signature array on
     * either side gives false.
     */
    private static boolean hasSameSignatures(Context context, String apkPath) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // Throws NameNotFoundException if the running package cannot be found. update catches it
        // and returns an error result.
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || installed == null || installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

    /**
     * 修改系统时间
     * @param dateTime 按 GsonUtils.sdf 格式的时间
     */
    public AjaxResult updateDateTime(String dateTime) {
        try {
            // A parse failure raises ParseException, which is handled below. The parsed Date is
            // sent as epoch milliseconds in the broadcast extra.
            Date date = GsonUtils.sdf.parse(dateTime);

            // 修改系统时间
            Intent intent = new Intent();
            // The clock change is requested by broadcast. The success result confirms only that
            // the broadcast was sent, not that the time actually changed.
            intent.setAction("com.yt.modify.time");
            intent.putExtra("modify_time", date.getTime());
            MyApplication.getMyApplication().sendBroadcast(intent);
            Log.i("http", "修改时间广播已发送");

            // 刷新系统时间
            Intent timeTickIntent = new Intent("android.intent.action.TIME_TICK");
            // A TIME_TICK broadcast follows, so components that update on the minute tick can
            // redraw with the new time without waiting for the next real tick.
            MyApplication.getMyApplication().sendBroadcast(timeTickIntent);
            return AjaxResult.success();
        } catch (ParseException e) {
            Log.i("http", "修改时间错误", e);
            return AjaxResult.error();
        }
    }
}
