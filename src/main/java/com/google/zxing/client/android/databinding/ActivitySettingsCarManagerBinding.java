/*
 * Declares the typed handle for the activity_settings_car_manager layout. It holds the views
 * checkBox, deleteSelect, keyword, recyclerView, save and selectCount, plus one bindable click
 * handler. The handler's setter is abstract so an implementation can flag the change for
 * rebinding, while the getter returns the stored field. Static factories inflate the layout or
 * wrap an existing view, taking the default component from DataBindingUtil when none is passed.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsCarManagerActivity;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsCarManagerBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final Button deleteSelect;
    public final EditText keyword;
    public final RecyclerView recyclerView;
    public final Button save;
    public final TextView selectCount;
    /**
     * Click handler for this screen. Which views call it is decided by the implementing subclass.
     */
    @Bindable
    protected SettingsCarManagerActivity.ViewClick mViewClick;

    /**
     * The parameter order fixes which mapped view the subclass passes for each field.
     */
    protected ActivitySettingsCarManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , Button deleteSelect
        , EditText keyword
        , RecyclerView recyclerView
        , Button save
        , TextView selectCount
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
     * Abstract so the implementation can flag the change and request a rebind, not just store the
     * value.
     */
    public abstract void setViewClick(SettingsCarManagerActivity.ViewClick viewClick);
    public SettingsCarManagerActivity.ViewClick getViewClick() {
        return mViewClick;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    public static ActivitySettingsCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivitySettingsCarManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_car_manager, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingsCarManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCarManagerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the returned root is detached.
        return (ActivitySettingsCarManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_car_manager, null, false, bindingComponent);
    }
    public static ActivitySettingsCarManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCarManagerBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from activity_settings_car_manager and casts the result to
        // this type.
        return (ActivitySettingsCarManagerBinding)bind(bindingComponent, view, R.layout.activity_settings_car_manager);
    }
}
