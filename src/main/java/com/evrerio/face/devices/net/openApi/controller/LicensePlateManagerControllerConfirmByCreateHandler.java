/*
 * Handles POST requests that add a plate approval entry. The request's message converter turns the
 * body into a CarManager, which is passed to the shared controller's confirmByCreate; the
 * resulting AjaxResult is returned as an ObjectView. Conversion needs both a converter attribute
 * on the request and a body. If either is absent, or the conversion yields null, the request fails
 * with BodyMissingException before the controller is called.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.room.entity.CarManager;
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
import java.util.Map;

public final class LicensePlateManagerControllerConfirmByCreateHandler extends MappingHandler {

    private Object mHost;

    public LicensePlateManagerControllerConfirmByCreateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterAttribute = request.getAttribute("http.message.converter");
        // Initialized to null here, unlike in the GET handlers, because the conversion step below
        // reads it.
        MessageConverter messageConverter = null;
        if (converterAttribute != null && converterAttribute instanceof MessageConverter)
            messageConverter = (MessageConverter) converterAttribute;
        MultipartRequest multipartRequest;
        if (request instanceof MultipartRequest) multipartRequest = (MultipartRequest) request;
        RequestBody body = null;
        // POST allows a body, so this normally reads it. For a method without a body, body stays
        // null and the request ends as a missing-body error.
        if (method.allowBody()) body = request.getBody();
        Map<String, String> pathVars = getPathVariable(path);
        com.evrerio.face.devices.room.entity.CarManager carManager = null;
        if (messageConverter != null && body != null) {
            // The empty anonymous TypeWrapper subclass captures the generic type CarManager, so
            // the converter knows the target type at run time.
            Type type = (new TypeWrapper<CarManager>() {
            }).getType();
            carManager = (CarManager) messageConverter.convert(body.stream(), body.contentType(), type);
        }
        // No converter, no body and a converter returning null are all treated alike, so
        // confirmByCreate always receives a non-null entry.
        if (carManager == null) throw new BodyMissingException();
        // The stand-alone check and the duplicate check happen inside confirmByCreate; their
        // errors come back as an AjaxResult, not as an exception.
        AjaxResult result = ((LicensePlateManagerController) mHost).confirmByCreate(carManager);
        return new ObjectView(true, result);
    }
}
