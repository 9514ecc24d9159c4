/*
 * Holds one lazily built Retrofit instance and caches service proxies by interface name.
 * initRetrofit reads the base URL from DataSaveUtil, adds a trailing slash, and wires a Gson
 * converter, an RxJava2 adapter and an OkHttp client with fixed timeouts, a custom SSL socket
 * factory and a chain of interceptors. create returns the cached proxy or builds one from the
 * current instance. resetRetrofit drops both the proxies and the instance, so later calls use a
 * base URL read afresh.
 */
package com.evrerio.face.devices.net;

import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.interceptor.DataEncryptInterceptor;
import com.evrerio.face.devices.net.interceptor.DynamicTimeoutInterceptor;
import com.evrerio.face.devices.net.interceptor.PublicHeaderInterceptor;
import com.evrerio.face.devices.net.interceptor.TokenInterceptor;
import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static Retrofit retrofit;
    /**
     * Keyed by interface class name; it must be emptied whenever retrofit is rebuilt, since each
     * proxy is bound to the Retrofit that created it.
     */
    private static HashMap<String,Object> hashMap = new HashMap<>();

    public static Retrofit initRetrofit() {
        if (retrofit == null) {
            String baseUrl = DataSaveUtil.getInstance().getBaseUrl().getUrl();

            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }

            Gson gson = GsonUtils.createGson();

            retrofit = new Retrofit.Builder()
                    //获取baseUrl
                    .baseUrl(baseUrl)
                    //添加Gson转换器
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    //添加Rx适配器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    //添加OKhttp
                    .client(initOkHttpClient())
                    .build();
        }

        return retrofit;
    }

    /**
     * The cache is cleared first so create cannot return proxies tied to the old instance; the
     * eager rebuild reads the base URL again.
     */
    public static void resetRetrofit() {
        hashMap.clear();
        retrofit = null;
        initRetrofit();
    }

    private static OkHttpClient initOkHttpClient() {


        // Application interceptors see the outgoing request in the order added here and the
        // response in reverse order.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(ApiHelper.getSSLSocketFactory(), new CustomTrustManager())
                // 添加自定义拦截器，动态设置超时时间
                .addInterceptor(new DynamicTimeoutInterceptor())
                // 添加公共参数
                .addInterceptor(new PublicHeaderInterceptor())
                // 添加Token拦截器
                .addInterceptor(new TokenInterceptor())
                // 添加数据加解密拦截器
                .addInterceptor(new DataEncryptInterceptor());


        //Log信息拦截器
        if (MyApplication.isApkDebugable()) {
            // Only debuggable builds log, and only headers. As a network interceptor it sees the
            // request after all application interceptors have changed it.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("http", message);
                }
            });
            //这里可以选择拦截级别
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            //设置 Debug Log 模式
            builder.addNetworkInterceptor(loggingInterceptor);
        }

        //构建OkHttpClient
        return RetrofitUrlManager.getInstance().with(builder).build();
    }

    /**
     * The cast holds because each key is stored only with a proxy of the interface of that name.
     */
    public static <T> T create(Class<T> service){
        T serviceInstance = (T) hashMap.get(service.getName());
        if (serviceInstance != null)return serviceInstance;
        Retrofit retrofit = initRetrofit();
        serviceInstance = retrofit.create(service);
        hashMap.put(service.getName(),serviceInstance);
        return serviceInstance;
    }
}
