package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

public final class SettingsControllerUpdateLogoHandler extends MappingHandler {

    private Object mHost;

    public SettingsControllerUpdateLogoHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse $response) throws Throwable {
        Context $_applicationContextStrong = (Context) request.getAttribute("android.context");
        String $Path = request.getPath();
        final HttpMethod $Method = request.getMethod();
        Object $_converterObj = request.getAttribute("http.message.converter");
        MessageConverter $_converter = null;
        if ($_converterObj != null && $_converterObj instanceof MessageConverter) {
            $_converter = (MessageConverter) $_converterObj;
        }
        MultipartRequest $_multipartRequest = null;
        if (request instanceof MultipartRequest) {
            $_multipartRequest = (MultipartRequest) request;
        }
        RequestBody $_body = null;
        if ($Method.allowBody()) {
            $_body = request.getBody();
        }
        Map<String, String> $_pathValueMap = getPathVariable($Path);
        MultipartFile logoFile = null;
        if ($_multipartRequest != null) {
            logoFile = $_multipartRequest.getFile("logoFile");
        }
        if (logoFile == null) {
            throw new com.yanzhenjie.andserver.error.ParamMissingException("logoFile");
        }

        AjaxResult $_result = ((SettingsController) mHost).updateLogo(logoFile);

        return new ObjectView(true, $_result);
    }
}
