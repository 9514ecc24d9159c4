/*
 * Runs when an install attempt reports back: it logs the success and error extras, deletes the
 * downloaded package files, and, unless an error message is present, shows a success toast and
 * restarts the app at StartActivity.
 */
package com.evrerio.face.devices.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.evrerio.face.devices.activity.StartActivity;
import com.evrerio.face.devices.language.LanguageUtil;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //安装成功后收到广播
        String success_msg = intent.getStringExtra("success_msg");
        String error_msg = intent.getStringExtra("error_msg");
        Log.i("apk", "静默更新: " + success_msg);
        Log.i("apk", "静默更新: " + error_msg);
        // Only plain files directly inside Download/unknown_version are deleted; subdirectories
        // and their contents stay in place.
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path + "/Download/unknown_version");
        Log.i("apk", "文件目录: " + file.toString());
        if (file.exists()) {
            // listFiles returns null when the path is not a readable directory, which is why the
            // result is checked for null.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    Log.i("apk", "文件路径: " + f.toString());
                    if (f.isFile()) {
                        f.delete();
                    }
                }
            }
        }
        // update.apk in the app's external cache is removed as well; since cleanup runs before the
        // error check, the files are deleted on both success and failure.
        File file1 = new File(context.getExternalCacheDir(),"update.apk");
        if (file1.exists()){
            Log.i("apk", "文件路径: " + file1.toString());
            file1.delete();
        }
        // A null or empty error_msg counts as success.
        if (error_msg != null && !error_msg.isEmpty()) {
            return;
        }
        Toasty.success(context, LanguageUtil.i18n("升级成功"), Toast.LENGTH_SHORT, true).show();
        Intent startIntent = new Intent(context, StartActivity.class);
        // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK, which
        // works only together with it, clears the existing task so the app starts fresh.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }
}
