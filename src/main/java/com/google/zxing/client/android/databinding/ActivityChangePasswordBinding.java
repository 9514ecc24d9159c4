/*
 * Abstract binding type for the activity_change_password layout, exposing its three EditText
 * fields and save Button so callers can reach them without looking up ids. A subclass hands the
 * views to the constructor, and the static inflate and bind methods create or attach a binding for
 * that layout.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    /**
     * The four view fields are final and set once by the constructor; callers read them directly.
     */
    public final android.widget.EditText newPwd;
    public final android.widget.EditText newPwd2;
    public final android.widget.EditText oldPwd;
    public final android.widget.Button save;
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText newPwd, android.widget.EditText newPwd2, android.widget.EditText oldPwd
        , android.widget.Button save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newPwd = newPwd;
        this.newPwd2 = newPwd2;
        this.oldPwd = oldPwd;
        this.save = save;
    }
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        // Without a component, the default from DataBindingUtil.getDefaultComponent() is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates the layout under root, attached only when attachToRoot is true, and returns its
        // binding.
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
    }
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }
    public static ActivityChangePasswordBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePasswordBinding bind(android.view.View view, Object component) {
        // Binds a view already inflated from this layout.
        return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
    }
}
