/*
 * Registers five POST routes under /api/currentRecord with the AndServer routing layer, each
 * reachable with or without a trailing slash. The constructor creates one
 * MeasuringRecordController, then for each route builds a Mapping and an empty Addition. It stores
 * a handler bound to that controller under each mapping. The base MappingAdapter reads the
 * resulting table through getMappingMap and gets the controller through getHost.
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

public final class MeasuringRecordControllerAdapter extends MappingAdapter {

    /**
     * This one controller instance, and therefore one CurrentRecordDao, serves every route
     * registered below.
     */
    private MeasuringRecordController mHost;
    /**
     * Insertion-ordered, so the routes are walked in the order they are declared.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public MeasuringRecordControllerAdapter() {
        this.mHost = new MeasuringRecordController();
        this.mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();

        Mapping listDataMapping = new Mapping();
        Path listDataPath = new Path();
        listDataPath.addRule("/api/currentRecord/listData");
        listDataPath.addRule("/api/currentRecord/listData/");
        listDataMapping.setPath(listDataPath);
        Method listDataMethod = new Method();
        listDataMethod.addRule("POST");
        listDataMapping.setMethod(listDataMethod);
        // An empty Addition: unlike the login route, these routes carry no needLogin entry.
        Addition listDataAddition = new Addition();
        
        // The null CrossOrigin attaches no cross-origin settings to this route or to the routes
        // after it.
        mMappingMap.put(listDataMapping, new MeasuringRecordControllerListDataHandler(this.mHost, listDataMapping, listDataAddition, null));

        Mapping listDataLikeMapping = new Mapping();
        Path listDataLikePath = new Path();
        listDataLikePath.addRule("/api/currentRecord/listDataLike");
        listDataLikePath.addRule("/api/currentRecord/listDataLike/");
        listDataLikeMapping.setPath(listDataLikePath);
        Method listDataLikeMethod = new Method();
        listDataLikeMethod.addRule("POST");
        listDataLikeMapping.setMethod(listDataLikeMethod);
        Addition listDataLikeAddition = new Addition();
        
        // listDataLike differs from listData only in how the controller filters by user code:
        // prefix matching instead of substring matching.
        mMappingMap.put(listDataLikeMapping, new MeasuringRecordControllerListDataLikeHandler(this.mHost, listDataLikeMapping, listDataLikeAddition, null));

        Mapping deleteMapping = new Mapping();
        Path deletePath = new Path();
        deletePath.addRule("/api/currentRecord/delete");
        deletePath.addRule("/api/currentRecord/delete/");
        deleteMapping.setPath(deletePath);
        Method deleteMethod = new Method();
        deleteMethod.addRule("POST");
        deleteMapping.setMethod(deleteMethod);
        Addition deleteAddition = new Addition();
        
        // delete and deleteAll map to separate controller methods; deleteAll removes every record
        // and takes no parameters.
        mMappingMap.put(deleteMapping, new MeasuringRecordControllerDeleteHandler(this.mHost, deleteMapping, deleteAddition, null));

        Mapping deleteAllMapping = new Mapping();
        Path deleteAllPath = new Path();
        deleteAllPath.addRule("/api/currentRecord/deleteAll");
        deleteAllPath.addRule("/api/currentRecord/deleteAll/");
        deleteAllMapping.setPath(deleteAllPath);
        Method deleteAllMethod = new Method();
        deleteAllMethod.addRule("POST");
        deleteAllMapping.setMethod(deleteAllMethod);
        Addition deleteAllAddition = new Addition();
        
        mMappingMap.put(deleteAllMapping, new MeasuringRecordControllerDeleteAllHandler(this.mHost, deleteAllMapping, deleteAllAddition, null));

        Mapping exportMapping = new Mapping();
        Path exportPath = new Path();
        exportPath.addRule("/api/currentRecord/export/");
        exportPath.addRule("/api/currentRecord/export");
        exportMapping.setPath(exportPath);
        Method exportMethod = new Method();
        exportMethod.addRule("POST");
        exportMapping.setMethod(exportMethod);
        Addition exportAddition = new Addition();
        
        // The export route's controller method answers with either the zip file or a JSON error
        // body, not an AjaxResult.
        mMappingMap.put(exportMapping, new MeasuringRecordControllerExportHandler(this.mHost, exportMapping, exportAddition, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return this.mMappingMap;
    }

    @Override
    protected MeasuringRecordController getHost() {
        return this.mHost;
    }
}
