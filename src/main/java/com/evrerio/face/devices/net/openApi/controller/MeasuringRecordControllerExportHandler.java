/*
 * Handles the export route for measuring records. The request body is deserialized into a
 * CurrentRecord and handed, together with the live HttpResponse, to
 * MeasuringRecordController.export. Passing the response lets the controller set headers on it
 * directly. The ResponseBody the controller returns is what this handler sends back. A body is
 * mandatory: every path that leaves it unconverted ends in BodyMissingException.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.room.entity.CurrentRecord;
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
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class MeasuringRecordControllerExportHandler extends MappingHandler {

    private Object mHost;

    public MeasuringRecordControllerExportHandler(Object host, Mapping mapping, Addition addition,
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
        // The body is read only for methods that permit one. For any other method requestBody
        // stays null, which later forces BodyMissingException.
        RequestBody requestBody = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);
        // requestBody
        CurrentRecord currentRecord = null;
        if (converter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass keeps the generic type available at runtime, so
            // the converter knows it must build a CurrentRecord from the stream.
            Type currentRecordType = new TypeWrapper<CurrentRecord>() {
            }.getType();
            currentRecord = converter.convert(requestBody.stream(), requestBody.contentType(), currentRecordType);
        }
        // Null here covers three cases: no usable converter attribute on the request, no body, or
        // a converter that returned null.
        if (currentRecord == null) {
            throw new BodyMissingException();
        }
        // MeasuringRecordController
        ResponseBody responseBody = ((MeasuringRecordController) mHost).export(currentRecord, response);
        // The controller's ResponseBody is wrapped as REST output, so it is written out directly
        // rather than resolved as a view name.
        return new ObjectView(true, responseBody);
    }
}
