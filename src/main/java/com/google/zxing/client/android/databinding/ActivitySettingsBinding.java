/*
 * Gives the activity_settings layout a typed handle that exposes its RecyclerView. Static
 * factories either inflate the layout or wrap a view that already exists. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the overload that does the work.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Receives views the subclass has already located. _localFieldCount is the number of
     * observable fields the binding watches.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Inflates activity_settings under root. With attachToRoot false, root only supplies layout
     * parameters.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the inflated layout comes back unattached.
        return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
    }
    public static ActivitySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsBinding bind(View view, Object bindingComponent) {
        // Binds to a view already inflated from activity_settings, and the result is cast to this
        // type.
        return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
    }
}
