/*
 * Exposes the seven views of the activity_start layout as public final fields, filled once through
 * the constructor. The static inflate and bind methods get an instance from ViewDataBinding for
 * R.layout.activity_start and cast it to this type. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityStartBinding extends ViewDataBinding {
    public final android.widget.TextView activeResult;
    public final android.widget.TextView date;
    public final android.widget.TextView percentage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView startLogo;
    public final android.widget.TextView time;
    public final android.widget.TextView version;

    /**
     * A subclass passes in views it has already looked up; this constructor only stores them.
     * _localFieldCount goes to the base class unchanged, and ActivityStartBindingImpl passes 0.
     */
    protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView activeResult, android.widget.TextView date, android.widget.TextView percentage, android.widget.ProgressBar progressBar, android.widget.ImageView startLogo, android.widget.TextView time, android.widget.TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeResult = activeResult;
        this.date = date;
        this.percentage = percentage;
        this.progressBar = progressBar;
        this.startLogo = startLogo;
        this.time = time;
        this.version = version;
    }

    /**
     * With attachToRoot true the new views are added to root; with false, root only supplies
     * layout parameters.
     */
    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the layout resource resolves to a binding of this type; any other
        // class would throw ClassCastException here.
        return (ActivityStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, bindingComponent);
    }
    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStartBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attaching, so the returned views are detached and get no
        // parent layout parameters.
        return (ActivityStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start, null, false, bindingComponent);
    }
    /**
     * Use this for a view tree that was inflated without data binding; the view must come from
     * activity_start.
     */
    public static ActivityStartBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStartBinding bind(View view, Object bindingComponent) {
        // Calls the protected base bind with the layout id, which decides the concrete binding
        // class.
        return (ActivityStartBinding)bind(bindingComponent, view, R.layout.activity_start);
    }
}
