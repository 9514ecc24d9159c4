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

/**
 * Binds POST /api/licensePlate/confirmByCreate. It reads one CarManager from the request body and
 * passes it to the controller.
 */
public final class LicensePlateManagerControllerConfirmByCreateHandler extends MappingHandler {

    private Object mHost;

    /**
     * host is the single LicensePlateManagerController created by the adapter. onHandle casts it
     * back to that type.
     */
    public LicensePlateManagerControllerConfirmByCreateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context com_yanzhenjie_andserver_context = (Context) request.getAttribute("android.context");
        String com_yanzhenjie_andserver_path = request.getPath();
        HttpMethod com_yanzhenjie_andserver_method = request.getMethod();
        Object com_yanzhenjie_andserver_converter = request.getAttribute("http.message.converter");
        // The converter and body start as null. A missing converter, or a method that allows no
        // body, then leads to BodyMissingException instead of a conversion attempt.
        MessageConverter com_yanzhenjie_andserver_t = null;
        if (com_yanzhenjie_andserver_converter != null && com_yanzhenjie_andserver_converter instanceof MessageConverter)
            com_yanzhenjie_andserver_t = (MessageConverter) com_yanzhenjie_andserver_converter;
        MultipartRequest com_yanzhenjie_andserver_multipart;
        if (request instanceof MultipartRequest) com_yanzhenjie_andserver_multipart = (MultipartRequest) request;
        RequestBody com_yanzhenjie_andserver_body = null;
        if (com_yanzhenjie_andserver_method.allowBody()) com_yanzhenjie_andserver_body = request.getBody();
        Map<String, String> com_yanzhenjie_andserver_variables = getPathVariable(com_yanzhenjie_andserver_path);
        com.evrerio.face.devices.room.entity.CarManager com_evrerio_newbiubiu_room_entity_CarManager = null;
        if (com_yanzhenjie_andserver_t != null && com_yanzhenjie_andserver_body != null) {
            // The anonymous TypeWrapper subclass captures CarManager as the target type handed to
            // the converter.
            Type com_evrerio_newbiubiu_room_entity_CarManager_type = (new TypeWrapper<CarManager>() {
            }).getType();
            // The converter reads the raw body stream and decodes it according to its declared
            // content type.
            com_evrerio_newbiubiu_room_entity_CarManager = (CarManager) com_yanzhenjie_andserver_t.convert(com_yanzhenjie_andserver_body.stream(), com_yanzhenjie_andserver_body.contentType(), com_evrerio_newbiubiu_room_entity_CarManager_type);
        }
        // Also thrown when a converter is present but yields null. The controller never receives a
        // null CarManager.
        if (com_evrerio_newbiubiu_room_entity_CarManager == null) throw new BodyMissingException();
        // The controller still applies the standalone-mode check and the duplicate-name check
        // before inserting.
        AjaxResult com_evrerio_newbiubiu_openApi_model_AjaxResult = ((LicensePlateManagerController) mHost).confirmByCreate(com_evrerio_newbiubiu_room_entity_CarManager);
        ObjectView com_yanzhenjie_andserver_renderer = new ObjectView(true, com_evrerio_newbiubiu_openApi_model_AjaxResult);
        return com_yanzhenjie_andserver_renderer;
    }
}
