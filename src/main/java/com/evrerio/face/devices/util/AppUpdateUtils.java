/*
 * Checks for a newer app build through the XUpdate library. autoUpdate initialises XUpdate and
 * requests the saved base URL plus "/app/download/latest", passing the package name.
 * CustomUpdateParser turns the ResponseInfo<AppVersion> reply into an UpdateEntity by comparing
 * the server's version code with the installed one from getAppVersionCode. Dates in the reply are
 * read by the custom Gson instance.
 */
package com.evrerio.face.devices.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.AppVersion;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUpdateUtils {

    /**
     * Date fields are read by the registered deserializer, which accepts either an all-digit
     * epoch-milliseconds value or a string in the GsonUtils.sdf format.
     */
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                SimpleDateFormat sdf = GsonUtils.sdf;
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    String dateStr = json.getAsString();
                    // 判断是否为时间戳格式
                    if (dateStr.matches("^\\d+$")) {
                        return new Date(json.getAsJsonPrimitive().getAsLong());
                    } else {
                        try {
                            return sdf.parse(dateStr);
                        } catch (ParseException e) {
                            throw new JsonParseException("日期转换错误", e);
                        }
                    }
                }
            })
            .create();

    /**
     * Stored by autoUpdate and read by the parser to find the installed version, so autoUpdate
     * must run on this same instance before parsing.
     */
    private Context context;

    /**
     * 自动检查更新
     * @param context
     */
    public void autoUpdate(Context context) {
        this.context = context;
        XUpdate.get()
                .debug(false)
                .init((Application) context.getApplicationContext());
        // The parser reports itself as synchronous, so XUpdate uses its parseJson(String)
        // overload.
        XUpdate.newBuild(context)
                .updateUrl(DataSaveUtil.getInstance().getBaseUrl().getUrl() + "/app/download/latest")
                .param("applicationId", context.getPackageName())
                .isWifiOnly(false)                                  //不限于wifi下检查版本更新
                .updateParser(new CustomUpdateParser())             //自定义解析
                .updateHttpService(new OKHttpUpdateHttpService())   //使用OKHttpUpdateHttpService
                .update();
    }


    /**
     * A non-static inner class, so it reaches the outer gson and context fields.
     */
    public class CustomUpdateParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            ResponseInfo<AppVersion> result = gson.fromJson(json, new TypeToken<ResponseInfo<AppVersion>>() {
            }.getType());

            // A reply whose success flag is false yields no UpdateEntity.
            if (!result.isSuccess()) {
                return null;
            }
            AppVersion data = result.getData();
            // An update exists only when the server code is strictly greater: server 12 against
            // installed 11 is true, and 12 against 12 is false. The download URL prefers the
            // platform URL when it is non-empty and otherwise uses the local path. The size is
            // divided by 1024, so 2048000 becomes 2000.
            return new UpdateEntity()
                    .setHasUpdate(data.getVersionCode() > getAppVersionCode(context))
                    .setIsIgnorable(false)
                    .setForce(data.getForceUpdate() == 1)
                    .setVersionCode(data.getVersionCode())
                    .setVersionName(data.getVersionName())
                    .setUpdateContent(data.getUpdateContent())
                    .setDownloadUrl(BaseActivity.isNotEmpoty(data.getDownloadPlatformUrl()) ? data.getDownloadPlatformUrl() : data.getDownloadLocalPath())
                    .setMd5(data.getFileMd5())
                    .setSize(data.getFileSize() / 1024);
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

        }

        /**
         * Returning false selects the synchronous parseJson(String) overload.
         */
        @Override
        public boolean isAsyncParser() {
            return false;
        }

    }

    /**
     * 获取应用版本号
     * @param context
     */
    public static long getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so any positive server version code then counts
        // as an update.
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Reads the int versionCode field and widens it to long.
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("",e.getMessage());
        }
        return appVersionCode;
    }
}
