/*
 * Handles the initType POST route by reading the initType request parameter as an integer and
 * passing it to the shared LoginController. onHandle gathers the converter and body like the other
 * handlers, but the value comes only from the parameter. It checks that the value is present and
 * numeric, then returns the controller's AjaxResult for serialization.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.text.TextUtils;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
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

public final class LoginControllerInitTypeHandler extends MappingHandler {

    /**
     * Held as Object and cast to LoginController when the route is invoked.
     */
    private Object mHost;

    public LoginControllerInitTypeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // The value is read from the request parameters, not from the body, so the converter and
        // body fetched above play no part.
        String initTypeValue = request.getParameter("initType");
            Integer initType = null; 
            // Null or empty text throws ParamMissingException naming initType before any parsing
            // is tried.
            if (TextUtils.isEmpty(initTypeValue)) { 
                throw new ParamMissingException("initType");         
            } else { 
                try { 
                    // "3" becomes 3, while "abc", " 3" with a leading space, or "2147483648"
                    // (beyond int range) make Integer.valueOf throw NumberFormatException, which
                    // is wrapped in ParamValidateException.
                    initType = Integer.valueOf(initTypeValue);
                } catch (Throwable e) { 
                    throw new ParamValidateException(e);
                } 
            }
        // initType cannot be null here, because both failure paths throw before this call.
        AjaxResult result =((LoginController) mHost).initType(initType);
        // The true flag sends the AjaxResult through the message converter as the response body.
        return new ObjectView(true, result);
    }
}
