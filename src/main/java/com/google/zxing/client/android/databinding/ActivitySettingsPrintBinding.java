/*
 * Holds typed references to the seventeen views of the print settings layout, plus three bindable
 * variables: a click handler, a device config and a Bluetooth device. It also offers static
 * factories that inflate or bind that layout. Each factory without a component argument forwards
 * to its deprecated twin with DataBindingUtil.getDefaultComponent(), and the twin hands the layout
 * resource to ViewDataBinding, which builds the concrete subclass. The setters are abstract: the
 * subclass stores the value, marks it dirty and schedules a rebind, while the getters here only
 * return the stored field.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsPrintActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.MyBluetoothDevice;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsPrintBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set once by the constructor from the views the subclass
     * finds in the inflated layout, so they cannot be replaced after construction.
     */
    public final TextView address;
    public final TextView bondState;
    public final TextView charsetName;
    public final Button connect;
    public final LinearLayout customLayout;
    public final TextView name;
    public final Switch print;
    public final Switch printBroadcast;
    public final TextView printFontSize;
    public final Switch printImage;
    public final TextView printTemplate;
    public final TextView printTemplateContent;
    public final Button printTest;
    public final TextView printTextAlign;
    public final TextView printType;
    public final ProgressBar progressBar;
    public final Button save;
    /**
     * The three bindable variables start null and only the subclass setters write them, so each
     * getter returns null until its setter has run.
     */
    @Bindable
    protected SettingsPrintActivity.ViewClick mViewClick;
    @Bindable
    protected DevicesConfig mConfig;
    @Bindable
    protected MyBluetoothDevice mDevices;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it watches
     * no observable fields.
     */
    protected ActivitySettingsPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, TextView bondState, TextView charsetName, Button connect, LinearLayout customLayout, TextView name, Switch print, Switch printBroadcast, TextView printFontSize, Switch printImage, TextView printTemplate, TextView printTemplateContent, Button printTest, TextView printTextAlign, TextView printType, ProgressBar progressBar, Button save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.bondState = bondState;
        this.charsetName = charsetName;
        this.connect = connect;
        this.customLayout = customLayout;
        this.name = name;
        this.print = print;
        this.printBroadcast = printBroadcast;
        this.printFontSize = printFontSize;
        this.printImage = printImage;
        this.printTemplate = printTemplate;
        this.printTemplateContent = printTemplateContent;
        this.printTest = printTest;
        this.printTextAlign = printTextAlign;
        this.printType = printType;
        this.progressBar = progressBar;
        this.save = save;
    }

    public SettingsPrintActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    public abstract void setViewClick(SettingsPrintActivity.ViewClick viewClick);

    public DevicesConfig getConfig() {
        return mConfig;
    }

    public abstract void setConfig(DevicesConfig devicesConfig);

    public MyBluetoothDevice getDevices() {
        return mDevices;
    }

    public abstract void setDevices(MyBluetoothDevice myBluetoothDevice);

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the returned root view
     * is not added to it.
     */
    public static ActivitySettingsPrintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflation ends here, so the layout resource named in this call decides which views the
     * fields receive.
     */
    @Deprecated
    public static ActivitySettingsPrintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivitySettingsPrintBinding>inflateInternal(inflater, R.layout.activity_settings_print, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container supplies layout parameters and the root view stays
     * detached.
     */
    public static ActivitySettingsPrintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsPrintBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySettingsPrintBinding>inflateInternal(inflater, R.layout.activity_settings_print, null, false, component);
    }

    /**
     * view must be the root of activity_settings_print, because the layout id passed on selects
     * the binding class that is built.
     */
    public static ActivitySettingsPrintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsPrintBinding bind(View view, Object component) {
        return (ActivitySettingsPrintBinding)bind(component, view, R.layout.activity_settings_print);
    }
}
