/*
 * Keeps, per server group, the handler adapters of the web API's controllers and adds them to
 * AndServer's Register when onRegister is called for that group. Only the "default" group is
 * filled, with nine adapters. The map is built once in the constructor and is only read
 * afterwards.
 */
package com.evrerio.face.andserver.processor.generator;

import android.content.Context;

import com.evrerio.face.devices.net.openApi.controller.AboutDeviceControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.AttendanceControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.DevicesUserControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.IndexPageControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.LanguageControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.LicensePlateManagerControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.LoginControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.MeasuringRecordControllerAdapter;
import com.evrerio.face.devices.net.openApi.controller.SettingsControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the controller adapters of the web API with the server of their group
 * (loaded by AndServer's ComponentRegister through the asset "com.evrerio.face.andserver").
 */
public final class AdapterRegister implements OnRegister {

    /**
     * Group name to adapters; a group without an entry registers no adapters.
     */
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> list = new ArrayList<>();
        list.add(new IndexPageControllerAdapter());
        list.add(new AboutDeviceControllerAdapter());
        list.add(new AttendanceControllerAdapter());
        list.add(new DevicesUserControllerAdapter());
        list.add(new LanguageControllerAdapter());
        list.add(new LicensePlateManagerControllerAdapter());
        list.add(new LoginControllerAdapter());
        list.add(new MeasuringRecordControllerAdapter());
        list.add(new SettingsControllerAdapter());
        // The list order is the order in which Register.addAdapter receives the adapters.
        this.mMap.put("default", list);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // An unknown group gives null, so the call adds nothing instead of failing.
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
