package com.evrerio.face.devices.net.openApi.component;

import androidx.annotation.NonNull;

import com.evrerio.face.devices.util.DataSaveUtil;
import com.pridelix.banner.uitls.MD5Util;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.MethodHandler;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public class LoginInterceptor implements HandlerInterceptor {

    public static final String LOGIN_ATTRIBUTE = "USER.LOGIN.SIGN";

    @Override
    public boolean onIntercept(@NonNull HttpRequest request, @NonNull HttpResponse response, @NonNull RequestHandler handler) {
        if (handler instanceof MethodHandler) {
             if( !isLogin(request, ((MethodHandler) handler).getAddition()) ) {
                 throw new HttpException(401, "You are not logged in yet.");
             }
        }
        return false;
    }

    private boolean isNeedLogin(Addition addition) {
        if( addition == null ) {
            return true;
        }
        String[] types = addition.getStringType();
        if( types == null || types.length == 0 ) {
            return true;
        }
        boolean[] features = addition.getBooleanType();
        if( features == null || features.length == 0 ) {
            return true;
        }
        if( types[0].equalsIgnoreCase("needLogin") ) {
            return features[0];
        }
        return true;
    }

    private boolean isLogin(HttpRequest request, Addition addition) {
        if( !isNeedLogin(addition) ) {
            return true;
        }
        String token = request.getHeader("token");
        if( MD5Util.md5(DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword()
                + "YT").equalsIgnoreCase(token)) {
            //login success
            return true;
        }
        return false;
    }
}
