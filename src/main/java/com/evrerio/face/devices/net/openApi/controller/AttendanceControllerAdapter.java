/*
 * Routes the five attendance endpoints to one shared AttendanceController. The constructor builds
 * a Mapping for each endpoint, with one path rule with and one without a trailing slash and a
 * single allowed HTTP method. Each Mapping is paired with its handler class in a map that the
 * AndServer MappingAdapter base reads through getMappingMap. loadInfo answers GET, while listData,
 * saveEdit, export and cleanData answer POST.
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

public final class AttendanceControllerAdapter extends MappingAdapter {

    /**
     * The single controller passed to every handler, so all five routes share it and its DAO.
     */
    private AttendanceController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public AttendanceControllerAdapter() {
        mHost = new AttendanceController();
        // LinkedHashMap keeps the mappings in the order they are registered below.
        mMappingMap = new LinkedHashMap<>();

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        // Both spellings are registered so a request with or without the trailing slash reaches
        // the same handler.
        path1.addRule("/api/attendance/loadInfo/");
        path1.addRule("/api/attendance/loadInfo");
        mapping1.setPath(path1);
        Method method1 = new Method();
        method1.addRule("GET");
        mapping1.setMethod(method1);
        Addition addition1 = new Addition();
        // No CrossOrigin object is given to this handler, and the same holds for the other four.
        RequestHandler handler1 = new AttendanceControllerLoadInfoHandler(mHost, mapping1, addition1, null);
        mMappingMap.put(mapping1, handler1);

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/api/attendance/listData/");
        path2.addRule("/api/attendance/listData");
        mapping2.setPath(path2);
        Method method2 = new Method();
        method2.addRule("POST");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        RequestHandler handler2 = new AttendanceControllerListDataHandler(mHost, mapping2, addition2, null);
        mMappingMap.put(mapping2, handler2);

        Mapping mapping3 = new Mapping();
        Path path3 = new Path();
        // The saveEdit path is served by the controller's updateConfig method, so the URL and the
        // method names differ.
        path3.addRule("/api/attendance/saveEdit/");
        path3.addRule("/api/attendance/saveEdit");
        mapping3.setPath(path3);
        Method method3 = new Method();
        method3.addRule("POST");
        mapping3.setMethod(method3);
        Addition addition3 = new Addition();
        RequestHandler handler3 = new AttendanceControllerUpdateConfigHandler(mHost, mapping3, addition3, null);
        mMappingMap.put(mapping3, handler3);

        Mapping mapping4 = new Mapping();
        Path path4 = new Path();
        path4.addRule("/api/attendance/export/");
        path4.addRule("/api/attendance/export");
        mapping4.setPath(path4);
        Method method4 = new Method();
        method4.addRule("POST");
        mapping4.setMethod(method4);
        Addition addition4 = new Addition();
        RequestHandler handler4 = new AttendanceControllerExportHandler(mHost, mapping4, addition4, null);
        mMappingMap.put(mapping4, handler4);

        Mapping mapping5 = new Mapping();
        Path path5 = new Path();
        // cleanData needs no body or headers, so a plain POST to either spelling of this path runs
        // it.
        path5.addRule("/api/attendance/cleanData/");
        path5.addRule("/api/attendance/cleanData");
        mapping5.setPath(path5);
        Method method5 = new Method();
        method5.addRule("POST");
        mapping5.setMethod(method5);
        Addition addition5 = new Addition();
        RequestHandler handler5 = new AttendanceControllerCleanDataHandler(mHost, mapping5, addition5, null);
        mMappingMap.put(mapping5, handler5);
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected AttendanceController getHost() {
        return mHost;
    }

}
