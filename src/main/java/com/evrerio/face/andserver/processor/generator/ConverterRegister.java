/*
 * Maps each group to one message converter and sets it on the Register when onRegister runs for
 * that group. Only "default" is mapped, to AppMessageConverter.
 */
package com.evrerio.face.andserver.processor.generator;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.component.AppMessageConverter;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the JSON message converter of the web API.
 */
public final class ConverterRegister implements OnRegister {

    private Map<String, MessageConverter> mMap;

    public ConverterRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppMessageConverter());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // A group with no converter leaves the Register's converter untouched.
        MessageConverter converter = mMap.get(group);
        if (converter != null) {
            register.setConverter(converter);
        }
    }
}
