/*
 * Holds typed references to the views of the activity_settings_manual_attendance layout (an
 * attendanceGroup text view, a nextDay switch and a save button) plus two bindable values: a
 * DevicesConfig and a click handler. Instances come from the static inflate or bind methods, which
 * hand the layout to ViewDataBinding and cast the result to this type. Subclass setters write
 * mConfig and mViewClick; the getters only return whatever was stored last.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;

public abstract class ActivitySettingsManualAttendanceBinding extends android.databinding.ViewDataBinding {

    public final android.widget.TextView attendanceGroup;
    public final android.widget.Switch nextDay;
    public final android.widget.Button save;
    @Bindable
    protected com.evrerio.face.devices.base.DevicesConfig mConfig;
    @Bindable
    protected com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick mViewClick;

    protected ActivitySettingsManualAttendanceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView attendanceGroup
        , android.widget.Switch nextDay
        , android.widget.Button save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attendanceGroup = attendanceGroup;
        this.nextDay = nextDay;
        this.save = save;
    }
    /**
     * The implementation shown stores the value, flags it dirty and schedules a rebind, so the
     * switch changes on the next binding pass rather than at once.
     */
    public abstract void setConfig(com.evrerio.face.devices.base.DevicesConfig config);
    public com.evrerio.face.devices.base.DevicesConfig getConfig() {
        return mConfig;
    }

    public abstract void setViewClick(com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick viewClick);
    public com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    public static ActivitySettingsManualAttendanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsManualAttendanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The deprecated overloads take an explicit binding component; the other overloads supply
        // DataBindingUtil's default component and delegate here.
        return android.databinding.ViewDataBinding.<ActivitySettingsManualAttendanceBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_manual_attendance, root, attachToRoot, component);
    }
    public static ActivitySettingsManualAttendanceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsManualAttendanceBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is not yet part of
        // any hierarchy.
        return android.databinding.ViewDataBinding.<ActivitySettingsManualAttendanceBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_manual_attendance, null, false, component);
    }
    public static ActivitySettingsManualAttendanceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsManualAttendanceBinding bind(android.view.View view, Object component) {
        return (ActivitySettingsManualAttendanceBinding)bind(component, view, com.google.zxing.client.android.R.layout.activity_settings_manual_attendance);
    }
}
