/*
 * Adds the saved token as a "token" header to each request passing through this OkHttp
 * interceptor, then continues the chain with the rebuilt request.
 */
package com.evrerio.face.devices.net.interceptor;

import com.evrerio.face.devices.net.SharedPreHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头: 带上登录后保存的 token
 */
public class PublicHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = SharedPreHelper.getInstance().getToken();
        // A null or empty token leaves the request unchanged. Otherwise header() replaces any
        // "token" value already set.
        if (token != null && token.length() > 0) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
