/*
 * Serves POST /api/devUser/listData. Paging values come from the pageNum and pageSize headers and
 * a DevUser filter comes from the request body; all three are passed to
 * DevicesUserController.listData. Checks run in a fixed order: pageNum, then pageSize, then the
 * body. The first one that fails decides the exception, so a request missing everything fails on
 * pageNum.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.text.TextUtils;

import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.room.entity.DevUser;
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

public final class DevicesUserControllerListDataHandler extends MappingHandler {

    private Object mHost;

    public DevicesUserControllerListDataHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
        }
        RequestBody body = null;
        if (method.allowBody()) {
            body = request.getBody();
        }
        super.getPathVariable(target);
        // Paging is read from headers, not query parameters, so ?pageNum=1 in the URL is not seen
        // here.
        String headerPageNum = request.getHeader("pageNum");
        if (TextUtils.isEmpty(headerPageNum)) {
            throw new HeaderMissingException("pageNum");
        }
        Integer pageNum;
        try {
            // For example, the header pageNum: 3 gives 3, while 3.5, abc or 2147483648 (beyond
            // Integer.MAX_VALUE) fail to parse and become ParamValidateException. Zero and
            // negative numbers parse and are passed on unchanged.
            pageNum = Integer.valueOf(headerPageNum);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        String headerPageSize = request.getHeader("pageSize");
        if (TextUtils.isEmpty(headerPageSize)) {
            throw new HeaderMissingException("pageSize");
        }
        Integer pageSize;
        try {
            pageSize = Integer.valueOf(headerPageSize);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        // A body is required; when the converter is absent or returns null, the request fails with
        // BodyMissingException even though both headers were valid.
        DevUser devUser = null;
        if (converter != null && null != body) {
            Type type = new TypeWrapper<DevUser>(){}.getType();
            devUser = (DevUser) converter.convert(body.stream(), body.contentType(), type);
        }
        if (null == devUser) {
            throw new BodyMissingException();
        }
        // Arguments are passed in the order pageNum, pageSize, then the DevUser filter.
        AjaxResult result = ((DevicesUserController) mHost).listData(pageNum, pageSize, devUser);
        return new ObjectView(true, result);
    }
}
