/*
 * Declares the binding type for the temperature-settings layout. It holds thirteen final view
 * references passed in by a subclass constructor, plus two bindable variables: a DevicesConfig and
 * a SettingsTempActivity.ViewClick. The setters are abstract so the subclass can mark its own
 * dirty bits and schedule a rebind, while the getters here return the stored fields. The static
 * inflate and bind methods create or attach an instance for R.layout.activity_settings_temp and
 * cast the library's result to this type.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsTempActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsTempBinding extends ViewDataBinding {

    @NonNull
    public final TextView calibration;
    @NonNull
    public final LinearLayout calibrationLayout;
    @NonNull
    public final Switch maskDetection;
    @NonNull
    public final LinearLayout moduleLayout;
    @NonNull
    public final TextView printSettings;
    @NonNull
    public final Button save;
    @NonNull
    public final TextView tempEnd;
    @NonNull
    public final LinearLayout tempLayout;
    @NonNull
    public final TextView tempStart;
    @NonNull
    public final TextView tempUnit;
    @NonNull
    public final Switch temperature;
    @NonNull
    public final TextView temperatureCompensation;
    @NonNull
    public final TextView temperatureMeasuringModule;
    /**
     * Set only through setConfig in a subclass, so getConfig returns null until then.
     */
    @Bindable
    protected DevicesConfig mConfig;
    @Bindable
    protected SettingsTempActivity.ViewClick mViewClick;

    /**
     * Views arrive as positional arguments, and many share a type (seven TextViews, three
     * LinearLayouts, two Switches). Swapping two arguments of the same type compiles but stores
     * the wrong view.
     */
    protected ActivitySettingsTempBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView calibration, LinearLayout calibrationLayout,
        Switch maskDetection, LinearLayout moduleLayout,
        TextView printSettings, Button save,
        TextView tempEnd, LinearLayout tempLayout,
        TextView tempStart, TextView tempUnit,
        Switch temperature, TextView temperatureCompensation,
        TextView temperatureMeasuringModule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calibration = calibration;
        this.calibrationLayout = calibrationLayout;
        this.maskDetection = maskDetection;
        this.moduleLayout = moduleLayout;
        this.printSettings = printSettings;
        this.save = save;
        this.tempEnd = tempEnd;
        this.tempLayout = tempLayout;
        this.tempStart = tempStart;
        this.tempUnit = tempUnit;
        this.temperature = temperature;
        this.temperatureCompensation = temperatureCompensation;
        this.temperatureMeasuringModule = temperatureMeasuringModule;
    }
    /**
     * Abstract so the subclass can record which variable changed before it requests a rebind.
     */
    public abstract void setConfig(@Nullable DevicesConfig Config);
    @Nullable
    public DevicesConfig getConfig() {
        return mConfig;
    }
    public abstract void setViewClick(@Nullable SettingsTempActivity.ViewClick ViewClick);
    @Nullable
    public SettingsTempActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivitySettingsTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload that takes an explicit component is
        // marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding for this layout resource is this class or a
        // subclass. attachToRoot decides whether the inflated view is added to root.
        return (ActivitySettingsTempBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_temp, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySettingsTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached anywhere.
        return (ActivitySettingsTempBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_temp, null, false, component);
    }
    public static ActivitySettingsTempBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsTempBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that was already inflated from this same layout resource.
        return (ActivitySettingsTempBinding)bind(component, view, R.layout.activity_settings_temp);
    }
}
