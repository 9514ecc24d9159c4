/*
 * Turns a POST to /api/devUser/add into a call to DevicesUserController.add. The request body is
 * converted to a DevUser with the message converter stored on the request, and the controller's
 * AjaxResult is returned as a REST view. A missing converter, a missing body or a conversion that
 * yields null each end in BodyMissingException before the controller is reached.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.room.entity.DevUser;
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

public final class DevicesUserControllerAddHandler extends MappingHandler {

    /**
     * The controller shared through the adapter; it is cast back to DevicesUserController when
     * called.
     */
    private Object mHost;

    public DevicesUserControllerAddHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        RequestBody body = null;
        // The body is read only when the HTTP method permits one, which POST does.
        if (method.allowBody()) {
            body = request.getBody();
        }
        super.getPathVariable(target);
        DevUser devUser = null;
        if (converter != null && null != body) {
            // The anonymous TypeWrapper subclass keeps the generic argument, so the converter is
            // asked for a DevUser and not a raw Object.
            Type type = new TypeWrapper<DevUser>(){}.getType();
            devUser = (DevUser) converter.convert(body.stream(), body.contentType(), type);
        }
        if (null == devUser) {
            throw new BodyMissingException();
        }
        AjaxResult result = ((DevicesUserController) mHost).add(devUser);
        // Passing true marks the result as response content, so the AjaxResult is serialised
        // rather than resolved as a view name.
        return new ObjectView(true, result);
    }
}
