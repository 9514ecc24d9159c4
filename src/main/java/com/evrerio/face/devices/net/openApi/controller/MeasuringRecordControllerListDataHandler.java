/*
 * Handles a paged listing of measuring records. The page number and size come from the pageNum and
 * pageSize HTTP headers, a CurrentRecord comes from the request body, and all three go to
 * MeasuringRecordController.listData. Checks run in a fixed order (pageNum, then pageSize, then
 * body), so the first failure decides the error; a request missing both headers reports pageNum.
 * The controller's AjaxResult is returned as the REST response body.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.text.TextUtils;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.yanzhenjie.andserver.error.BodyMissingException;
import com.yanzhenjie.andserver.error.HeaderMissingException;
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
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class MeasuringRecordControllerListDataHandler extends MappingHandler {

    private Object mHost;

    public MeasuringRecordControllerListDataHandler(Object host, Mapping mapping, Addition addition,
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
        // requestBody is null for methods that carry no body, such as GET. Those requests
        // therefore always end in BodyMissingException below, even when both headers are valid.
        RequestBody requestBody = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);
        // 参数校验
        String pageNumParam = request.getHeader("pageNum");
        if (TextUtils.isEmpty(pageNumParam)) {
            throw new HeaderMissingException("pageNum");
        }
        Integer pageNumValue;
        try {
            // Integer.valueOf parses decimal text without trimming: "2" gives 2, while "2 " or
            // "two" throw and are reported as ParamValidateException. No range check follows, so 0
            // or a negative page number passes through to the controller unchanged.
            pageNumValue = Integer.valueOf(pageNumParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        Integer pageNum = pageNumValue;
        // 参数校验
        String pageSizeParam = request.getHeader("pageSize");
        if (TextUtils.isEmpty(pageSizeParam)) {
            throw new HeaderMissingException("pageSize");
        }
        Integer pageSizeValue;
        try {
            // pageSize is checked only after pageNum has passed and follows the same rules: empty
            // means missing, unparsable means invalid, and no bounds are applied.
            pageSizeValue = Integer.valueOf(pageSizeParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        Integer pageSize = pageSizeValue;
        // requestBody
        CurrentRecord currentRecord = null;
        // The CurrentRecord is required. A missing converter, a missing body or a conversion that
        // yields null all make the request fail before the controller is called.
        if (converter != null && requestBody != null) {
            Type currentRecordType = new TypeWrapper<CurrentRecord>() {
            }.getType();
            currentRecord = converter.convert(requestBody.stream(), requestBody.contentType(), currentRecordType);
        }
        if (currentRecord == null) {
            throw new BodyMissingException();
        }
        // MeasuringRecordController
        AjaxResult result = ((MeasuringRecordController) mHost).listData(pageNum, pageSize, currentRecord);
        // The true flag sends the controller's AjaxResult as the serialized response body rather
        // than treating it as a view name.
        return new ObjectView(true, result);
    }
}
