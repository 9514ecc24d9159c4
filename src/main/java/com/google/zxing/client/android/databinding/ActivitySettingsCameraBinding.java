/*
 * Declares the typed handle for the camera settings layout: three switches, two angle texts and a
 * save button, plus two bindable variables, a click handler and a DevicesConfig. The variable
 * setters are abstract so the subclass can mark each change dirty and schedule a rebind, while the
 * getters just return the stored fields. Static factories inflate activity_settings_camera or wrap
 * an existing view, taking the component from DataBindingUtil when none is given.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsCameraActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsCameraBinding extends ViewDataBinding {
    public final Switch binocularLiving;
    public final TextView faceAngle;
    public final Switch faceMirror;
    public final Button save;
    public final TextView videoAngle;
    public final Switch videoMirror;
    /**
     * The handler whose methods run when the angle texts or the save button are clicked.
     */
    @Bindable
    protected SettingsCameraActivity.ViewClick mViewClick;
    /**
     * Source of the switch states and of the two angle values shown in the views.
     */
    @Bindable
    protected DevicesConfig mConfig;

    /**
     * The parameter order here fixes which mapped slot the subclass passes for each view.
     */
    protected ActivitySettingsCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch binocularLiving
        , TextView faceAngle
        , Switch faceMirror
        , Button save
        , TextView videoAngle
        , Switch videoMirror
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.binocularLiving = binocularLiving;
        this.faceAngle = faceAngle;
        this.faceMirror = faceMirror;
        this.save = save;
        this.videoAngle = videoAngle;
        this.videoMirror = videoMirror;
    }
    /**
     * Abstract so the implementation can flag the change and request a rebind, not just store the
     * value.
     */
    public abstract void setViewClick(SettingsCameraActivity.ViewClick viewClick);
    public SettingsCameraActivity.ViewClick getViewClick() {
        return mViewClick;
    }
    public abstract void setConfig(DevicesConfig config);
    public DevicesConfig getConfig() {
        return mConfig;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    public static ActivitySettingsCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivitySettingsCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_camera, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingsCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCameraBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached.
        return (ActivitySettingsCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_camera, null, false, bindingComponent);
    }
    public static ActivitySettingsCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsCameraBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from activity_settings_camera.
        return (ActivitySettingsCameraBinding)bind(bindingComponent, view, R.layout.activity_settings_camera);
    }
}
