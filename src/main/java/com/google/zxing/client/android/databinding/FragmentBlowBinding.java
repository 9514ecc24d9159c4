/*
 * Declares the typed view holder for the fragment_blow layout, exposing as final fields the back
 * icon, the background layout, the tips and title labels and the user head image. It has no
 * bindable variables. The static inflate and bind methods resolve to ViewDataBinding with the
 * fragment_blow resource, and the forms without a component argument use DataBindingUtil's default
 * component.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;

public abstract class FragmentBlowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView userHead;

    /**
     * Fields are assigned from the parameters in declaration order, so the subclass has to pass
     * the views in that same order.
     */
    protected FragmentBlowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LinearLayout backgroundLayout, TextView tips, TextView title, ImageView userHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.backgroundLayout = backgroundLayout;
        this.tips = tips;
        this.title = title;
        this.userHead = userHead;
    }

    @NonNull
    public static FragmentBlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // inflateInternal inflates fragment_blow and returns its binding; when attachToRoot is
        // true, the view is also added to root.
        return ViewDataBinding.<FragmentBlowBinding>inflateInternal(inflater, R.layout.fragment_blow, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static FragmentBlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // No parent is given, so the caller has to attach getRoot() to a container itself.
        return ViewDataBinding.<FragmentBlowBinding>inflateInternal(inflater, R.layout.fragment_blow, null, false, _bindingComponent);
    }

    public static FragmentBlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBlowBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from fragment_blow.
        return (FragmentBlowBinding)bind(_bindingComponent, view, R.layout.fragment_blow);
    }
}
