/*
 * Handles GET requests for the language list. It reads the required lang query parameter, passes
 * it to the shared LanguageController, and wraps the resulting AjaxResult in an ObjectView for the
 * framework to write. Request context, path, converter, multipart view, body and path variables
 * are gathered first, as in the other handlers, but only the query value is passed to the
 * controller.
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

import java.util.Map;

public final class LanguageControllerLanguageListHandler extends MappingHandler {

    /**
     * The controller passed in by the adapter; it is kept untyped and cast back on each call.
     */
    private Object mHost;

    public LanguageControllerLanguageListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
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
        if (converterAttribute != null && converterAttribute instanceof MessageConverter)
            messageConverter = (MessageConverter) converterAttribute;
        MultipartRequest multipartRequest;
        if (request instanceof MultipartRequest) multipartRequest = (MultipartRequest) request;
        RequestBody body;
        // A body is read only for methods that allow one; for GET it stays unassigned.
        if (method.allowBody()) body = request.getBody();
        Map<String, String> pathVars = getPathVariable(path);
        String lang;
        String paramKey = "lang";
        String queryValue = request.getQuery(paramKey);
        // TextUtils.isEmpty treats both a missing parameter and "lang=" as absent, so the
        // controller's null fallback to Simplified Chinese is never reached from this handler.
        if (TextUtils.isEmpty(queryValue))
            throw new ParamMissingException(paramKey);
        try {
            lang = String.valueOf(queryValue);
        } catch (Throwable th) {
            throw new ParamValidateException(th);
        }
        // A code such as "en_US" is passed unchanged; the controller strips the underscore to get
        // "enUS".
        AjaxResult result = ((LanguageController) mHost).languageList(lang);
        return new ObjectView(true, result);

    }
}
