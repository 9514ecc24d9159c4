/*
 * Encrypts JSON POST bodies with AES before they are sent, and decrypts JSON responses that the
 * server marks as encrypted. The request side runs unless an "encryption" request header turns it
 * off. The response side runs only when the response carries "encryption: true". Both sides
 * Base64-decode key into the AES key string, and TokenInterceptor reuses the same field for its
 * own re-login call. A failure on either side is logged, and the plain or undecrypted text is
 * passed on instead.
 */
package com.evrerio.face.devices.net.interceptor;

import android.util.Base64;
import android.util.Log;

import com.evrerio.face.devices.util.AESCode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 请求加解密
 */
public class DataEncryptInterceptor implements Interceptor {

    // 密钥（Base64）
    public static final String key = "AES_KEY_PLACEHOLDER";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();

        // 请求参数加密
        boolean isEncode = true;
        // A missing header means encrypt. A present one goes through Boolean.parseBoolean, so only
        // "true" in any letter case keeps encryption; any other value, such as "yes", turns it
        // off. The header itself stays on the request.
        String encryption = request.header("encryption");
        if (encryption != null) {
            isEncode = Boolean.parseBoolean(encryption);
        }
        if (null != requestBody
                && "POST".equalsIgnoreCase(request.method())
                && isEncode) {
            MediaType mediaType = requestBody.contentType();
            String subtype = null != mediaType ? mediaType.toString() : null;
            if (null != subtype && subtype.contains("json")) {
                // The body is copied out through a buffer as UTF-8 text, and the encrypted
                // replacement keeps the original media type.
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                String jsonStr = requestBuffer.readUtf8();
                // 防止内存泄漏
                requestBuffer.close();

                try {
                    // 加密参数请求体
                    RequestBody formBody = RequestBody.create(mediaType, AESCode.encode(jsonStr, new String(Base64.decode(key, Base64.DEFAULT))));
                    request = request.newBuilder().post(formBody).build();
                } catch (Exception e) {
                    // On failure request is not reassigned, so the unencrypted JSON body is what
                    // gets sent.
                    Log.e("http","加密失败",e);
                }
            }
        }

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();

        // Only successful responses are touched, so error bodies reach callers as the server sent
        // them.
        if (!response.isSuccessful()) {
            return response;
        }

        String encryptResponse = response.header("encryption");
        if (!"true".equalsIgnoreCase(encryptResponse)) {
            return response;
        }

        // 解密body字符串数据
        String resp = null;
        // A missing content type is treated as JSON. A non-JSON type is returned untouched even
        // when marked encrypted.
        if (null == mediaType || mediaType.toString().contains("json")) {
            mediaType = MediaType.parse("application/json; charset=utf-8");
            resp = responseBody.string();
            try {
                // One pair of wrapping quotes is stripped first, so a body of "\"abc\"" is
                // decrypted as abc.
                if (resp.startsWith("\"") && resp.endsWith("\"")) {
                    resp = resp.substring(1, resp.length() - 1);
                }
                ResponseBody responseBodyNew = ResponseBody.create(mediaType, AESCode.decode(resp, new String(Base64.decode(key, Base64.DEFAULT))));
                response = response.newBuilder().body(responseBodyNew).build();
            } catch (Exception e) {
                Log.e("http","解密失败",e);
                // string() has already consumed the original body, so the raw text must be wrapped
                // in a new body for callers to read it.
                ResponseBody responseBodyNew = ResponseBody.create(mediaType, resp);
                response = response.newBuilder().body(responseBodyNew).build();
            }
        }

        return response;
    }

}
