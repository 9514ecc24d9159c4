/*
 * Handles POST /api/devUser/export. It passes the live HttpResponse to
 * DevicesUserController.export and returns the ResponseBody that method produces. No request
 * parameter, header or body value is passed into the call, so the controller gets nothing from the
 * client except the request reaching this route.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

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
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class DevicesUserControllerExportHandler extends MappingHandler {

    private Object mHost;

    public DevicesUserControllerExportHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String target = request.getPath();
        HttpMethod method = request.getMethod();
        Object obj = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (obj != null && obj instanceof MessageConverter) {
            converter = (MessageConverter) obj;
        }
        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
        }
        if (method.allowBody()) {
            request.getBody();
        }
        super.getPathVariable(target);
        // The response object goes to the controller along with the call, so the controller can
        // work on it before the returned body is used.
        ResponseBody result = ((DevicesUserController) mHost).export(response);
        // The ResponseBody is wrapped with true as a REST view, so it becomes the content of the
        // reply.
        return new ObjectView(true, result);
    }
}
