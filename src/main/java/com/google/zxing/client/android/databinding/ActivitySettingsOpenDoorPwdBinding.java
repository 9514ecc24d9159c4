/*
 * Holds typed references to the views of the activity_settings_open_door_pwd layout (clean and
 * confirm buttons and an editText field) plus a bindable click target. Unlike a separate handler
 * interface, mViewClick is typed as SettingsOpenDoorPasswordActivity, so the activity itself
 * receives the clicks. Instances come from the static inflate or bind methods, which cast what
 * ViewDataBinding builds for this layout.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;

public abstract class ActivitySettingsOpenDoorPwdBinding extends android.databinding.ViewDataBinding {

    public final android.widget.Button clean;
    public final android.widget.Button confirm;
    public final android.widget.EditText editText;
    @Bindable
    protected com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity mViewClick;

    protected ActivitySettingsOpenDoorPwdBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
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
     * The implementation shown records a dirty bit and schedules a rebind, but clicks use the new
     * value at once because they read this field directly.
     */
    public abstract void setViewClick(com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity viewClick);
    public com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity getViewClick() {
        return mViewClick;
    }

    public static ActivitySettingsOpenDoorPwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsOpenDoorPwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return android.databinding.ViewDataBinding.<ActivitySettingsOpenDoorPwdBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_open_door_pwd, root, attachToRoot, component);
    }
    public static ActivitySettingsOpenDoorPwdBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsOpenDoorPwdBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false; the caller must attach getRoot() itself.
        return android.databinding.ViewDataBinding.<ActivitySettingsOpenDoorPwdBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_settings_open_door_pwd, null, false, component);
    }
    public static ActivitySettingsOpenDoorPwdBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsOpenDoorPwdBinding bind(android.view.View view, Object component) {
        // Reuses an already inflated hierarchy; the cast requires the view to have come from this
        // layout.
        return (ActivitySettingsOpenDoorPwdBinding)bind(component, view, com.google.zxing.client.android.R.layout.activity_settings_open_door_pwd);
    }
}
