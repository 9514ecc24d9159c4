/*
 * Abstract binding type for the activity_camera_loading layout, with no view fields or variables;
 * its static methods inflate that layout or attach to an existing view and return the binding.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityCameraLoadingBinding extends ViewDataBinding {
    protected ActivityCameraLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ActivityCameraLoadingBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent() to the matching
        // overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCameraLoadingBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot,
        Object component) {
        // Hands the layout id to inflateInternal, which inflates it under root and attaches it
        // only when attachToRoot is true.
        return ViewDataBinding.<ActivityCameraLoadingBinding>inflateInternal(inflater, R.layout.activity_camera_loading, root, attachToRoot, component);
    }
    public static ActivityCameraLoadingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCameraLoadingBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null parent and false mean the view is inflated without being attached to any parent.
        return ViewDataBinding.<ActivityCameraLoadingBinding>inflateInternal(inflater, R.layout.activity_camera_loading, null, false, component);
    }
    public static ActivityCameraLoadingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCameraLoadingBinding bind(android.view.View view, Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (ActivityCameraLoadingBinding)bind(component, view, R.layout.activity_camera_loading);
    }
}
