/*
 * Turns a POST to the listData route into a paged query on AttendanceController.listData. Paging
 * comes from the pageNum and pageSize request headers, and the date range and user code come from
 * the JSON body converted into an Attendance. A missing header, a header that is not an int, or a
 * missing body fails with an AndServer exception before the controller runs. The controller's
 * AjaxResult is wrapped in an ObjectView.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.text.TextUtils;

import com.evrerio.face.devices.room.entity.Attendance;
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

public final class AttendanceControllerListDataHandler extends MappingHandler {

    /**
     * Held as Object and cast to AttendanceController when called.
     */
    private Object mHost;

    public AttendanceControllerListDataHandler(Object host,
                                             Mapping mapping,
                                             Addition addition,
                                             CrossOrigin origin) {
        super(host, mapping, addition, origin);
        this.mHost = host;
    }

    @Override
        protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        // The converter is kept only when the attribute is a MessageConverter, and it is needed to
        // parse the body.
        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (converterAttribute instanceof MessageConverter) {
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

        java.util.Map<String, String> pathVars = getPathVariable(path);

        // Paging values travel as headers, not in the body, and both headers are required.
        String pageNum_ = request.getHeader("pageNum");
        // A null or empty header throws HeaderMissingException naming that header.
        if (TextUtils.isEmpty(pageNum_)) throw new HeaderMissingException("pageNum");
        Integer pageNum = null;
        try {
            // Integer.valueOf accepts only a whole decimal number in int range, so "2" gives 2.
            // "2.5", "abc" and "99999999999" all throw, and the error is rethrown wrapped in
            // ParamValidateException.
            pageNum = Integer.valueOf(pageNum_);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        String pageSize_ = request.getHeader("pageSize");
        if (TextUtils.isEmpty(pageSize_)) throw new HeaderMissingException("pageSize");
        Integer pageSize = null;
        try {
            // Parsed the same way as pageNum, and any int value is passed to the controller
            // unchanged.
            pageSize = Integer.valueOf(pageSize_);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        Attendance metrics = null;
        if (messageConverter != null && body != null) {
            // The anonymous TypeWrapper subclass keeps the generic type so the converter builds an
            // Attendance.
            Type type = new TypeWrapper<Attendance>() {}.getType();
            metrics = messageConverter.convert(body.stream(), body.contentType(), type);
        }
        // A missing converter, an absent body or a null conversion result all throw
        // BodyMissingException.
        if (metrics == null) throw new BodyMissingException();
        // The boxed page values are unboxed into listData's int parameters, and the filter fields
        // come from the converted body.
        return new ObjectView(true, ((AttendanceController) mHost).listData(pageNum, pageSize, metrics));
    }
}
