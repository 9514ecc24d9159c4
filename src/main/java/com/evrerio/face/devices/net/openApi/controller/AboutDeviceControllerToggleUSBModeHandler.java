/*
 * AndServer mapping handler that answers its mapped request by calling toggleUSBMode on the host
 * controller. It returns the AjaxResult as the response body. The constructor keeps the host so
 * onHandle can reach the controller on each request. The mapping, addition and cross-origin
 * settings go to MappingHandler.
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

public final class AboutDeviceControllerToggleUSBModeHandler extends MappingHandler {
    private Object mHost;

    public AboutDeviceControllerToggleUSBModeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (attribute != null && attribute instanceof MessageConverter)
            messageConverter = (MessageConverter) attribute;
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest)
            multipartRequest = (MultipartRequest) request;
        RequestBody body = null;
        if (method.allowBody())
            body = request.getBody();
        Map<String, String> varGroup = getPathVariable(path);

        // The host must be an AboutDeviceController, or this cast throws ClassCastException. The
        // request's path, body and parameters do not reach the call.
        AjaxResult result = ((AboutDeviceController) mHost).toggleUSBMode();
        // The true flag marks the result as a REST body to be serialized, not as a view name to
        // resolve.
        return new ObjectView(true, result);
    }
}
