/*
 * Holds the list view of the USB device selection layout and gives static ways to inflate the
 * layout or bind an existing view. Every overload reaches the data binding library with the
 * activity_select_usb_devices layout. Overloads without a component pass the library's default;
 * those that take a component are deprecated. No bindable variables are declared, so the binding
 * carries only the view reference.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.R;

public abstract class ActivitySelectUsbDevicesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivitySelectUsbDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivitySelectUsbDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectUsbDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectUsbDevicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_usb_devices, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectUsbDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectUsbDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached.
        return (ActivitySelectUsbDevicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_usb_devices, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySelectUsbDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectUsbDevicesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_select_usb_devices.
        return (ActivitySelectUsbDevicesBinding)bind(bindingComponent, view, R.layout.activity_select_usb_devices);
    }
}
