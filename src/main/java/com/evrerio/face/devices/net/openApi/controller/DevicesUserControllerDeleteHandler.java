/*
 * Handles POST /api/devUser/delete. It reads the id request parameter, parses it as a Long and
 * passes it to DevicesUserController.delete, whose AjaxResult is written as the response body. The
 * id is taken from request parameters, not from a JSON body.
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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class DevicesUserControllerDeleteHandler extends MappingHandler {

    private Object mHost;

    public DevicesUserControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // An absent parameter and an empty one are both rejected here with ParamMissingException
        // naming id, so the parse below never sees null.
        String paramId = request.getParameter("id");
        if (TextUtils.isEmpty(paramId)) {
            throw new ParamMissingException("id");
        }
        Long aLong;
        try {
            // For example, id=42 gives 42L, while id=abc or id=9223372036854775808 (one past
            // Long.MAX_VALUE) throws NumberFormatException, which is rethrown as
            // ParamValidateException.
            aLong = Long.valueOf(paramId);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        AjaxResult result = ((DevicesUserController) mHost).delete(aLong);
        return new ObjectView(true, result);
    }
}
