/*
 * Handles the login POST route by reading the password request parameter and passing it, with the
 * request and response, to the shared LoginController. onHandle gathers the converter and body in
 * the same way as the other handlers, but only the parameter is used. A missing or empty password
 * stops the call early; otherwise the controller's AjaxResult is returned for serialization.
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

public final class LoginControllerLoginHandler extends MappingHandler {

    /**
     * Held as Object and cast to LoginController when the route is invoked.
     */
    private Object mHost;

    public LoginControllerLoginHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // The password is read from the request parameters; the converter and body fetched above
        // are not consulted.
        String passwordValue = request.getParameter("password");
            String password = null; 
            // Null or empty text throws ParamMissingException naming password, so login is never
            // called without a value.
            if (TextUtils.isEmpty(passwordValue)) { 
                throw new ParamMissingException("password");         
            } else { 
                try { 
                    // String.valueOf on a non-null String returns the same text, so the controller
                    // receives the raw parameter value.
                    password = String.valueOf(passwordValue);
                } catch (Throwable e) { 
                    throw new ParamValidateException(e);
                } 
            }
        // The request and response are passed on as well, so the controller can read from or write
        // to the HTTP exchange itself.
        AjaxResult result =((LoginController) mHost).login(password,request,response);
        // The true flag sends the AjaxResult through the message converter as the response body.
        return new ObjectView(true, result);
    }
}
