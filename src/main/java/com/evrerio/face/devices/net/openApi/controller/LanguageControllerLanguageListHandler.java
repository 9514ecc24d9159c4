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

/**
 * Binds GET /api/language/list to LanguageController.languageList. It reads lang from the query
 * string.
 */
public final class LanguageControllerLanguageListHandler extends MappingHandler {

    private Object mHost;

    /**
     * host is the single LanguageController created by the adapter. onHandle casts it back to that
     * type.
     */
    public LanguageControllerLanguageListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context com_yanzhenjie_andserver_context = (Context) request.getAttribute("android.context");
        String com_yanzhenjie_andserver_path = request.getPath();
        HttpMethod com_yanzhenjie_andserver_method = request.getMethod();
        Object com_yanzhenjie_andserver_converter = request.getAttribute("http.message.converter");
        MessageConverter com_yanzhenjie_andserver_t;
        if (com_yanzhenjie_andserver_converter != null && com_yanzhenjie_andserver_converter instanceof MessageConverter)
            com_yanzhenjie_andserver_t = (MessageConverter) com_yanzhenjie_andserver_converter;
        MultipartRequest com_yanzhenjie_andserver_multipart;
        if (request instanceof MultipartRequest) com_yanzhenjie_andserver_multipart = (MultipartRequest) request;
        RequestBody com_yanzhenjie_andserver_body;
        if (com_yanzhenjie_andserver_method.allowBody()) com_yanzhenjie_andserver_body = request.getBody();
        Map<String, String> com_yanzhenjie_andserver_variables = getPathVariable(com_yanzhenjie_andserver_path);
        String java_lang_String;
        String com_yanzhenjie_andserver_paramKey = "lang";
        String com_yanzhenjie_andserver_queryValue = request.getQuery(com_yanzhenjie_andserver_paramKey);
        // A missing or empty lang query fails with ParamMissingException. So languageList never
        // gets null from here, and its Chinese default does not apply to this route.
        if (TextUtils.isEmpty(com_yanzhenjie_andserver_queryValue))
            throw new ParamMissingException(com_yanzhenjie_andserver_paramKey);
        try {
            // The query value is already a String, so this returns it unchanged. Any failure here
            // would surface as ParamValidateException.
            java_lang_String = String.valueOf(com_yanzhenjie_andserver_queryValue);
        } catch (Throwable th) {
            throw new ParamValidateException(th);
        }
        AjaxResult com_evrerio_newbiubiu_openApi_model_AjaxResult = ((LanguageController) mHost).languageList(java_lang_String);
        // The true flag marks the AjaxResult as the response body, which the message converter
        // writes out.
        ObjectView com_yanzhenjie_andserver_renderer = new ObjectView(true, com_evrerio_newbiubiu_openApi_model_AjaxResult);
        return com_yanzhenjie_andserver_renderer;

    }
}
