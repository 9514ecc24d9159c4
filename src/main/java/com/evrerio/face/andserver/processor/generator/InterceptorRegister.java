/*
 * Keeps, per group, the interceptors that run before the web API handlers and adds them to the
 * Register in list order. Only "default" is filled, with the single LoginInterceptor.
 */
package com.evrerio.face.andserver.processor.generator;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.component.LoginInterceptor;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds the login (token) check in front of the web API handlers.
 */
public final class InterceptorRegister implements OnRegister {

    private Map<String, List<HandlerInterceptor>> mMap;

    public InterceptorRegister() {
        this.mMap = new HashMap<>();
        List<HandlerInterceptor> list = new ArrayList<>();
        list.add(new LoginInterceptor());
        this.mMap.put("default", list);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // An unknown group gives null and nothing is added, so that group's handlers run without
        // the login check.
        List<HandlerInterceptor> list = mMap.get(group);
        if (list != null) {
            for (HandlerInterceptor interceptor : list) {
                register.addInterceptor(interceptor);
            }
        }
    }
}
