/*
 * Builds the routing table for the seven plate endpoints under /api/licensePlate. Each endpoint is
 * bound to its own handler, and every handler forwards to one shared
 * LicensePlateManagerController. Every path is registered with and without a trailing slash and
 * accepts only POST, so list queries also arrive as POST requests. The framework reads the table
 * through getMappingMap and the controller through getHost, so the constructor fills both before
 * any request is served.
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

public final class LicensePlateManagerControllerAdapter extends MappingAdapter {

    private LicensePlateManagerController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public LicensePlateManagerControllerAdapter() {
        this.mHost = new LicensePlateManagerController();
        // LinkedHashMap keeps the seven mappings in registration order.
        this.mMappingMap = new LinkedHashMap<>();

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        path1.addRule("/api/licensePlate/importData");
        path1.addRule("/api/licensePlate/importData/");
        mapping1.setPath(path1);
        Method method1 = new Method();
        method1.addRule("POST");
        mapping1.setMethod(method1);
        // Unlike the language routes, these Addition objects get no attributes set, so no
        // needLogin pair is attached to any plate route.
        Addition addition1 = new Addition();
        mMappingMap.put(mapping1, new LicensePlateManagerControllerImportExcelHandler(mHost, mapping1, addition1, null));

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/api/licensePlate/licensePlateList");
        path2.addRule("/api/licensePlate/licensePlateList/");
        mapping2.setPath(path2);
        Method method2 = new Method();
        method2.addRule("POST");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        mMappingMap.put(mapping2, new LicensePlateManagerControllerLicensePlateListHandler(mHost, mapping2, addition2, null));

        Mapping mapping3 = new Mapping();
        Path path3 = new Path();
        path3.addRule("/api/licensePlate/licensePlateCreate/");
        path3.addRule("/api/licensePlate/licensePlateCreate");
        mapping3.setPath(path3);
        Method method3 = new Method();
        method3.addRule("POST");
        mapping3.setMethod(method3);
        Addition addition3 = new Addition();
        mMappingMap.put(mapping3, new LicensePlateManagerControllerLicensePlateCreateHandler(mHost, mapping3, addition3, null));

        Mapping mapping4 = new Mapping();
        Path path4 = new Path();
        // The delete path gets its own handler instance, of a class distinct from the one bound to
        // licensePlateCreate above.
        path4.addRule("/api/licensePlate/licensePlateDelete");
        path4.addRule("/api/licensePlate/licensePlateDelete/");
        mapping4.setPath(path4);
        Method method4 = new Method();
        method4.addRule("POST");
        mapping4.setMethod(method4);
        Addition addition4 = new Addition();
        mMappingMap.put(mapping4, new LicensePlateManagerControllerLicensePlateCreateHandler1(mHost, mapping4, addition4, null));

        Mapping mapping5 = new Mapping();
        Path path5 = new Path();
        // The confirmBy paths mirror the licensePlate list, create and delete routes for the car
        // manager (plate approval) table.
        path5.addRule("/api/licensePlate/confirmByList");
        path5.addRule("/api/licensePlate/confirmByList/");
        mapping5.setPath(path5);
        Method method5 = new Method();
        method5.addRule("POST");
        mapping5.setMethod(method5);
        Addition addition5 = new Addition();
        mMappingMap.put(mapping5, new LicensePlateManagerControllerConfirmByListHandler(mHost, mapping5, addition5, null));

        Mapping mapping6 = new Mapping();
        Path path6 = new Path();
        path6.addRule("/api/licensePlate/confirmByCreate/");
        path6.addRule("/api/licensePlate/confirmByCreate");
        mapping6.setPath(path6);
        Method method6 = new Method();
        method6.addRule("POST");
        mapping6.setMethod(method6);
        Addition addition6 = new Addition();
        mMappingMap.put(mapping6, new LicensePlateManagerControllerConfirmByCreateHandler(mHost, mapping6, addition6, null));

        Mapping mapping7 = new Mapping();
        Path path7 = new Path();
        path7.addRule("/api/licensePlate/confirmByDelete");
        path7.addRule("/api/licensePlate/confirmByDelete/");
        mapping7.setPath(path7);
        Method method7 = new Method();
        method7.addRule("POST");
        mapping7.setMethod(method7);
        Addition addition7 = new Addition();
        // Each handler is given the same mHost, so all seven routes act on one controller and its
        // two DAOs.
        mMappingMap.put(mapping7, new LicensePlateManagerControllerConfirmByDeleteHandler(mHost, mapping7, addition7, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected LicensePlateManagerController getHost() {
        // Returns the single controller built in the constructor; this class never replaces it
        // afterwards.
        return mHost;
    }
}
