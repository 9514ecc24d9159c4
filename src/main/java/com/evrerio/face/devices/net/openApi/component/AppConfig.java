package com.evrerio.face.devices.net.openApi.component;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

/**
 * Web config of the admin server: serves the web page (index.html) from the assets folder "web",
 * which IndexPageController forwards "/" to.
 */
public class AppConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new AssetsWebsite(context, "/web"));
    }
}
