/*
 * Declares the typed view holder for the dialog_passowrd layout. It exposes the close icon, the
 * text field and the title as final fields, and keeps a ViewCliCK handler as a bindable property.
 * Its static inflate and bind methods all end in ViewDataBinding's inflation and binding routines
 * with the dialog_passowrd resource. Callers get an instance from those methods rather than the
 * protected constructor, then pass a handler to setViewClick so that clicks in the layout reach
 * it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerio.face.devices.view.dialog.PasswordDialog;
import com.google.zxing.client.android.R;

public abstract class DialogPassowrdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView title;
    /**
     * The subclass reads this handler at the moment a view in the dialog is clicked; while it is
     * null, clicks are dropped.
     */
    @Bindable
    protected PasswordDialog.ViewCliCK mViewClick;

    protected DialogPassowrdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, EditText editText, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.editText = editText;
        this.title = title;
    }

    /**
     * The subclass stores the handler, raises its dirty bit, notifies observers of the property
     * and schedules a rebind.
     */
    public abstract void setViewClick(@Nullable PasswordDialog.ViewCliCK viewClick);

    @Nullable
    public PasswordDialog.ViewCliCK getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static DialogPassowrdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPassowrdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogPassowrdBinding>inflateInternal(inflater, R.layout.dialog_passowrd, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DialogPassowrdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPassowrdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<DialogPassowrdBinding>inflateInternal(inflater, R.layout.dialog_passowrd, null, false, _bindingComponent);
    }

    public static DialogPassowrdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPassowrdBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only when the view was inflated from dialog_passowrd, so that the binding
        // found for it is of this type.
        return (DialogPassowrdBinding)bind(_bindingComponent, view, R.layout.dialog_passowrd);
    }
}
