/*
 * Builds the routing table for the two language endpoints. Each GET path, with and without a
 * trailing slash, is bound to a handler that forwards to one shared LanguageController. The
 * framework reads the table through getMappingMap and the host through getHost, so the constructor
 * must fill both before any request arrives.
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

public final class LanguageControllerAdapter extends MappingAdapter {

    private LanguageController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public LanguageControllerAdapter() {
        this.mHost = new LanguageController();
        // LinkedHashMap keeps the mappings in the order they are registered here.
        this.mMappingMap = new LinkedHashMap<>();

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        path1.addRule("/api/language/support/");
        // Both spellings are added, so "/api/language/support" and "/api/language/support/" reach
        // the same handler.
        path1.addRule("/api/language/support");
        mapping1.setPath(path1);
        Method method1 = new Method();
        method1.addRule("GET");
        mapping1.setMethod(method1);
        Addition addition1 = new Addition();
        // The string and boolean arrays are read as parallel pairs, giving the attribute needLogin
        // the value false. Every other typed array is left empty.
        addition1.setStringType(new String[]{"needLogin"});
        addition1.setBooleanType(new boolean[]{false});
        addition1.setIntType(new int[]{});
        addition1.setLongType(new long[]{});
        addition1.setShortType(new short[]{});
        addition1.setFloatType(new float[]{});
        addition1.setDoubleType(new double[]{});
        addition1.setByteType(new byte[]{});
        addition1.setCharType(new char[]{});
        // No cross-origin settings are passed. The handler receives the same controller instance
        // as every other route here.
        mMappingMap.put(mapping1, new LanguageControllerLanguageTypeHandler(mHost, mapping1, addition1, null));

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/api/language/list");
        path2.addRule("/api/language/list/");
        mapping2.setPath(path2);
        Method method2 = new Method();
        method2.addRule("GET");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        addition2.setStringType(new String[]{"needLogin"});
        addition2.setBooleanType(new boolean[]{false});
        addition2.setIntType(new int[]{});
        addition2.setLongType(new long[]{});
        addition2.setShortType(new short[]{});
        addition2.setFloatType(new float[]{});
        addition2.setDoubleType(new double[]{});
        addition2.setByteType(new byte[]{});
        addition2.setCharType(new char[]{});
        // The list route gets its lang parameter from the query string inside the handler, not
        // from the mapping.
        mMappingMap.put(mapping2, new LanguageControllerLanguageListHandler(mHost, mapping2, addition2, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected LanguageController getHost() {
        return mHost;
    }
}
