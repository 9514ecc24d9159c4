package com.evrerio.face.devices.net.openApi.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AboutDeviceControllerAdapter extends MappingAdapter {
    private AboutDeviceController mHost = new AboutDeviceController();

    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public AboutDeviceControllerAdapter() {
        Mapping mapping = null;
        Path path = null;
        Method method = null;
        Addition addition = null;
        mapping = new Mapping();
        path = new Path();
        path.addRule("/api/aboutDevice/loadInfo");
        path.addRule("/api/aboutDevice/loadInfo/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("GET");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new AboutDeviceControllerLoadInfoHandler(mHost, mapping, addition, null));
        mapping = new Mapping();
        path = new Path();
        path.addRule("/api/aboutDevice/openDoor");
        path.addRule("/api/aboutDevice/openDoor/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new AboutDeviceControllerOpenDoorHandler(mHost, mapping, addition, null));
        mapping = new Mapping();
        path = new Path();
        path.addRule("/api/aboutDevice/screenshot");
        path.addRule("/api/aboutDevice/screenshot/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new AboutDeviceControllerScreenshotHandler(mHost, mapping, addition, null));
        mapping = new Mapping();
        path = new Path();
        path.addRule("/api/aboutDevice/toggleUSBMode");
        path.addRule("/api/aboutDevice/toggleUSBMode/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new AboutDeviceControllerToggleUSBModeHandler(mHost, mapping, addition, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected AboutDeviceController getHost() {
        return mHost;
    }
}
