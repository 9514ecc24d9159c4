/*
 * Takes an uploaded file from the multipart part named excelFile and passes it to the host
 * controller's importExcel, returning the AjaxResult as the response body. Only a multipart
 * request can supply the file. Any other request, or one without that part, is rejected with
 * ParamMissingException before the controller runs.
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

public final class LicensePlateManagerControllerImportExcelHandler extends MappingHandler {

    /**
     * Host controller from the constructor; onHandle casts it to LicensePlateManagerController.
     */
    private Object mHost;

    public LicensePlateManagerControllerImportExcelHandler(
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

        Object messageConverterAttribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (messageConverterAttribute != null && messageConverterAttribute instanceof MessageConverter) {
            messageConverter = (MessageConverter) messageConverterAttribute;
        }

        MultipartRequest multipart = null;
        // A plain request leaves multipart null, which later forces the missing-parameter error.
        if (request instanceof MultipartRequest) multipart = (MultipartRequest) request;

        if (method.allowBody()) {
            request.getBody();
        }

        Object pathVariable = getPathVariable(path);

        MultipartFile multipartFile = null;
        // The part name excelFile must match exactly. A multipart request that sends the file
        // under any other name gets null here.
        if (multipart != null) multipartFile = multipart.getFile("excelFile");
        if (multipartFile == null) {
            // The exception carries the part name, so the error names excelFile as the missing
            // parameter.
            throw new ParamMissingException("excelFile");
        }
        AjaxResult result = ((LicensePlateManagerController) mHost).importExcel(multipartFile);
        // The result goes out as the response body through ObjectView with true.
        return new ObjectView(true, result);
    }
}
