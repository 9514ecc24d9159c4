package com.evrerio.face.devices.net.openApi.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsControllerAdapter extends MappingAdapter {

    private SettingsController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public SettingsControllerAdapter() {
        mHost = new SettingsController();
        mMappingMap = new LinkedHashMap<>();

        Mapping $Mapping0 = new Mapping();
        Path $Path0 = new Path();
        $Path0.addRule("/api/settings/loadInfo/");
        $Path0.addRule("/api/settings/loadInfo");
        $Mapping0.setPath($Path0);
        Method $Method0 = new Method();
        $Method0.addRule("GET");
        $Mapping0.setMethod($Method0);
        Addition $Addition0 = new Addition();
        mMappingMap.put($Mapping0, new SettingsControllerLoadInfoHandler(mHost, $Mapping0, $Addition0, null));

        Mapping $Mapping1 = new Mapping();
        Path $Path1 = new Path();
        $Path1.addRule("/api/settings/loadLogo");
        $Path1.addRule("/api/settings/loadLogo/");
        $Mapping1.setPath($Path1);
        Method $Method1 = new Method();
        $Method1.addRule("GET");
        $Mapping1.setMethod($Method1);
        Addition $Addition1 = new Addition();
        mMappingMap.put($Mapping1, new SettingsControllerLoadLogoHandler(mHost, $Mapping1, $Addition1, null));

        Mapping $Mapping2 = new Mapping();
        Path $Path2 = new Path();
        $Path2.addRule("/api/settings/loadScreenSaver/");
        $Path2.addRule("/api/settings/loadScreenSaver");
        $Mapping2.setPath($Path2);
        Method $Method2 = new Method();
        $Method2.addRule("GET");
        $Mapping2.setMethod($Method2);
        Addition $Addition2 = new Addition();
        mMappingMap.put($Mapping2, new SettingsControllerLoadScreenSaverHandler(mHost, $Mapping2, $Addition2, null));

        Mapping $Mapping3 = new Mapping();
        Path $Path3 = new Path();
        $Path3.addRule("/api/settings/uploadLogo/");
        $Path3.addRule("/api/settings/uploadLogo");
        $Mapping3.setPath($Path3);
        Method $Method3 = new Method();
        $Method3.addRule("POST");
        $Mapping3.setMethod($Method3);
        Addition $Addition3 = new Addition();
        mMappingMap.put($Mapping3, new SettingsControllerUpdateLogoHandler(mHost, $Mapping3, $Addition3, null));

        Mapping $Mapping4 = new Mapping();
        Path $Path4 = new Path();
        $Path4.addRule("/api/settings/uploadScreenSaver/");
        $Path4.addRule("/api/settings/uploadScreenSaver");
        $Mapping4.setPath($Path4);
        Method $Method4 = new Method();
        $Method4.addRule("POST");
        $Mapping4.setMethod($Method4);
        Addition $Addition4 = new Addition();
        mMappingMap.put($Mapping4, new SettingsControllerUpdateScreenSaverHandler(mHost, $Mapping4, $Addition4, null));

        Mapping $Mapping5 = new Mapping();
        Path $Path5 = new Path();
        $Path5.addRule("/api/settings/saveEdit/");
        $Path5.addRule("/api/settings/saveEdit");
        $Mapping5.setPath($Path5);
        Method $Method5 = new Method();
        $Method5.addRule("POST");
        $Mapping5.setMethod($Method5);
        Addition $Addition5 = new Addition();
        mMappingMap.put($Mapping5, new SettingsControllerSaveEditHandler(mHost, $Mapping5, $Addition5, null));

        Mapping $Mapping6 = new Mapping();
        Path $Path6 = new Path();
        $Path6.addRule("/api/settings/updateApp");
        $Path6.addRule("/api/settings/updateApp/");
        $Mapping6.setPath($Path6);
        Method $Method6 = new Method();
        $Method6.addRule("POST");
        $Mapping6.setMethod($Method6);
        Addition $Addition6 = new Addition();
        mMappingMap.put($Mapping6, new SettingsControllerUpdateHandler(mHost, $Mapping6, $Addition6, null));

        Mapping $Mapping7 = new Mapping();
        Path $Path7 = new Path();
        $Path7.addRule("/api/settings/updateDateTime");
        $Path7.addRule("/api/settings/updateDateTime/");
        $Mapping7.setPath($Path7);
        Method $Method7 = new Method();
        $Method7.addRule("POST");
        $Mapping7.setMethod($Method7);
        Addition $Addition7 = new Addition();
        mMappingMap.put($Mapping7, new SettingsControllerUpdateDateTimeHandler(mHost, $Mapping7, $Addition7, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected SettingsController getHost() {
        return mHost;
    }
}
