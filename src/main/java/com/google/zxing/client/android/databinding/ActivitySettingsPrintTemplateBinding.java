/*
 * Binding for the print template layout. It holds the clean and confirm buttons, the edit field,
 * and one bindable variable typed as the template activity itself. It offers the same inflate and
 * bind factories, all routed to activity_settings_print_template.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evrerio.face.devices.activity.SettingsPrintTemplateActivity;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsPrintTemplateBinding extends ViewDataBinding {
    /**
     * These final view fields are set once by the constructor from the views the concrete subclass
     * finds in the layout.
     */
    public final Button clean;
    public final Button confirm;
    public final EditText editText;
    /**
     * Stays null until the subclass setter stores a value; getViewClick returns whatever was set
     * last.
     */
    @Bindable
    protected SettingsPrintTemplateActivity mViewClick;

    protected ActivitySettingsPrintTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, Button clean, Button confirm, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clean = clean;
        this.confirm = confirm;
        this.editText = editText;
    }

    public SettingsPrintTemplateActivity getViewClick() {
        return mViewClick;
    }

    public abstract void setViewClick(SettingsPrintTemplateActivity settingsPrintTemplateActivity);

    public static ActivitySettingsPrintTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal; when attachToRoot is false, a non-null root only
     * supplies layout parameters.
     */
    @Deprecated
    public static ActivitySettingsPrintTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySettingsPrintTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_print_template, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no container layout parameters and stays
     * detached.
     */
    public static ActivitySettingsPrintTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsPrintTemplateBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySettingsPrintTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_print_template, null, false, component);
    }

    /**
     * view must be the root of activity_settings_print_template, because the layout id passed on
     * picks the binding class.
     */
    public static ActivitySettingsPrintTemplateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsPrintTemplateBinding bind(View view, Object component) {
        return (ActivitySettingsPrintTemplateBinding) bind(component, view, R.layout.activity_settings_print_template);
    }
}
