/*
 * Abstract binding type for the activity_dept_select layout, exposing its root LinearLayout as
 * rootLayout; a subclass hands that view to the constructor, and the static methods inflate the
 * layout or attach to an existing view.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityDeptSelectBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and read directly by callers.
     */
    public final android.widget.LinearLayout rootLayout;
    protected ActivityDeptSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public static ActivityDeptSelectBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        // Without a component, the default from DataBindingUtil.getDefaultComponent() is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeptSelectBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates under root, attached only when attachToRoot is true.
        return ViewDataBinding.<ActivityDeptSelectBinding>inflateInternal(inflater, R.layout.activity_dept_select, root, attachToRoot, component);
    }
    public static ActivityDeptSelectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeptSelectBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityDeptSelectBinding>inflateInternal(inflater, R.layout.activity_dept_select, null, false, component);
    }
    public static ActivityDeptSelectBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeptSelectBinding bind(android.view.View view, Object component) {
        // Binds a view already inflated from this layout and casts the result.
        return (ActivityDeptSelectBinding)bind(component, view, R.layout.activity_dept_select);
    }
}
