/*
 * Asks the user to confirm a software update, downloads the APK with XUpdate and hands it to an
 * installer through a broadcast. The DevicesControl and the command id come from the launching
 * intent. Cancelling, a download error or a rejected package each report status 2 through commit
 * and finish. A package that passes the checks reports status 1 just before the install broadcast.
 * insertApk accepts a file only if it parses, has this app's package name, carries the installed
 * signature set and has a version code no lower than the current one.
 */
package com.evrerio.face.devices.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.bean.MqttCommand;
import com.evrerio.face.devices.bean.TabMqttCommand;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FullScreenUtil;
import com.evrerio.face.devices.util.OKHttpUpdateHttpService;
import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * 更新应用
 */
public class UpdateApkActivity extends BaseActivity {

    private DevicesControl control;

    /**
     * Created in startDownload and reused by the download callbacks and insertApk. onDestroy
     * dismisses it if it is still showing.
     */
    private ProgressDialog downloadDialog;

    /**
     * Holds -1 when the intent carries no command id, and commit then sends nothing.
     */
    private Long commandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.hideBottomUIMenu(this);
        control = (DevicesControl) getIntent().getSerializableExtra("data");
        commandId = getIntent().getLongExtra("commandId", -1);
        // Back presses and outside touches are disabled, so the dialog closes only through one of
        // its two buttons.
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("更新提示"))
                .setMessage(LanguageUtil.i18n("是否立即更新软件"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //点击更新
                        startDownload();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        commit(2, "用户主动取消");
                        finish();
                    }
                })
                .setCancelable(false).show().setCanceledOnTouchOutside(false);
    }

    private void startDownload() {
        downloadDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        downloadDialog.setMax(100);
        downloadDialog.setTitle(LanguageUtil.i18n("软件更新"));
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setMessage(LanguageUtil.i18n("文件下载中"));
        downloadDialog.show();

        String apkPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Download";
        // The apk path is appended to the saved base URL with no separator added, so any separator
        // has to come from one of the two parts.
        String downloadUrl = DataSaveUtil.getInstance().getBaseUrl().getUrl() + control.getApkUrl();
        // XUpdate is initialised again each time a download starts, using the application context.
        XUpdate.get()
                .debug(false)
                .init((Application) context.getApplicationContext());
        XUpdate.newBuild(context)
                .apkCacheDir(apkPath)                                      //设置下载缓存的根目录
                .updateHttpService(new OKHttpUpdateHttpService()) //实现网络请求功能
                .build()
                .download(downloadUrl, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    // Progress is treated as a fraction of 1. For example, 0.456 rounds to 46 on
                    // the 0 to 100 bar set by setMax.
                    @Override
                    public void onProgress(float progress, long total) {
                        //进度回调
                        downloadDialog.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        //APK下载完成回调
                        Log.i("apk", "apk下载完成 " + file.getAbsolutePath());
                        // On success the dialog stays open: insertApk either dismisses it on
                        // rejection or changes its message to the install text.
                        insertApk(file);
                        return false; // 返回false，不自动执行安装
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        downloadDialog.dismiss();
                        Log.i("apk", "apk下载失败 ");
                        Toasty.error(context, LanguageUtil.i18n("更新文件下载失败"), Toast.LENGTH_SHORT, true).show();
                        commit(2, "更新文件下载失败");
                        finish();
                    }
                });
    }

    /**
     * 安装apk
     *
     * @param file 文件对象
     */
    private void insertApk(File file) {
        PackageInfo packageInfo = apkInfo(file.toString(), context);
        // Failing any one of the three checks (parse, same package name, same signatures)
        // dismisses the dialog, reports status 2, deletes the download and finishes.
        if(packageInfo == null || !getPackageName().equals(packageInfo.applicationInfo.packageName)
                || !hasInstalledSignatures(packageInfo)){
            downloadDialog.dismiss();
            Toasty.error(context, LanguageUtil.i18n("安装包错误"), Toast.LENGTH_SHORT, true).show();
            commit(2, "安装包错误");
            file.delete();
            finish();
            return;
        }
        // Equal version codes pass. For example, with a current code of 12, an apk with 11 is
        // rejected and one with 12 or 13 proceeds.
        int systemVersionCode = MyApplication.getMyApplication().getSystemVersionCode();
        //拿出版本号进行比较
        if (systemVersionCode > packageInfo.versionCode) {
            downloadDialog.dismiss();
            //当前已经是高版本了,不执行安装
            Toasty.error(context, LanguageUtil.i18n("安装包版本过低"), Toast.LENGTH_SHORT, true).show();
            commit(2, "安装包版本过低");
            file.delete();
            finish();
            return;
        }
        //执行安装
        commit(1, null);
        // Status 1 is sent before the broadcast, so it records that installation was requested,
        // not that it completed.
        downloadDialog.setMessage(LanguageUtil.i18n("正在安装更新"));
        Intent intent = new Intent();
        intent.putExtra("pkg_name", context.getPackageName());
        intent.putExtra("apk_path", file.toString());
        // Installation is left to whatever receiver handles this action, using the package name
        // and apk path extras. This activity does not finish at this point.
        intent.setAction("com.yt.silence.install");
        sendBroadcast(intent);
        Log.i("apk", "已发送广播进行静默更新");
    }

    /**
     * Compares the signatures as sets, so order and duplicates do not matter. It returns false
     * when either array is null, when the installed array is empty, or when the running package
     * cannot be found.
     */
    private boolean hasInstalledSignatures(PackageInfo packageInfo) {
        try {
            Signature[] installed = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Signature[] archive = packageInfo.signatures;
            if (installed == null || archive == null || installed.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archive)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取apk程序信息[packageName,versionName...]
     *
     * @param context context
     * @param path  apk path
     */
    public static PackageInfo apkInfo(String path, Context context) {
        // Returns null when the archive cannot be parsed or an exception is thrown, so callers
        // must check for null.
        PackageInfo pkgInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                /*这两步是关键*/
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                String appName = pm.getApplicationLabel(appInfo).toString();
                Log.i("apk", String.format("PkgInfo: %s", String.format("PackageName:%s, Vesion: %s, AppName: %s", appInfo.packageName, pkgInfo.versionName, appName)));
            }
        } catch (Exception e) {
            Log.e("apk", "apk文件信息读取失败" + path, e);
        }
        return pkgInfo;
    }

    /**
     * Publishes JSON for an MqttCommand holding the device serial and the command's id, status and
     * remark. It goes to the report topic with QoS 1 and is not retained. Nothing is sent without
     * a command id, and a failed publish is only logged.
     */
    private void commit(long executeStatus, String remark) {
        if (commandId != null && commandId != -1) {
            //发送命令执行情况
            TabMqttCommand command = new TabMqttCommand();
            command.setId(commandId);
            command.setExecuteStatus(executeStatus);
            command.setRemark(remark);
            MqttCommand m = new MqttCommand();
            m.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
            m.setOperations(command);
            Gson gson = new Gson();
            String msg = gson.toJson(m);
            try {
                Log.i("mqtt", "命令执行回复主题");
                MqttService.getMqttClient().publish("/_report/received", msg.getBytes(), 1, false);
            } catch (MqttException e) {
                Log.e("mqtt", "上传消息异常", e);
                Log.i("mqtt", "通过接口上传状态");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the still-showing dialog here keeps it from outliving its destroyed window.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }
}
