package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;

/**
 * Base binding for R.layout.zxing_capture. It exposes the two preview TextureViews, the face
 * overlays and the capture button as final fields.
 */
public abstract class ZxingCaptureBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final IrFaceView irFaceView;
    @NonNull
    public final TextureView irSurfaceView;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final Button takePicture;

    /**
     * Inflates the view hierarchy represented by this Binding object using the root as the parent.
     * Attaches the view hierarchy to the root ViewGroup using the specified LayoutParameters.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * This is intended to be used for the Fragment use case outlined in {@link ViewDataBinding}
     * and should not be used when implementing RecyclerView or ListView adapters.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param root The ViewGroup to attach to
     * @param attachToRoot true if the inflated layout should be attached to the root ViewGroup
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The inflated View
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id ties this class to zxing_capture. inflateInternal picks the matching
        // implementation, and the result is cast to this type.
        return ViewDataBinding.<ZxingCaptureBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.zxing_capture, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the view hierarchy represented by this Binding object using the root as the parent.
     * Attaches the view hierarchy to the root ViewGroup using the specified LayoutParameters.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * This is intended to be used for the Fragment use case outlined in {@link ViewDataBinding}
     * and should not be used when implementing RecyclerView or ListView adapters.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param root The ViewGroup to attach to
     * @param attachToRoot true if the inflated layout should be attached to the root ViewGroup
     * @return The inflated View
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default is set. The component handed on may
        // therefore be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the root View represented by this Binding object using no root as the parent.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The inflated root View
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root element's layout_* attributes are not applied. The caller
        // attaches the view itself.
        return ViewDataBinding.<ZxingCaptureBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.zxing_capture, null, false, bindingComponent);
    }
    /**
     * Inflates the root View represented by this Binding object using no parent
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @return The inflated root View
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the possibly-null default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root View and returns a dataBinding for it.
     * Requires that the root View have a dataBinding and variations.
     *
     * @param root The root View of the inflated layout
     * @return The DataBinding associated with root
     * @deprecated use {@link #bind(View)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from zxing_capture. A root from any other layout
        // cannot yield this type.
        return (ZxingCaptureBinding)bind(bindingComponent, root, com.google.zxing.client.android.R.layout.zxing_capture);
    }
    /**
     * Binds the given root View and returns a dataBinding for it.
     * Requires that the root View have a dataBinding and variations.
     *
     * @param root The root View of the inflated layout
     * @return The DataBinding associated with root
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.ZxingCaptureBinding bind(@NonNull View root) {
        // Shortcut using the default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This class cannot be instantiated.
     */
    protected ZxingCaptureBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FaceView faceView
        , @NonNull IrFaceView irFaceView
        , @NonNull TextureView irSurfaceView
        , @NonNull TextureView previewView
        , @NonNull Button takePicture
        ) {
        // super must run first. The five view fields are final and are assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.faceView = faceView;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.previewView = previewView;
        this.takePicture = takePicture;
    }
}
