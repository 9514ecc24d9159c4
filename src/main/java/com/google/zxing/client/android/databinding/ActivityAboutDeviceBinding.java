/*
 * Declares the typed view holder for the about-device layout: seven final TextView fields, filled
 * once by a subclass constructor, and a nullable ViewClick variable that subclasses store through
 * the abstract setter. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_about_device. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Because the constructor is protected,
 * callers obtain instances only through these factories.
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
import android.widget.TextView;

import com.evrerio.face.devices.activity.AboutDeviceActivity;
import com.google.zxing.client.android.R;

/**
 * Typed handle for activity_about_device: the seven value texts and the ViewClick that the rows
 * call.
 */
public abstract class ActivityAboutDeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView appVersionName;
    @NonNull
    public final TextView devicesSn;
    @NonNull
    public final TextView ethernetMac;
    @NonNull
    public final TextView faceSdkVersion;
    @NonNull
    public final TextView romVersionName;
    @NonNull
    public final TextView sysVersionName;
    @NonNull
    public final TextView wifiMac;
    @Bindable
    @Nullable
    protected AboutDeviceActivity.ViewClick mViewClick;

    /**
     * Views are passed in alphabetical order of their field names.
     */
    protected ActivityAboutDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appVersionName
        , TextView devicesSn
        , TextView ethernetMac
        , TextView faceSdkVersion
        , TextView romVersionName
        , TextView sysVersionName
        , TextView wifiMac
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionName = appVersionName;
        this.devicesSn = devicesSn;
        this.ethernetMac = ethernetMac;
        this.faceSdkVersion = faceSdkVersion;
        this.romVersionName = romVersionName;
        this.sysVersionName = sysVersionName;
        this.wifiMac = wifiMac;
    }

    /**
     * The setter is left to the subclass so it can record its own rebind state; getViewClick only
     * reads mViewClick, which stays null until a setter call.
     */
    public abstract void setViewClick(@Nullable AboutDeviceActivity.ViewClick viewClick);
    @Nullable
    public AboutDeviceActivity.ViewClick getViewClick() {
        return mViewClick;
    }
    @NonNull
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both paths inflate
        // the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to inflation unchanged; with attachToRoot true, the inflated
        // tree is added to root.
        return ViewDataBinding.<ActivityAboutDeviceBinding>inflateInternal(inflater, R.layout.activity_about_device, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the tree detached; the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.<ActivityAboutDeviceBinding>inflateInternal(inflater, R.layout.activity_about_device, null, false, component);
    }
    @NonNull
    public static ActivityAboutDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_about_device; bind checks the view
        // against that layout id.
        return (ActivityAboutDeviceBinding)bind(component, view, R.layout.activity_about_device);
    }
}
