/*
 * Looks up a health code on a remote server, either by a scanned code or by the name and number on
 * an ID card. Each lookup builds a new string map and passes it to post. On a new thread, post
 * adds the device serial, sends the map as JSON to the configured base URL plus a fixed path, and
 * unwraps the ResponseInfo envelope. The callback runs on that background thread, with onSuccess
 * getting the envelope's data or onFail getting a RuntimeException. The Gson instance and the HTTP
 * client belong to each HealthCodeServerApi instance and are reused by all of its calls.
 */
package com.evrerio.face.devices.health;

import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.galrotia.library_card.IDCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 健康码服务查询: POST JSON 到 <服务器地址>/api/healthCode/code 或 /api/healthCode/idCard,
 * 返回 ResponseInfo, data 为 {level, name, code}
 */
public class HealthCodeServerApi extends HealthCodeApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson gson = GsonUtils.createGson();

    /**
     * A call gives up after 15 s trying to connect or after 30 s of read or write inactivity.
     * Server certificates are checked by CustomTrustManager, which hands the check to the
     * platform's default trust manager.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(ApiHelper.getSSLSocketFactory(), new CustomTrustManager())
            .build();

    @Override
    public void httpPostFromCode(String code, HealthCodeCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("code", code);
        post("/api/healthCode/code", body, callback);
    }

    @Override
    public void httpPostFromIdCard(IDCard idCard, HealthCodeCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("name", idCard.getName());
        body.put("idNumber", idCard.getId());
        post("/api/healthCode/idCard", body, callback);
    }

    private void post(final String path, final Map<String, String> body, final HealthCodeCallback callback) {
        new Thread() {
            @Override
            public void run() {
                HealthCodeResult result;
                try {
                    // The serial is added here, off the caller's thread. The map is new for each
                    // call, so no other request sees the added key.
                    body.put("devSn", DataSaveUtil.getInstance().getDevicesSn());
                    String baseUrl = DataSaveUtil.getInstance().getBaseUrl().getUrl().trim();
                    if (baseUrl.endsWith("/")) {
                        baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                    }
                    Request request = new Request.Builder()
                            .url(baseUrl + path)
                            .post(RequestBody.create(JSON, gson.toJson(body)))
                            .build();
                    String json;
                    try (Response response = client.newCall(request).execute()) {
                        // A non-2xx status or a missing body fails with the localized message plus
                        // the status, e.g. "... 500". Try-with-resources closes the response on
                        // both paths.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new RuntimeException(LanguageUtil.i18n("请求失败") + " " + response.code());
                        }
                        json = response.body().string();
                    }
                    ResponseInfo<HealthCodeResult> info = gson.fromJson(json,
                            new TypeToken<ResponseInfo<HealthCodeResult>>() {}.getType());
                    // An envelope that is null, reports failure or has no data fails with the
                    // server's desc when there is one, else with the generic message.
                    if (info == null || !info.isSuccess() || info.getData() == null) {
                        throw new RuntimeException(info != null && info.getDesc() != null
                                ? info.getDesc() : LanguageUtil.i18n("请求失败"));
                    }
                    result = info.getData();
                } catch (RuntimeException e) {
                    callback.onFail(e);
                    return;
                } catch (Exception e) {
                    callback.onFail(new RuntimeException(LanguageUtil.i18n("请求失败"), e));
                    return;
                }
                // onSuccess is outside the try, so an exception thrown by the callback itself is
                // not turned into an onFail call.
                callback.onSuccess(result);
            }
        }.start();
    }
}
