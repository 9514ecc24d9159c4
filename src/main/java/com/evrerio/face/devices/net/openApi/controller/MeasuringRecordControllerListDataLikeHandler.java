/*
 * Binds a paged query for MeasuringRecordController.listDataLike. pageNum and pageSize are parsed
 * from HTTP headers into Integers, and a CurrentRecord is deserialized from the body; all three
 * are then passed on. Validation stops at the first failure in the order pageNum, pageSize, body,
 * each with its own framework exception. As a result the controller is reached only with two
 * parsed integers and a non-null record, and its AjaxResult becomes the REST response body.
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

public final class MeasuringRecordControllerListDataLikeHandler extends MappingHandler {

    private Object mHost;

    public MeasuringRecordControllerListDataLikeHandler(Object host, Mapping mapping, Addition addition,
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
        // The body is fetched only when the HTTP method allows one. Otherwise requestBody stays
        // null and the body check further down rejects the request.
        RequestBody requestBody = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);
        // 参数校验
        String pageNumParam = request.getHeader("pageNum");
        // An absent header and a header sent with an empty value both count as missing and raise
        // HeaderMissingException("pageNum").
        if (TextUtils.isEmpty(pageNumParam)) {
            throw new HeaderMissingException("pageNum");
        }
        Integer pageNumValue;
        try {
            // Integer.valueOf accepts "1", "-3" or "+10", while "1.5" or "2147483648" (one above
            // Integer.MAX_VALUE) throw and are rewrapped below into ParamValidateException. Parsed
            // values are not range checked here.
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
            pageSizeValue = Integer.valueOf(pageSizeParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        // pageSize is validated only after pageNum succeeds, with the same missing and invalid
        // outcomes, so a bad pageSize is reported only when pageNum is valid.
        Integer pageSize = pageSizeValue;
        // requestBody
        CurrentRecord currentRecord = null;
        if (converter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass keeps CurrentRecord as the runtime target type.
            // The converter also receives the body's content type to decide how to parse the
            // stream.
            Type currentRecordType = new TypeWrapper<CurrentRecord>() {
            }.getType();
            currentRecord = converter.convert(requestBody.stream(), requestBody.contentType(), currentRecordType);
        }
        // This one check covers a missing converter, a missing body and a converter that returned
        // null.
        if (currentRecord == null) {
            throw new BodyMissingException();
        }
        // MeasuringRecordController
        AjaxResult result = ((MeasuringRecordController) mHost).listDataLike(pageNum, pageSize, currentRecord);
        // The result is wrapped with the true flag, so it is serialized as the response body, as
        // in the sibling handlers.
        return new ObjectView(true, result);
    }
}
