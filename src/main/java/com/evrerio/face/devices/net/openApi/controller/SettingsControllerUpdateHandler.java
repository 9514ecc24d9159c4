/*
 * Serves POST /api/settings/updateApp by taking an uploaded file from the multipart field
 * "apkFile" and passing it to SettingsController.update. Only a multipart request can supply the
 * file. Any other request leaves the file null and is rejected with ParamMissingException before
 * the controller runs.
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
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

public final class SettingsControllerUpdateHandler extends MappingHandler {

    /**
     * Host supplied by SettingsControllerAdapter and cast to SettingsController below.
     */
    private Object mHost;

    public SettingsControllerUpdateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin origin) {
        super(host, mapping, addition, origin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        final HttpMethod method = request.getMethod();
        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (converterAttribute != null && converterAttribute instanceof MessageConverter) {
            messageConverter = (MessageConverter) converterAttribute;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        RequestBody body = null;
        if (method.allowBody()) {
            body = request.getBody();
        }
        Map<String, String> pathVars = getPathVariable(path);
        MultipartFile apkFile = null;
        // A non-multipart request, such as a JSON or url-encoded POST, skips this lookup, so
        // apkFile stays null.
        if (multipartRequest != null) {
            apkFile = multipartRequest.getFile("apkFile");
        }
        // Null also results when the request is multipart but has no part named "apkFile", for
        // example when the client used "file"; in both cases the error names the field "apkFile".
        if (apkFile == null) {
            throw new com.yanzhenjie.andserver.error.ParamMissingException("apkFile");
        }

        // The controller receives the MultipartFile as parsed by the server and returns an
        // AjaxResult, which becomes the view's output.
        AjaxResult result = ((SettingsController) mHost).update(apkFile);

        return new ObjectView(true, result);
    }
}
