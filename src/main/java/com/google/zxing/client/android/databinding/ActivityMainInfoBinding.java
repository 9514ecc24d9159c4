/*
 * Holds typed references to the views of the activity_main_info layout. It also offers static
 * factories that build a binding either by inflating that layout or by wrapping a view that is
 * already inflated. Each factory without a component argument fills in DataBindingUtil's default
 * component and forwards to its deprecated overload, which calls ViewDataBinding with the layout
 * id. The concrete subclass supplies the views through the protected constructor.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityMainInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.pridelix.banner.HBanner banner1;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final com.google.zxing.client.android.view.FaceView faceView;
    @NonNull
    public final com.google.zxing.client.android.view.IrFaceView irFaceView;
    @NonNull
    public final android.view.TextureView irSurfaceView;
    @NonNull
    public final android.widget.FrameLayout previewFrame;
    @NonNull
    public final android.view.TextureView previewView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.evrerio.face.devices.view.ScrollTextView runarun;
    @NonNull
    public final android.widget.Button takePicture;
    @NonNull
    public final android.widget.ImageView thermalImaging;

    /**
     * Receives each view already cast by the subclass, in this parameter order. The fields are
     * final and set only here, so a binding keeps referring to the views of the layout it was
     * built from.
     */
    protected ActivityMainInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pridelix.banner.HBanner banner1
        , android.widget.LinearLayout buttonLayout
        , com.google.zxing.client.android.view.FaceView faceView
        , com.google.zxing.client.android.view.IrFaceView irFaceView
        , android.view.TextureView irSurfaceView
        , android.widget.FrameLayout previewFrame
        , android.view.TextureView previewView
        , android.support.v7.widget.RecyclerView recyclerView
        , com.evrerio.face.devices.view.ScrollTextView runarun
        , android.widget.Button takePicture
        , android.widget.ImageView thermalImaging
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner1 = banner1;
        this.buttonLayout = buttonLayout;
        this.faceView = faceView;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.previewFrame = previewFrame;
        this.previewView = previewView;
        this.recyclerView = recyclerView;
        this.runarun = runarun;
        this.takePicture = takePicture;
        this.thermalImaging = thermalImaging;
    }

    @NonNull
    public static ActivityMainInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<ActivityMainInfoBinding>inflateInternal(inflater, R.layout.activity_main_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the layout's root view gets no layout
        // params from a parent.
        return android.databinding.ViewDataBinding.<ActivityMainInfoBinding>inflateInternal(inflater, R.layout.activity_main_info, null, false, component);
    }
    @NonNull
    public static ActivityMainInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Does no check of its own; the cast relies on ViewDataBinding.bind producing the binding
        // registered for activity_main_info.
        return (ActivityMainInfoBinding)bind(component, view, R.layout.activity_main_info);
    }
}
