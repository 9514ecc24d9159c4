/*
 * Registers a single route: GET / is mapped to IndexPageControllerIndexHandler, which calls a
 * shared IndexPageController. The mapping carries an Addition holding the key needLogin with the
 * value false, which the framework keeps with the route.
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

public final class IndexPageControllerAdapter extends MappingAdapter {

    private IndexPageController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public IndexPageControllerAdapter() {
        this.mHost = new IndexPageController();
        this.mMappingMap = new LinkedHashMap<>();

            Mapping mapping = new Mapping();
            Path path = new Path();
            // Only the exact path / is registered.
            path.addRule("/");
            mapping.setPath(path);
            Method method = new Method();
            // GET only; a POST to / does not match this mapping.
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // The string array holds needLogin and the boolean array holds false; the remaining
            // typed arrays are set to empty arrays.
            addition.setStringType(new String[]{"needLogin"});
            addition.setBooleanType(new boolean[]{false});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            mMappingMap.put(mapping, new IndexPageControllerIndexHandler(mHost, mapping, addition, null));

    }

    /**
     * Returns the mapping table.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected IndexPageController getHost() {
        return mHost;
    }
}
