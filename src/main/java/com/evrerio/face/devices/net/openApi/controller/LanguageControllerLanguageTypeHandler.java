/*
 * Handles GET requests for the configured language type. It calls the shared LanguageController's
 * languageType and returns the AjaxResult as an ObjectView. The request needs no parameters or
 * body. Context, path, converter, multipart view and path variables are collected as in the other
 * handlers but are not passed to the controller.
 */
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

public final class LanguageControllerLanguageTypeHandler extends MappingHandler {

    /**
     * Set by the adapter to its single LanguageController and cast back when a request is handled.
     */
    private Object mHost;

    public LanguageControllerLanguageTypeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {

        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter;
        // The instanceof test is already false for null, so the extra null check does not change
        // the outcome.
        if (converterAttribute != null && converterAttribute instanceof MessageConverter)
          messageConverter = (MessageConverter) converterAttribute;
        MultipartRequest multipartRequest;
        if (request instanceof MultipartRequest) multipartRequest = (MultipartRequest) request;
        RequestBody body;
        if (method.allowBody()) body = request.getBody();
        Map<String, String> pathVars = getPathVariable(path);
        AjaxResult result = ((LanguageController) mHost).languageType();
        // The result is passed through as is; the controller decides whether it reports success or
        // failure.
        return new ObjectView(true, result);
    }
}
