package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for dialog_input. It exposes the clean and confirm buttons and the editText and has no
 * bindable variables.
 */
public abstract class DialogInputBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button clean;
    @NonNull
    public final android.widget.Button confirm;
    @NonNull
    public final android.widget.EditText editText;

    /**
     * Each view is stored once and never reassigned. The subclass must pass them in this order:
     * clean, confirm, editText.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button clean
        , android.widget.Button confirm
        , android.widget.EditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clean = clean;
        this.confirm = confirm;
        this.editText = editText;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while dialog_input is bound to this class.
        return (DialogInputBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.dialog_input, root, attachToRoot, component);
    }
    @NonNull
    public static DialogInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout params are not resolved against any
        // container.
        return (DialogInputBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.dialog_input, null, false, component);
    }
    @NonNull
    public static DialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #bind(View)} for the default data binding component, or {@link #bind(View, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated dialog_input layout.
        return (DialogInputBinding)bind(component, view, com.google.zxing.client.android.R.layout.dialog_input);
    }
}
