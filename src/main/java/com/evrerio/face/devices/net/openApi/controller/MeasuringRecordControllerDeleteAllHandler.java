/*
 * Serves one HTTP route of the embedded AndServer server by calling
 * MeasuringRecordController.deleteAll, which takes no input from the request. The framework calls
 * onHandle once per request. It reads the path, method, converter and body in the same way as the
 * other record handlers, but only the controller's result reaches the response, wrapped as a
 * REST-style object view.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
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

public final class MeasuringRecordControllerDeleteAllHandler extends MappingHandler {

    /**
     * The controller instance this handler was registered with. onHandle casts it to
     * MeasuringRecordController on every call, so a host of any other type fails with
     * ClassCastException at request time, not at construction.
     */
    private Object mHost;

    public MeasuringRecordControllerDeleteAllHandler(Object host, Mapping mapping, Addition addition,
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
        // MeasuringRecordController
        AjaxResult result = ((MeasuringRecordController) mHost).deleteAll();
        // The true flag marks the AjaxResult as the response body to be serialized by the message
        // converter, not as a view name.
        return new ObjectView(true, result);
    }
}
