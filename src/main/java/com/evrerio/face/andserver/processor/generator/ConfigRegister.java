/*
 * Runs the app's WebConfig for a group and passes what it set up to the Register: each website is
 * added as an adapter, and the multipart settings are set if the config gave any. Only the
 * "default" group has a config.
 */
package com.evrerio.face.andserver.processor.generator;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.component.AppConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies the web config (websites, multipart) of the web API.
 */
public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap;

    public ConfigRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppConfig());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        if (config == null) {
            return;
        }
        // A new Delegate collects the settings that AppConfig.onConfig makes; whatever it leaves
        // unset comes back null and is skipped below.
        Delegate delegate = Delegate.newInstance();
        config.onConfig(context, delegate);
        List<Website> websites = delegate.getWebsites();
        if (websites != null) {
            for (Website website : websites) {
                register.addAdapter(website);
            }
        }
        Multipart multipart = delegate.getMultipart();
        if (multipart != null) {
            register.setMultipart(multipart);
        }
    }
}
