/*
 * Builds the routing table for the settings HTTP API on top of AndServer's MappingAdapter. The
 * constructor creates one SettingsController and registers eight routes, each pairing a URL path
 * and an HTTP verb with a handler that gets that same controller as its host. The framework reads
 * the table through getMappingMap and the controller through getHost. Every settings request
 * therefore reaches one shared controller instance, whichever route it takes.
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

public final class SettingsControllerAdapter extends MappingAdapter {

    /**
     * The single controller shared by all eight handlers; each handler holds it as Object and
     * casts it back to SettingsController before calling it.
     */
    private SettingsController mHost;
    /**
     * Route table keyed by Mapping; a LinkedHashMap, so iterating it yields the routes in the
     * order the constructor adds them, loadInfo first and updateDateTime last.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    /**
     * Each route is built the same way: a Path with two rules, one with and one without a trailing
     * slash, so "/api/settings/loadInfo" and "/api/settings/loadInfo/" both match; a Method with
     * one verb; an empty Addition; and a null CrossOrigin passed to the handler.
     */
    public SettingsControllerAdapter() {
        mHost = new SettingsController();
        mMappingMap = new LinkedHashMap<>();

        Mapping mapping0 = new Mapping();
        Path path0 = new Path();
        path0.addRule("/api/settings/loadInfo/");
        path0.addRule("/api/settings/loadInfo");
        mapping0.setPath(path0);
        Method method0 = new Method();
        // The three load routes accept GET only; the five routes after them accept POST only, so a
        // GET to an upload path does not match here.
        method0.addRule("GET");
        mapping0.setMethod(method0);
        Addition addition0 = new Addition();
        mMappingMap.put(mapping0, new SettingsControllerLoadInfoHandler(mHost, mapping0, addition0, null));

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        // The order of the two rules differs between routes (slashless first here), but every
        // route lists both spellings.
        path1.addRule("/api/settings/loadLogo");
        path1.addRule("/api/settings/loadLogo/");
        mapping1.setPath(path1);
        Method method1 = new Method();
        method1.addRule("GET");
        mapping1.setMethod(method1);
        Addition addition1 = new Addition();
        mMappingMap.put(mapping1, new SettingsControllerLoadLogoHandler(mHost, mapping1, addition1, null));

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/api/settings/loadScreenSaver/");
        path2.addRule("/api/settings/loadScreenSaver");
        mapping2.setPath(path2);
        Method method2 = new Method();
        method2.addRule("GET");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        mMappingMap.put(mapping2, new SettingsControllerLoadScreenSaverHandler(mHost, mapping2, addition2, null));

        Mapping mapping3 = new Mapping();
        Path path3 = new Path();
        path3.addRule("/api/settings/uploadLogo/");
        path3.addRule("/api/settings/uploadLogo");
        mapping3.setPath(path3);
        Method method3 = new Method();
        method3.addRule("POST");
        mapping3.setMethod(method3);
        Addition addition3 = new Addition();
        // The uploadLogo path is served by the handler named UpdateLogo, and uploadScreenSaver by
        // UpdateScreenSaver, so trace a route by its path rather than by matching words in the
        // handler name.
        mMappingMap.put(mapping3, new SettingsControllerUpdateLogoHandler(mHost, mapping3, addition3, null));

        Mapping mapping4 = new Mapping();
        Path path4 = new Path();
        path4.addRule("/api/settings/uploadScreenSaver/");
        path4.addRule("/api/settings/uploadScreenSaver");
        mapping4.setPath(path4);
        Method method4 = new Method();
        method4.addRule("POST");
        mapping4.setMethod(method4);
        Addition addition4 = new Addition();
        mMappingMap.put(mapping4, new SettingsControllerUpdateScreenSaverHandler(mHost, mapping4, addition4, null));

        Mapping mapping5 = new Mapping();
        Path path5 = new Path();
        path5.addRule("/api/settings/saveEdit/");
        path5.addRule("/api/settings/saveEdit");
        mapping5.setPath(path5);
        Method method5 = new Method();
        method5.addRule("POST");
        mapping5.setMethod(method5);
        Addition addition5 = new Addition();
        mMappingMap.put(mapping5, new SettingsControllerSaveEditHandler(mHost, mapping5, addition5, null));

        Mapping mapping6 = new Mapping();
        Path path6 = new Path();
        path6.addRule("/api/settings/updateApp");
        path6.addRule("/api/settings/updateApp/");
        mapping6.setPath(path6);
        Method method6 = new Method();
        method6.addRule("POST");
        mapping6.setMethod(method6);
        Addition addition6 = new Addition();
        // The updateApp path goes to SettingsControllerUpdateHandler, which requires an uploaded
        // file under the field "apkFile".
        mMappingMap.put(mapping6, new SettingsControllerUpdateHandler(mHost, mapping6, addition6, null));

        Mapping mapping7 = new Mapping();
        Path path7 = new Path();
        path7.addRule("/api/settings/updateDateTime");
        path7.addRule("/api/settings/updateDateTime/");
        mapping7.setPath(path7);
        Method method7 = new Method();
        method7.addRule("POST");
        mapping7.setMethod(method7);
        Addition addition7 = new Addition();
        mMappingMap.put(mapping7, new SettingsControllerUpdateDateTimeHandler(mHost, mapping7, addition7, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the map itself, not a copy, so any change made to it through this reference
        // changes routing.
        return mMappingMap;
    }

    @Override
    protected SettingsController getHost() {
        // Narrows the return type, so callers get the same SettingsController the handlers were
        // built with.
        return mHost;
    }
}
