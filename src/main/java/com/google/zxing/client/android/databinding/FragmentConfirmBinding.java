/*
 * Declares the typed view holder for the fragment_confirm layout, exposing eleven views as final
 * fields. They are the back icon, the confirm button, value and label text views for confirmBy,
 * licensePlate and temp, a RecyclerView, the tempLayout container and the title. Instances come
 * from the static inflate and bind methods, which pass the fragment_confirm resource to
 * ViewDataBinding. There are no bindable variables, so callers fill and wire the views through
 * these fields directly.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;

public abstract class FragmentConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button confirm;
    @NonNull
    public final TextView confirmBy;
    @NonNull
    public final TextView labelConfirmBy;
    @NonNull
    public final TextView labelLicensePlate;
    @NonNull
    public final TextView labelTemp;
    @NonNull
    public final TextView licensePlate;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView temp;
    @NonNull
    public final LinearLayout tempLayout;
    @NonNull
    public final TextView title;

    /**
     * The eleven views are stored in the order given, and a subclass has to follow that same
     * order. Seven of them are TextViews, so passing two of those in swapped places would still
     * compile.
     */
    protected FragmentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button confirm, TextView confirmBy, TextView labelConfirmBy, TextView labelLicensePlate, TextView labelTemp, TextView licensePlate, RecyclerView recyclerView, TextView temp, LinearLayout tempLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.confirmBy = confirmBy;
        this.labelConfirmBy = labelConfirmBy;
        this.labelLicensePlate = labelLicensePlate;
        this.labelTemp = labelTemp;
        this.licensePlate = licensePlate;
        this.recyclerView = recyclerView;
        this.temp = temp;
        this.tempLayout = tempLayout;
        this.title = title;
    }

    @NonNull
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Inflates fragment_confirm under root, and adds it to root when attachToRoot is true.
        return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and attachToRoot false, the caller has to add getRoot() to a
        // container.
        return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, null, false, _bindingComponent);
    }

    public static FragmentConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfirmBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from fragment_confirm.
        return (FragmentConfirmBinding)bind(_bindingComponent, view, R.layout.fragment_confirm);
    }
}
