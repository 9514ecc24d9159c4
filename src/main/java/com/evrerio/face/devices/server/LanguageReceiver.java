/*
 * Defines the app-internal broadcast announcing that new language data has been stored, with a
 * static sender and a receiver that only logs it.
 */
package com.evrerio.face.devices.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 当有新的语言包下载保存成功后会发此广播
 */
public class LanguageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.evrerio.face.devices.server.LanguageReceiver";

    /**
     * 发是一条语言包更新的广播
     * @param context context
     */
    public static void sendLanguageBroadcast(Context context){
        Intent intent = new Intent(ACTION);
        // Setting the package limits delivery to this app, and because of the added category, a
        // receiving filter must also list the package name as a category.
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Language","语言, 广播更新");
    }
}
