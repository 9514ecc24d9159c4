package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_user_manager. It exposes the count TextView and the recyclerView and has no
 * bindable variables, so it has no setters.
 */
public abstract class ActivityUserManagerBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Both views are stored once and never reassigned. The subclass must pass them in this
     * parameter order.
     */
    protected ActivityUserManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView count
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static ActivityUserManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while activity_user_manager is bound to this class.
        return (ActivityUserManagerBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_user_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserManagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout params are not resolved against any
        // container.
        return (ActivityUserManagerBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_user_manager, null, false, component);
    }
    @NonNull
    public static ActivityUserManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #bind(View)} for the default data binding component, or {@link #bind(View, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_user_manager layout.
        return (ActivityUserManagerBinding)bind(component, view, com.google.zxing.client.android.R.layout.activity_user_manager);
    }
}
