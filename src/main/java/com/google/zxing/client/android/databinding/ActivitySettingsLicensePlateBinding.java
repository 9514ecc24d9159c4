/*
 * Holds typed references to the views of the activity_settings_license_plate layout (a checkbox,
 * delete and save buttons, a keyword field, a RecyclerView and a selection counter) plus a
 * bindable click handler. Callers get an instance from the static inflate or bind methods, which
 * pass the layout to ViewDataBinding and cast what it builds to this type. Views are then reached
 * through the public final fields. The handler lives in mViewClick, which only subclass code
 * writes and getViewClick reads back.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;

public abstract class ActivitySettingsLicensePlateBinding extends android.databinding.ViewDataBinding {

    public final android.widget.CheckBox checkBox;
    public final android.widget.Button deleteSelect;
    public final android.widget.EditText keyword;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.Button save;
    public final android.widget.TextView selectCount;
    @Bindable
    protected com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick mViewClick;

    /**
     * The subclass finds the views and passes them in here; _localFieldCount goes straight to
     * ViewDataBinding, which sizes its tracking of observable fields from it.
     */
    protected ActivitySettingsLicensePlateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.Button deleteSelect
        , android.widget.EditText keyword
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.Button save
        , android.widget.TextView selectCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.deleteSelect = deleteSelect;
        this.keyword = keyword;
        this.recyclerView = recyclerView;
        this.save = save;
        this.selectCount = selectCount;
    }
    /**
     * The implementation shown stores the handler in mViewClick and schedules a rebind, so
     * getViewClick returns null until a setter has run.
     */
    public abstract void setViewClick(com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick viewClick);
    public com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    public static ActivitySettingsLicensePlateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsLicensePlateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return android.databinding.ViewDataBinding.<ActivitySettingsLicensePlateBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_license_plate, root, attachToRoot, component);
    }
    public static ActivitySettingsLicensePlateBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsLicensePlateBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With no parent, the view is inflated detached (null root, attachToRoot false), so the
        // caller must add getRoot() to a hierarchy itself.
        return android.databinding.ViewDataBinding.<ActivitySettingsLicensePlateBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_license_plate, null, false, component);
    }
    public static ActivitySettingsLicensePlateBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsLicensePlateBinding bind(android.view.View view, Object component) {
        // Wraps a hierarchy that was already inflated from this layout; the cast assumes the view
        // really came from it.
        return (ActivitySettingsLicensePlateBinding)bind(component, view, com.google.zxing.client.android.R.layout.activity_settings_license_plate);
    }
}
