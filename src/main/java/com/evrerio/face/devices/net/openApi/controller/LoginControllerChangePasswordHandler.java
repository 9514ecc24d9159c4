/*
 * Handles the changePassword POST route by turning the request body into a Password object and
 * passing it to the shared LoginController. onHandle takes the message converter that the server
 * stored as a request attribute and reads the body only when the method allows one. It converts
 * the body and returns the controller's AjaxResult wrapped for serialization.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.Password;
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

public final class LoginControllerChangePasswordHandler extends MappingHandler {

    /**
     * Held as Object and cast to LoginController at call time; LoginControllerAdapter passes its
     * LoginController here.
     */
    private Object mHost;

    public LoginControllerChangePasswordHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // A missing converter, or an attribute of another type, leaves converter null, which ends
        // in a missing-body error rather than a ClassCastException.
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
        Password body = null;
        if (converter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass captures the generic type Password, so the
            // converter knows which class to build.
            Type type = new TypeWrapper<Password>() {}.getType();
            body = converter.convert(requestBody.stream(), requestBody.contentType(), type);
        }
        // The body is null when there is no converter, no request body, or the converter yields
        // null; all three throw BodyMissingException, and changePassword is never reached.
        if (body == null) {
            throw new BodyMissingException();

        }
        AjaxResult result =((LoginController) mHost).changePassword(body);
        // The true flag marks the result as data to be written through the message converter, not
        // as a view name to resolve.
        return new ObjectView(true, result);
    }
}
