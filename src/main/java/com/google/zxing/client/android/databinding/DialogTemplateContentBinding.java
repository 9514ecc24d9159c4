/*
 * Declares the typed view holder for the dialog_template_content layout, exposing its two buttons,
 * its text field and its tip label as final fields. It has no bindable variables. Instances come
 * from the static inflate and bind methods, which pass the layout resource to ViewDataBinding, and
 * callers then work with the exposed views directly.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.R;

public abstract class DialogTemplateContentBinding extends ViewDataBinding {
    @NonNull
    public final Button clean;
    @NonNull
    public final Button confirm;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView tip;

    /**
     * The parameter order has to match the subclass's call, which passes clean, confirm, editText
     * and tip from slots 3, 4, 2 and 1.
     */
    protected DialogTemplateContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button clean, Button confirm, EditText editText, TextView tip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clean = clean;
        this.confirm = confirm;
        this.editText = editText;
        this.tip = tip;
    }

    @NonNull
    public static DialogTemplateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTemplateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters; when it is true, the
        // inflated view is also added to root.
        return ViewDataBinding.<DialogTemplateContentBinding>inflateInternal(inflater, R.layout.dialog_template_content, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DialogTemplateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTemplateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from a container,
        // and the caller adds getRoot() itself.
        return ViewDataBinding.<DialogTemplateContentBinding>inflateInternal(inflater, R.layout.dialog_template_content, null, false, _bindingComponent);
    }

    public static DialogTemplateContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTemplateContentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from dialog_template_content.
        return (DialogTemplateContentBinding)bind(_bindingComponent, view, R.layout.dialog_template_content);
    }
}
