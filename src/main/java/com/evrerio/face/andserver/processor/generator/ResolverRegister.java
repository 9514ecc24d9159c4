/*
 * Maps each group to an exception resolver and sets it on the Register when onRegister runs for
 * that group. Only "default" is mapped, to AppExceptionResolver.
 */
package com.evrerio.face.andserver.processor.generator;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.component.AppExceptionResolver;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the resolver that turns errors of the web API into JSON replies.
 */
public final class ResolverRegister implements OnRegister {

    private Map<String, ExceptionResolver> mMap;

    public ResolverRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppExceptionResolver());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // For a group with no entry, no resolver is set.
        ExceptionResolver resolver = mMap.get(group);
        if (resolver != null) {
            register.setResolver(resolver);
        }
    }
}
