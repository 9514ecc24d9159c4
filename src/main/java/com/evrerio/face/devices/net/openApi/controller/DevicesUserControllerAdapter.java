/*
 * Builds the routing table for the device user API. One DevicesUserController is created and
 * shared by six handlers. Each handler is bound to a Mapping that accepts two spellings of its
 * path and only the POST method. The framework reads the table through getMappingMap and the
 * controller through getHost, then passes a matching request to that handler's onHandle. Every
 * handler holds the same host, so any state the controller keeps is shared across the list, add,
 * edit, delete, export and import requests.
 */
package com.evrerio.face.devices.net.openApi.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DevicesUserControllerAdapter extends MappingAdapter {

    /**
     * Single controller instance handed to every handler as its host; it is created once per
     * adapter.
     */
    private DevicesUserController mHost;
    /**
     * Route table keyed by Mapping; the LinkedHashMap keeps entries in the order they are put
     * below, with listData first and importData last.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public DevicesUserControllerAdapter() {
        this.mHost = new DevicesUserController();
        this.mMappingMap = new LinkedHashMap<>();

            Mapping mapping = new Mapping();
            Path path = new Path();
            // Each path is registered with and without a trailing slash, so both
            // /api/devUser/listData and /api/devUser/listData/ reach the same handler.
            path.addRule("/api/devUser/listData");
            path.addRule("/api/devUser/listData/");
            mapping.setPath(path);
            Method method = new Method();
            // Only POST is listed, so a GET to the same path does not match this mapping.
            method.addRule("POST");
            mapping.setMethod(method);
            // The Addition is left empty here, unlike the root route, which attaches a needLogin
            // entry to its mapping.
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DevicesUserControllerListDataHandler(mHost, mapping, addition, null));

            Mapping mapping1 = new Mapping();
            Path path1 = new Path();
            path1.addRule("/api/devUser/add/");
            path1.addRule("/api/devUser/add");
            mapping1.setPath(path1);
            Method method1 = new Method();
            method1.addRule("POST");
            mapping1.setMethod(method1);
            Addition addition1 = new Addition();
            mMappingMap.put(mapping1, new DevicesUserControllerAddHandler(mHost, mapping1, addition1, null));

            Mapping mapping2 = new Mapping();
            Path path2 = new Path();
            path2.addRule("/api/devUser/saveEdit");
            path2.addRule("/api/devUser/saveEdit/");
            mapping2.setPath(path2);
            Method method2 = new Method();
            method2.addRule("POST");
            mapping2.setMethod(method2);
            Addition addition2 = new Addition();
            mMappingMap.put(mapping2, new DevicesUserControllerSaveEditHandler(mHost, mapping2, addition2, null));

            Mapping mapping3 = new Mapping();
            Path path3 = new Path();
            path3.addRule("/api/devUser/delete/");
            path3.addRule("/api/devUser/delete");
            mapping3.setPath(path3);
            Method method3 = new Method();
            method3.addRule("POST");
            mapping3.setMethod(method3);
            Addition addition3 = new Addition();
            mMappingMap.put(mapping3, new DevicesUserControllerDeleteHandler(mHost, mapping3, addition3, null));

            Mapping mapping4 = new Mapping();
            Path path4 = new Path();
            path4.addRule("/api/devUser/export");
            path4.addRule("/api/devUser/export/");
            mapping4.setPath(path4);
            Method method4 = new Method();
            method4.addRule("POST");
            mapping4.setMethod(method4);
            Addition addition4 = new Addition();
            // Unlike the other routes, this controller call returns a ResponseBody rather than an
            // AjaxResult.
            mMappingMap.put(mapping4, new DevicesUserControllerExportHandler(mHost, mapping4, addition4, null));

            Mapping mapping5 = new Mapping();
            Path path5 = new Path();
            path5.addRule("/api/devUser/importData");
            path5.addRule("/api/devUser/importData/");
            mapping5.setPath(path5);
            Method method5 = new Method();
            method5.addRule("POST");
            mapping5.setMethod(method5);
            Addition addition5 = new Addition();
            // This handler reads a multipart file part named userZip instead of converting a
            // request body.
            mMappingMap.put(mapping5, new DevicesUserControllerImportExcelHandler(mHost, mapping5, addition5, null));

    }

    /**
     * Returns the mapping table.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected DevicesUserController getHost() {
        return mHost;
    }
}
