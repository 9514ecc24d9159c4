/*
 * Lets a caller set the connect, read and write timeouts of a single request through request
 * headers named after the TimeOut constants. Each header that is present is parsed as whole
 * seconds, clamped, applied to the chain and then removed, so it never reaches the server. The
 * three checks run in sequence and each reassigns interceptorChain, so every setting accumulates
 * on the chain that finally proceeds.
 */
package com.evrerio.face.devices.net.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过请求头动态设置 connectTimeout、readTimeout 和 writeTimeout（单位秒，超出范围按最大值处理）
 */
public class DynamicTimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Chain interceptorChain = chain;
        if (request.headers() != null && request.headers().get(TimeOut.CONNECT_TIMEOUT) != null) {
            try {
                int connectTimeout = Integer.parseInt(request.headers().get(TimeOut.CONNECT_TIMEOUT));
                // Out-of-range values are not rejected but capped: "-5" and "300" both become 120,
                // while "0" stays 0, which OkHttp takes as no timeout.
                if (connectTimeout < 0 || connectTimeout > TimeOut.TIMEOUT_MAX) {
                    connectTimeout = TimeOut.TIMEOUT_MAX;
                }
                interceptorChain = interceptorChain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS);
                request = request.newBuilder().removeHeader(TimeOut.CONNECT_TIMEOUT).build();
            } catch (NumberFormatException e) {
                Log.e("http", "设置 " + TimeOut.CONNECT_TIMEOUT + " 异常", e);
            }
        }
        if (request.headers() != null && request.headers().get(TimeOut.READ_TIMEOUT) != null) {
            try {
                int readTimeout = Integer.parseInt(request.headers().get(TimeOut.READ_TIMEOUT));
                if (readTimeout < 0 || readTimeout > TimeOut.TIMEOUT_MAX) {
                    readTimeout = TimeOut.TIMEOUT_MAX;
                }
                // withReadTimeout returns a new chain, so assigning it back keeps the connect
                // timeout applied above.
                interceptorChain = interceptorChain.withReadTimeout(readTimeout, TimeUnit.SECONDS);
                request = request.newBuilder().removeHeader(TimeOut.READ_TIMEOUT).build();
            } catch (NumberFormatException e) {
                Log.e("http", "设置 " + TimeOut.READ_TIMEOUT + " 异常", e);
            }
        }
        if (request.headers() != null && request.headers().get(TimeOut.WRITE_TIMEOUT) != null) {
            try {
                int writeTimeout = Integer.parseInt(request.headers().get(TimeOut.WRITE_TIMEOUT));
                if (writeTimeout < 0 || writeTimeout > TimeOut.TIMEOUT_MAX) {
                    writeTimeout = TimeOut.TIMEOUT_MAX;
                }
                interceptorChain = interceptorChain.withWriteTimeout(writeTimeout, TimeUnit.SECONDS);
                request = request.newBuilder().removeHeader(TimeOut.WRITE_TIMEOUT).build();
            } catch (NumberFormatException e) {
                Log.e("http", "设置 " + TimeOut.WRITE_TIMEOUT + " 异常", e);
            }
        }
        return interceptorChain.proceed(request);
    }
}
