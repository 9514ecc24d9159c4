/*
 * Handles a request that deletes one measuring record. It turns the required "id" request
 * parameter into a Long and passes it to MeasuringRecordController.delete. Validation finishes
 * before the controller is touched, so a request with a missing or malformed id never reaches it.
 * The controller's AjaxResult is returned as the REST response body.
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

public final class MeasuringRecordControllerDeleteHandler extends MappingHandler {

    private Object mHost;

    public MeasuringRecordControllerDeleteHandler(Object host, Mapping mapping, Addition addition,
                                   CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");

        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object requestConverter = request.getAttribute("http.message.converter");
        MessageConverter converter = requestConverter != null && requestConverter instanceof MessageConverter ? (MessageConverter) requestConverter : null;

        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
        }
        RequestBody requestBody = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);
        // 参数校验
        String idParam = request.getParameter("id");
        // TextUtils.isEmpty treats an absent parameter (null) and an empty one such as "id=" the
        // same way, so both produce ParamMissingException naming "id".
        if (TextUtils.isEmpty(idParam)) {
            throw new ParamMissingException("id");
        }
        Long idValue;
        try {
            // Long.valueOf accepts only an optional sign and decimal digits. "42" gives 42L, while
            // "abc", " 42" or "9223372036854775808" (one above Long.MAX_VALUE) throw
            // NumberFormatException, which is rewrapped below as a validation error.
            idValue = Long.valueOf(idParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        Long id = idValue;
        // MeasuringRecordController
        AjaxResult result = ((MeasuringRecordController) mHost).delete(id);
        // The true flag makes the controller's result the serialized response body instead of a
        // view name, matching the other record handlers.
        return new ObjectView(true, result);
    }
}
