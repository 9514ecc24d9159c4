/*
 * Handles POST /api/devUser/importData. The request must be multipart and carry a file part named
 * userZip. That MultipartFile is passed to DevicesUserController.importExcel, and the resulting
 * AjaxResult is returned as the response body.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.yanzhenjie.andserver.error.ParamMissingException;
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
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class DevicesUserControllerImportExcelHandler extends MappingHandler {

    private Object mHost;

    public DevicesUserControllerImportExcelHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // Stays null for a plain, non-multipart request; such a request then fails below with
        // ParamMissingException, because no file part can be read from it.
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        if (method.allowBody()) {
            request.getBody();
        }
        super.getPathVariable(target);
        MultipartFile paramUserZip = null;
        if (null != multipartRequest) {
            // Looks the part up by the exact name userZip; a file sent under another field name is
            // not found and counts as missing.
            paramUserZip = multipartRequest.getFile("userZip");
        }
        if (paramUserZip == null) {
            // The exception carries the name userZip, covering both a non-multipart request and a
            // multipart one without that part.
            throw new ParamMissingException("userZip");
        }
        AjaxResult result = ((DevicesUserController) mHost).importExcel(paramUserZip);
        return new ObjectView(true, result);
    }
}
