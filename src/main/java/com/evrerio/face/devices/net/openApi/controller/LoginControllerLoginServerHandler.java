/*
 * Handles the loginServer POST route by converting the request body into a DevDevices object and
 * passing it to the shared LoginController. onHandle takes the message converter from the request
 * attributes and reads the body only for methods that allow one. A missing converter, body or
 * converted value ends the request with BodyMissingException; otherwise the controller's
 * AjaxResult is returned for serialization.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.yanzhenjie.andserver.error.BodyMissingException;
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
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class LoginControllerLoginServerHandler extends MappingHandler {

    /**
     * Held as Object and cast to LoginController at call time.
     */
    private Object mHost;

    public LoginControllerLoginServerHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        final Context appContext = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MessageConverter converter = null;
        Object converterObject = request.getAttribute("http.message.converter");
        // Anything other than a MessageConverter in this attribute leaves converter null, which
        // leads to the missing-body error below.
        if (converterObject != null && converterObject instanceof MessageConverter) {
            converter = (MessageConverter) converterObject;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        RequestBody requestBody = null;
        if (method.allowBody()) {
            requestBody = request.getBody();
        }
        getPathVariable(path);
        DevDevices body = null;
        if (converter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass keeps the DevDevices type at runtime, so the
            // converter knows what to build.
            Type type = new TypeWrapper<DevDevices>() {}.getType();
            body = converter.convert(requestBody.stream(), requestBody.contentType(), type);
        }
        // A null body, whatever the cause, throws before loginServer runs, so the controller never
        // sees null.
        if (body == null) {
            throw new BodyMissingException();

        }
        AjaxResult result =((LoginController) mHost).loginServer(body);
        // The true flag writes the AjaxResult through the message converter as the response body.
        return new ObjectView(true, result);
    }
}
