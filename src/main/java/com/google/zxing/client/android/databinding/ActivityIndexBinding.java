/*
 * Binding class for activity_index, which exposes no views or variables of its own and only offers
 * inflate and bind calls returning an ActivityIndexBinding for that layout. The overloads without
 * a component argument forward DataBindingUtil's default component to the deprecated ones that
 * take it.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.R;

public abstract class ActivityIndexBinding extends ViewDataBinding {
    /**
     * Takes only what ViewDataBinding needs, as there are no view fields to set.
     */
    protected ActivityIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root to a
        // hierarchy.
        return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, null, false, component);
    }
    public static ActivityIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_index.
        return (ActivityIndexBinding)bind(component, view, R.layout.activity_index);
    }
}
