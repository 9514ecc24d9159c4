/*
 * Holds final references to the seven views of the camera-calibration layout and one bindable
 * variable, a click handler of type CameraCalibrationActivity.ViewClick. The handler lives in the
 * protected field mViewClick, is read through getViewClick, and is written through the abstract
 * setViewClick that a subclass provides. The inflate and bind overloads load
 * R.layout.activity_camera_calibration through ViewDataBinding. They use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerio.face.devices.activity.CameraCalibrationActivity;
import com.google.zxing.client.android.R;

public abstract class ActivityCameraCalibrationBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentScale;
    @NonNull
    public final TextView position;
    @NonNull
    public final TextureView rgbTextureView;
    @NonNull
    public final TextView temp;
    @NonNull
    public final ImageView thermalImaging;
    @NonNull
    public final Button zoomIn;
    @NonNull
    public final Button zoomOut;
    @Bindable
    @Nullable
    protected CameraCalibrationActivity.ViewClick mViewClick;

    /**
     * Both zoom buttons share type Button and three views are TextView, so a subclass must keep
     * this order or the handles swap silently.
     */
    protected ActivityCameraCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentScale
        , TextView position
        , TextureView rgbTextureView
        , TextView temp
        , ImageView thermalImaging
        , Button zoomIn
        , Button zoomOut
    ) {
        // _localFieldCount sizes the superclass's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentScale = currentScale;
        this.position = position;
        this.rgbTextureView = rgbTextureView;
        this.temp = temp;
        this.thermalImaging = thermalImaging;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }
    /**
     * Abstract, so the concrete binding decides how a new handler is stored and passed on to the
     * views.
     */
    public abstract void setViewClick(@Nullable CameraCalibrationActivity.ViewClick viewClick);
    @Nullable
    public CameraCalibrationActivity.ViewClick getViewClick() {
        // Returns null until a handler has been stored.
        return mViewClick;
    }
    @NonNull
    public static ActivityCameraCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root gives layout params to the inflated tree, and with attachToRoot true it also
        // becomes the tree's parent.
        return (ActivityCameraCalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_calibration, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCameraCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned tree is detached.
        return (ActivityCameraCalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_calibration, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCameraCalibrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCalibrationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding built for the view, so the cast holds only for views
        // from activity_camera_calibration.
        return (ActivityCameraCalibrationBinding)bind(bindingComponent, view, R.layout.activity_camera_calibration);
    }
}
