/*
 * Serves the update library's HTTP needs through one OkHttpClient: GET with query parameters, POST
 * with a JSON body, and downloads to a file. Every request is enqueued, so callbacks run on
 * OkHttp's worker threads and not on the caller's thread. A download is held in a concurrent map
 * from url to Call from the moment it starts until it succeeds, fails or is cancelled, and that
 * map is how cancelDownload finds it.
 */
package com.evrerio.face.devices.util;

import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求实现(OkHttp)
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient client;

    /**
     * 正在下载的请求, 按 url
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    /**
     * One client is shared by all requests. It has a 15 s connect timeout, 30 s read and write
     * timeouts, and an SSL socket factory from ApiHelper paired with CustomTrustManager.
     */
    public OKHttpUpdateHttpService() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(ApiHelper.getSSLSocketFactory(), new CustomTrustManager())
                .build();
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // HttpUrl.parse returns null for a malformed url. That case is reported through onError
        // instead of throwing to the caller.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value goes through String.valueOf, so a null value is sent as the text
                // null. Parameters are added in the map's iteration order.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // The whole map becomes one JSON object, and a null map serializes to the text null.
        // Request.Builder.url throws IllegalArgumentException for a bad url, which is caught just
        // below.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path. A non-2xx status or a missing
                // body is turned into an IOException carrying the code, for example HTTP 404.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callBack.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    callBack.onSuccess(body.string());
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        Call call = client.newCall(request);
        // The call is registered before onStart and before it is enqueued, so a cancel issued from
        // onStart already finds it. A second download of the same url replaces the map entry.
        downloads.put(url, call);
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported. For example, with 16384 bytes in total, the first 8192-byte read
                    // reports 0.5.
                    long total = body.contentLength();
                    long done = 0;
                    // If the folder still does not exist after this, opening the output stream
                    // throws and the catch below handles it.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // The entry is removed only after both streams have closed, so the file is
                    // complete when onSuccess receives it.
                    downloads.remove(url);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    downloads.remove(url);
                    // Any failure, including a read cut short by cancelDownload, deletes the
                    // partial file before onError is called.
                    file.delete();
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Removing the entry first means the download's own callbacks find nothing left to remove.
        // A url that never started or has already finished is ignored.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
