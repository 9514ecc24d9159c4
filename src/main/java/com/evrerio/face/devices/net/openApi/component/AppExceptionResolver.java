package com.evrerio.face.devices.net.openApi.component;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.google.gson.Gson;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * 异常处理
 */
public class AppExceptionResolver implements ExceptionResolver {

    private Gson gson = GsonUtils.createGson();

    @Override
    public void onResolve(@NonNull HttpRequest request, @NonNull HttpResponse response, @NonNull Throwable throwable) {
        Log.i("http", "请求处理异常", throwable);
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            response.setStatus(httpException.getStatusCode());
            if (httpException.getStatusCode() == 401) {
                String content = gson.toJson(AjaxResult.error(401, LanguageUtil.i18n("未登录")));
                response.setBody(new JsonBody(content));
                return;
            }
            String content = gson.toJson(AjaxResult.error(httpException.getStatusCode(), httpException.getMessage()));
            response.setBody(new JsonBody(content));
        } else {
            response.setStatus(500);
            String content = gson.toJson(AjaxResult.error());
            response.setBody(new JsonBody(content));
        }
    }

}
