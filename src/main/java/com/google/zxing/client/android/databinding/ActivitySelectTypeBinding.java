/*
 * Declares the view fields and the click-handler variable of the app-type selection layout, and
 * gives static ways to inflate or bind it. Each inflate and bind overload reaches the data binding
 * library with the activity_select_type layout and casts the result to this type. The library
 * returns the concrete subclass that fills in the fields. Overloads without a component pass the
 * library's default component; the ones that take a component are deprecated.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SelectAppTypeActivity;
import com.google.zxing.client.android.R;

public abstract class ActivitySelectTypeBinding extends ViewDataBinding {
    @Bindable
    protected SelectAppTypeActivity.ViewClick mViewClick;

    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final RelativeLayout networking;
    @NonNull
    public final RelativeLayout standAlone;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;

    /**
     * Stores views the subclass has already found, and _localFieldCount goes to the library
     * unchanged; no view is checked for null here.
     */
    protected ActivitySelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox1, CheckBox checkBox2, RelativeLayout networking, RelativeLayout standAlone, TextView title1, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.networking = networking;
        this.standAlone = standAlone;
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * The subclass implements this by storing the handler, setting a dirty bit and requesting a
     * rebind.
     */
    public abstract void setViewClick(@Nullable SelectAppTypeActivity.ViewClick viewClick);

    @Nullable
    public SelectAppTypeActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; with attachToRoot false, root only supplies layout
        // parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned view is not attached anywhere.
        return (ActivitySelectTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_type, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySelectTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_select_type instead of inflating a new one.
        return (ActivitySelectTypeBinding)bind(bindingComponent, view, R.layout.activity_select_type);
    }
}
