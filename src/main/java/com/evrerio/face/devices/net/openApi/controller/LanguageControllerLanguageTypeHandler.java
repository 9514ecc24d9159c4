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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

/**
 * Binds GET /api/language/support to LanguageController.languageType. The route takes no
 * parameters, query values or body.
 */
public final class LanguageControllerLanguageTypeHandler extends MappingHandler {

    private Object mHost;

    /**
     * host is the single LanguageController created by the adapter. onHandle casts it back to that
     * type.
     */
    public LanguageControllerLanguageTypeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {

        Context com_yanzhenjie_andserver_context = (Context) request.getAttribute("android.context");
        String com_yanzhenjie_andserver_path = request.getPath();
        HttpMethod com_yanzhenjie_andserver_method = request.getMethod();
        Object com_yanzhenjie_andserver_converter = request.getAttribute("http.message.converter");
        MessageConverter com_yanzhenjie_andserver_t;
        if (com_yanzhenjie_andserver_converter != null && com_yanzhenjie_andserver_converter instanceof MessageConverter)
          com_yanzhenjie_andserver_t = (MessageConverter) com_yanzhenjie_andserver_converter;
        MultipartRequest com_yanzhenjie_andserver_multipart;
        if (request instanceof MultipartRequest) com_yanzhenjie_andserver_multipart = (MultipartRequest) request;
        RequestBody com_yanzhenjie_andserver_body;
        if (com_yanzhenjie_andserver_method.allowBody()) com_yanzhenjie_andserver_body = request.getBody();
        Map<String, String> com_yanzhenjie_andserver_variables = getPathVariable(com_yanzhenjie_andserver_path);
        // Nothing read from the request reaches the controller. The result depends only on the
        // stored language configuration.
        AjaxResult com_evrerio_newbiubiu_openApi_model_AjaxResult = ((LanguageController) mHost).languageType();
        // The true flag marks the AjaxResult as the response body, which the message converter
        // writes out.
        ObjectView com_yanzhenjie_andserver_renderer = new ObjectView(true, com_evrerio_newbiubiu_openApi_model_AjaxResult);
        return com_yanzhenjie_andserver_renderer;
    }
}
