/*
 * Registers the four POST endpoints of the login controller with the AndServer routing layer. The
 * constructor creates one LoginController and, for each endpoint, builds a Mapping from path rules
 * and a method rule plus an Addition. It then stores a handler bound to that shared controller
 * under the mapping. The base MappingAdapter later reads these entries through getMappingMap and
 * gets the controller through getHost, so the table must be complete once the constructor returns.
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

public final class LoginControllerAdapter extends MappingAdapter {

    /**
     * One controller instance is shared by all four handlers, so any state it keeps is seen by
     * every login route.
     */
    private LoginController mHost;
    /**
     * LinkedHashMap keeps entries in the order they are put, so anything walking the map meets the
     * routes in the order declared below.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public LoginControllerAdapter() {
        this.mHost = new LoginController();
        this.mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();

        Mapping loginMapping = new Mapping();
        Path loginPath = new Path();
        // The slash-terminated and plain forms are both registered, so either spelling of the path
        // reaches the same handler.
        loginPath.addRule("/api/admin/login/");
        loginPath.addRule("/api/admin/login");
        loginMapping.setPath(loginPath);
        Method loginMethod = new Method();
        loginMethod.addRule("POST");
        loginMapping.setMethod(loginMethod);
        Addition loginAddition = new Addition();
        // Only the login route carries Addition data: the string key needLogin is paired by
        // position with the boolean false, and every other typed array is empty. The other three
        // routes get a bare Addition, so a check keyed on needLogin finds no entry for them.
        loginAddition.setStringType(new String[]{"needLogin", });
        loginAddition.setBooleanType(new boolean[]{false, });
        loginAddition.setIntType(new int[] {  });
        loginAddition.setLongType(new long[] {  });
        loginAddition.setShortType(new short[] {  });
        loginAddition.setFloatType(new float[] {  });
        loginAddition.setDoubleType(new double[] {  });
        loginAddition.setByteType(new byte[] {  });
        loginAddition.setCharType(new char[] {  });
        // The CrossOrigin argument is null, so no cross-origin settings are attached to this route
        // or to the routes below.
        mMappingMap.put(loginMapping, new LoginControllerLoginHandler(this.mHost, loginMapping, loginAddition, null));

        Mapping initTypeMapping = new Mapping();
        Path initTypePath = new Path();
        initTypePath.addRule("/api/admin/initType/");
        initTypePath.addRule("/api/admin/initType");
        initTypeMapping.setPath(initTypePath);
        Method initTypeMethod = new Method();
        initTypeMethod.addRule("POST");
        initTypeMapping.setMethod(initTypeMethod);
        Addition initTypeAddition = new Addition();
        
        mMappingMap.put(initTypeMapping, new LoginControllerInitTypeHandler(this.mHost, initTypeMapping, initTypeAddition, null));

        Mapping loginServerMapping = new Mapping();
        Path loginServerPath = new Path();
        loginServerPath.addRule("/api/admin/loginServer");
        loginServerPath.addRule("/api/admin/loginServer/");
        loginServerMapping.setPath(loginServerPath);
        Method loginServerMethod = new Method();
        loginServerMethod.addRule("POST");
        loginServerMapping.setMethod(loginServerMethod);
        Addition loginServerAddition = new Addition();
        
        mMappingMap.put(loginServerMapping, new LoginControllerLoginServerHandler(this.mHost, loginServerMapping, loginServerAddition, null));

        Mapping changePasswordMapping = new Mapping();
        Path changePasswordPath = new Path();
        changePasswordPath.addRule("/api/admin/changePassword");
        changePasswordPath.addRule("/api/admin/changePassword/");
        changePasswordMapping.setPath(changePasswordPath);
        Method changePasswordMethod = new Method();
        changePasswordMethod.addRule("POST");
        changePasswordMapping.setMethod(changePasswordMethod);
        Addition changePasswordAddition = new Addition();
        
        mMappingMap.put(changePasswordMapping, new LoginControllerChangePasswordHandler(this.mHost, changePasswordMapping, changePasswordAddition, null));
    }

    /**
     * Hands the base adapter the same map filled in the constructor, not a copy.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return this.mMappingMap;
    }

    @Override
    protected LoginController getHost() {
        return this.mHost;
    }
}
