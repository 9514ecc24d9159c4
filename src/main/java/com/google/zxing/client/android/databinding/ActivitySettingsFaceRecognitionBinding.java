/*
 * Declares the face recognition settings binding. It holds public final references to the
 * switches, text views, layouts and button the layout exposes, plus two bindable variables for a
 * click handler and a DevicesConfig. Static factories inflate or bind the layout. The setters are
 * abstract, so a subclass decides how assigning a variable marks views for rebinding, while the
 * getters only return the stored fields. Each factory without a component argument fetches
 * DataBindingUtil's default component and delegates to its deprecated counterpart, which does the
 * work through ViewDataBinding.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

/**
 * Each view field is assigned once in the constructor and never reassigned, so callers may hold on
 * to the references.
 */
public abstract class ActivitySettingsFaceRecognitionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Switch cardPass;
    @NonNull
    public final android.widget.TextView featureThreshold;
    @NonNull
    public final android.widget.TextView livenessThreshold;
    @NonNull
    public final android.widget.Switch living;
    @NonNull
    public final android.widget.LinearLayout livingLayout;
    @NonNull
    public final android.widget.LinearLayout multiPersonLayout;
    @NonNull
    public final android.widget.Switch multiPersonRecognition;
    @NonNull
    public final android.widget.Switch noPictures;
    @NonNull
    public final android.widget.LinearLayout noPicturesLayout;
    @NonNull
    public final android.widget.TextView openDoorPassword;
    @NonNull
    public final android.widget.LinearLayout openDoorPasswordLayout;
    @NonNull
    public final android.widget.Switch passwordPass;
    @NonNull
    public final android.widget.LinearLayout passwordPassLayout;
    @NonNull
    public final android.widget.Switch qrCodePass;
    @NonNull
    public final android.widget.LinearLayout qrCodePassLayout;
    @NonNull
    public final android.widget.Button save;
    @NonNull
    public final android.widget.TextView scanDevicesType;
    @NonNull
    public final android.widget.LinearLayout scanDevicesTypeLayout;
    @NonNull
    public final android.widget.Switch strangersPass;
    // variables
    @Bindable
    protected com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick mViewClick;
    /**
     * Both variables start null and change only through the subclass setters.
     */
    @Bindable
    protected com.evrerio.face.devices.base.DevicesConfig mConfig;

    /**
     * Subclasses must supply the views in exactly this parameter order. _localFieldCount is passed
     * to ViewDataBinding as the number of observed fields.
     */
    protected ActivitySettingsFaceRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch cardPass
        , android.widget.TextView featureThreshold
        , android.widget.TextView livenessThreshold
        , android.widget.Switch living
        , android.widget.LinearLayout livingLayout
        , android.widget.LinearLayout multiPersonLayout
        , android.widget.Switch multiPersonRecognition
        , android.widget.Switch noPictures
        , android.widget.LinearLayout noPicturesLayout
        , android.widget.TextView openDoorPassword
        , android.widget.LinearLayout openDoorPasswordLayout
        , android.widget.Switch passwordPass
        , android.widget.LinearLayout passwordPassLayout
        , android.widget.Switch qrCodePass
        , android.widget.LinearLayout qrCodePassLayout
        , android.widget.Button save
        , android.widget.TextView scanDevicesType
        , android.widget.LinearLayout scanDevicesTypeLayout
        , android.widget.Switch strangersPass
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPass = cardPass;
        this.featureThreshold = featureThreshold;
        this.livenessThreshold = livenessThreshold;
        this.living = living;
        this.livingLayout = livingLayout;
        this.multiPersonLayout = multiPersonLayout;
        this.multiPersonRecognition = multiPersonRecognition;
        this.noPictures = noPictures;
        this.noPicturesLayout = noPicturesLayout;
        this.openDoorPassword = openDoorPassword;
        this.openDoorPasswordLayout = openDoorPasswordLayout;
        this.passwordPass = passwordPass;
        this.passwordPassLayout = passwordPassLayout;
        this.qrCodePass = qrCodePass;
        this.qrCodePassLayout = qrCodePassLayout;
        this.save = save;
        this.scanDevicesType = scanDevicesType;
        this.scanDevicesTypeLayout = scanDevicesTypeLayout;
        this.strangersPass = strangersPass;
    }
    /**
     * Left abstract so the subclass can flag the change and request a rebind when the handler is
     * assigned.
     */
    public abstract void setViewClick(@Nullable com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick);
    @Nullable
    public com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick getViewClick() {
        // Returns null until setViewClick has been called.
        return mViewClick;
    }
    public abstract void setConfig(@Nullable com.evrerio.face.devices.base.DevicesConfig config);
    @Nullable
    public com.evrerio.face.devices.base.DevicesConfig getConfig() {
        return mConfig;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static ActivitySettingsFaceRecognitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsFaceRecognitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_settings_face_recognition and returns the binding attached to the new
        // view, and bindingComponent may be null.
        return ViewDataBinding.<ActivitySettingsFaceRecognitionBinding>inflateInternal(inflater, R.layout.activity_settings_face_recognition, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view receives no layout parameters from one.
     */
    @NonNull
    public static ActivitySettingsFaceRecognitionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsFaceRecognitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the three-argument form with a null parent and attachToRoot set to false.
        return ViewDataBinding.<ActivitySettingsFaceRecognitionBinding>inflateInternal(inflater, R.layout.activity_settings_face_recognition, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, and that view is
     * expected to come from activity_settings_face_recognition.
     */
    public static ActivitySettingsFaceRecognitionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsFaceRecognitionBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning this layout's binding for the given
        // layout id.
        return (ActivitySettingsFaceRecognitionBinding)bind(bindingComponent, view, R.layout.activity_settings_face_recognition);
    }
}
