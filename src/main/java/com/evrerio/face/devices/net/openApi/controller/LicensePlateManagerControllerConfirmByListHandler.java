/*
 * Reads one CarManager from the request body and hands it to the host controller's confirmByList,
 * returning the controller's AjaxResult as the response body. Routing and CORS data go to the
 * MappingHandler base, and the host given to the constructor must be a
 * LicensePlateManagerController.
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

public final class LicensePlateManagerControllerConfirmByListHandler extends MappingHandler {

    /**
     * Same object passed to the base class; it is cast to LicensePlateManagerController on every
     * request.
     */
    private Object mHost;

    public LicensePlateManagerControllerConfirmByListHandler(
        Object host,
        Mapping mapping,
        Addition addition,
        CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        // The converter is taken from a request attribute. If that attribute is absent or of
        // another type, no conversion happens and the request fails as a missing body.
        Object messageConverterAttribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (messageConverterAttribute != null && messageConverterAttribute instanceof MessageConverter) {
            messageConverter = (MessageConverter) messageConverterAttribute;
        }

        MultipartRequest multipart = null;
        if (request instanceof MultipartRequest) multipart = (MultipartRequest) request;

        RequestBody body = null;
        // Only methods that allow a body are read. For a method whose allowBody() is false,
        // carManager stays null.
        if (method.allowBody()) {
            body = request.getBody();
        }

        Object pathVariable = getPathVariable(path);

        CarManager carManager = null;
        if (messageConverter != null && body != null) {
            // The TypeWrapper captures CarManager as the target type, so the converter returns
            // that class directly.
            Type type = new TypeWrapper<CarManager>() {}.getType();
            carManager = (CarManager) messageConverter.convert(body.stream(), body.contentType(), type);
        }

        // Guarantees confirmByList is never called with null. Any failed or skipped conversion
        // becomes BodyMissingException.
        if (carManager == null) {
            throw new BodyMissingException();
        }
        AjaxResult result = ((LicensePlateManagerController) mHost).confirmByList(carManager);
        // The true flag makes the AjaxResult the response body rather than a view name.
        return new ObjectView(true, result);
    }
}
