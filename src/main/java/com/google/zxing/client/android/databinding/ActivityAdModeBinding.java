/*
 * Holds typed references to the views of the activity_ad_mode layout and offers static ways to
 * obtain one. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * bind attaches to a view that has already been inflated. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so the work
 * happens in the component-taking forms. A subclass supplies the views through the protected
 * constructor, and every view field is final, so it is set once there.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerio.face.devices.view.ScrollTextView;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;
import com.pridelix.banner.HBanner;

/**
 * Typed handle for activity_ad_mode; the layout has no variables.
 */
public abstract class ActivityAdModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appLogo;
    /**
     * Rotating image and video banner; it shows nothing until start() is called, and its onResume,
     * onPause and onStop must be called from the owner.
     */
    @NonNull
    public final HBanner banner1;
    @NonNull
    public final TextView dateWeek;
    /**
     * Overlay that draws face boxes, and temperature readings above them, over the preview; it is
     * fed through setFaces and setTempArray.
     */
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final TextView ipAddress;
    /**
     * Infrared counterpart of faceView: it draws yellow boxes and never draws temperatures.
     */
    @NonNull
    public final IrFaceView irFaceView;
    @NonNull
    public final TextureView irSurfaceView;
    @NonNull
    public final ImageView networkStatus;
    @NonNull
    public final ImageView openDoorPassword;
    @NonNull
    public final FrameLayout previewFrame;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final ImageView printStatus;
    @NonNull
    public final ScrollTextView runarun;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final ImageView thermalImaging;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout timeLayout;

    /**
     * Views are passed in alphabetical order of their field names.
     */
    protected ActivityAdModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appLogo
        , HBanner banner1
        , TextView dateWeek
        , FaceView faceView
        , TextView ipAddress
        , IrFaceView irFaceView
        , TextureView irSurfaceView
        , ImageView networkStatus
        , ImageView openDoorPassword
        , FrameLayout previewFrame
        , TextureView previewView
        , ImageView printStatus
        , ScrollTextView runarun
        , LinearLayout statusLayout
        , ImageView thermalImaging
        , TextView time
        , LinearLayout timeLayout
    ) {
        // The base class must be set up first; it keeps the root view and the component, and the
        // assignments below only store the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.banner1 = banner1;
        this.dateWeek = dateWeek;
        this.faceView = faceView;
        this.ipAddress = ipAddress;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.networkStatus = networkStatus;
        this.openDoorPassword = openDoorPassword;
        this.previewFrame = previewFrame;
        this.previewView = previewView;
        this.printStatus = printStatus;
        this.runarun = runarun;
        this.statusLayout = statusLayout;
        this.thermalImaging = thermalImaging;
        this.time = time;
        this.timeLayout = timeLayout;
    }

    @NonNull
    public static ActivityAdModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. With attachToRoot false, root only supplies layout
        // params and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdModeBinding>inflateInternal(inflater, R.layout.activity_ad_mode, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAdModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root view gets no layout params from a container; the caller adds
        // it, for example as the activity's content view.
        return ViewDataBinding.<ActivityAdModeBinding>inflateInternal(inflater, R.layout.activity_ad_mode, null, false, component);
    }
    @NonNull
    public static ActivityAdModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, hence the cast; view should be the
        // root of an activity_ad_mode inflation.
        return (ActivityAdModeBinding)bind(component, view, R.layout.activity_ad_mode);
    }
}
