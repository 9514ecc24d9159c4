/*
 * Keeps the device token current. On a login request it captures the submitted device record and,
 * if the login succeeds, stores the returned token together with that record. On any other
 * successful JSON response it checks for the token-expired code. If it finds that code, it logs in
 * again with the stored record through a separate client and resends the original request with the
 * new token. Bodies it reads are always rebuilt from the captured text, because reading consumes
 * them.
 */
package com.evrerio.face.devices.net.interceptor;

import android.util.Base64;
import android.util.Log;

import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.evrerio.face.devices.util.AESCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class TokenInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = chain.request().url().toString();
        //判断是否为登录请求
        String loginUrl="/api/devices/login";
        // Any URL containing the login path counts, including ones with extra segments or a query.
        if (url.contains(loginUrl)) {
            RequestBody requestBody = chain.request().body();
            DevDevices devDevices=null;
            try {
                Gson gson=GsonUtils.createGson();
                // The body is copied out to parse it, then rebuilt from the same text so the
                // request sent carries exactly what was parsed.
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                String requestString = requestBuffer.readUtf8();
                // 防止内存泄漏
                requestBuffer.close();
                // If reading or parsing throws, devDevices stays null and the request goes on
                // unchanged.
                devDevices=gson.fromJson(requestString,DevDevices.class);
                //重新构造requestBody
                RequestBody formBody = RequestBody.create(requestBody.contentType(), requestString);
                request = request.newBuilder().post(formBody).build();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            Response originalResponse = chain.proceed(request);
            //获取mediaType
            MediaType mediaType = originalResponse.body().contentType();
            //获取返回的数据
            String json = originalResponse.body().string();
            //转成ResponseInfo对象
            Gson gson=new Gson();
            ResponseInfo<LoginReponse> responseInfo=null;
            try {
                // A body that is not valid JSON leaves responseInfo null, so nothing is stored and
                // the body is still returned.
                responseInfo=gson.fromJson(json,new TypeToken<ResponseInfo<LoginReponse>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseInfo!=null && responseInfo.isSuccess()){
                LoginReponse loginReponse=responseInfo.getData();
                //存储token和用户信息
                SharedPreHelper.getInstance().put("token",loginReponse.getToken());
                // This stored record is what reLogin later sends to log in again.
                SharedPreHelper.getInstance().saveUserInfo(devDevices);
            }
            //返回ResponseBody
            ResponseBody body = ResponseBody.create(mediaType, json);
            return originalResponse.newBuilder().body(body).build();
        } else {
            Response originalResponse = chain.proceed(request);
            ResponseBody responseBody = originalResponse.body();
            if (!originalResponse.isSuccessful()) {
                return originalResponse;
            }
            MediaType mediaType = responseBody.contentType();
            // Download and non-JSON bodies are returned unread, so they are never loaded into
            // memory as a string.
            if (null != mediaType && mediaType.toString().contains("download")) {
                return originalResponse;
            }
            if (null != mediaType && !mediaType.toString().contains("json")) {
                return originalResponse;
            }
            String resp = responseBody.string();
            // A missing content type is treated as JSON, both for the check and for the rebuilt
            // body.
            if (null == mediaType) {
                mediaType = MediaType.parse("application/json; charset=utf-8");
            }
            if (!isInvalid(resp)) {
                ResponseBody body = ResponseBody.create(mediaType, resp);
                originalResponse = originalResponse.newBuilder().body(body).build();
                return originalResponse;
            }
            //Token失效就重新登录
            DevDevices userInfo = SharedPreHelper.getInstance().getUserInfo();
            //重新登录地址
            String basUrl= RetrofitManager.initRetrofit().baseUrl().toString().trim();
            if (basUrl.endsWith("/")) {
                basUrl=basUrl.substring(0, basUrl.length() - 1);
            }
            basUrl+="/api/devices/login/";

              boolean reLoginSuccess=reLogin(userInfo, basUrl);
              // When login again fails, callers get the original expired-token response, rebuilt
              // from the text already read.
              if (!reLoginSuccess){
                  //重新登录失败,返回原先结果
                  ResponseBody body = ResponseBody.create(mediaType, resp);
                  originalResponse = originalResponse.newBuilder().body(body).build();
                  return originalResponse;
              }
            //重新更换请求token
            originalResponse=chain.proceed(request.newBuilder()
                    .removeHeader("token")
                    .addHeader("token", SharedPreHelper.getInstance().getToken())
                    .build());
            return originalResponse;
        }
    }

    /**
     * 返回相应结果判定token是否失效
     */
    private boolean isInvalid(String response) {
        Gson gson=new Gson();
        ResponseInfo responseInfo=gson.fromJson(response,new TypeToken<ResponseInfo<Object>>(){}.getType());
        // A response is invalid only when it reports failure with code 4174. String.valueOf lets
        // the code match whether it is held as a number or as text.
        return !responseInfo.isSuccess()&&"4174".equals( String.valueOf(responseInfo.getCode()));
    }

    /**
     * 使用保存的用户信息重新登录并更新token
     */
    private boolean reLogin(DevDevices userInfo,String basUrl) {
        boolean isSuccess=false;
        try {
            // A separate client with the default 15/30/30-second timeouts and the same SSL setup;
            // it does not pass through these interceptors.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .sslSocketFactory(ApiHelper.getSSLSocketFactory(),new CustomTrustManager()).build();
            Gson gson=new Gson();
            // 加密参数请求体
            String jsonStr=gson.toJson(userInfo);

            // Because this client skips DataEncryptInterceptor, the stored record is encrypted
            // here with the same key.
            jsonStr=AESCode.encode(jsonStr, new String(Base64.decode(DataEncryptInterceptor.key, Base64.DEFAULT)));
            RequestBody requestBody= FormBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
            Response response = client.newCall(new Request.Builder().url(basUrl).post(requestBody).build()).execute();
            if (response.isSuccessful()){
                //请求成功，解密返回数据
                jsonStr=response.body().string();
                // The reply is decrypted here whatever its encryption header says.
                jsonStr=AESCode.decode(jsonStr, new String(Base64.decode(DataEncryptInterceptor.key, Base64.DEFAULT)));
                ResponseInfo<LoginReponse> responseInfo=gson.fromJson(jsonStr,new TypeToken<ResponseInfo<LoginReponse>>(){}.getType());
                // True is returned only when both the HTTP status and the response's own success
                // flag hold; any exception on the way leaves it false.
                if (responseInfo.isSuccess()){
                    SharedPreHelper.getInstance().putToken(responseInfo.getData().getToken());
                    isSuccess=true;
                }
            } else {
                response.close();
            }
        } catch (Exception e) {
            Log.e("http","自动登录失败",e);
        }
        return isSuccess;
    }

}
