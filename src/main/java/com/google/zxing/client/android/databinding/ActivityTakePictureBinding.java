/*
 * Exposes eight views of the activity_take_picture layout as public final fields, including two
 * camera TextureViews, the FaceView and IrFaceView overlays, success and fail images and a Button.
 * The constructor takes the views that a subclass has already looked up and stores them unchanged.
 * Static inflate and bind methods get a binding from ViewDataBinding for
 * R.layout.activity_take_picture and cast it to this type. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.google.zxing.client.android.R;

public abstract class ActivityTakePictureBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout buttonLayout;
    public final com.google.zxing.client.android.view.FaceView faceView;
    public final android.widget.ImageView fail;
    public final com.google.zxing.client.android.view.IrFaceView irFaceView;
    public final android.view.TextureView irSurfaceView;
    public final android.view.TextureView previewView;
    public final android.widget.ImageView success;
    public final Button takePicture;

    /**
     * The parameter order is fixed and must match the order in which
     * ActivityTakePictureBindingImpl passes its bindings slots; _localFieldCount goes straight to
     * the base class.
     */
    protected ActivityTakePictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout buttonLayout, com.google.zxing.client.android.view.FaceView faceView, android.widget.ImageView fail, com.google.zxing.client.android.view.IrFaceView irFaceView, android.view.TextureView irSurfaceView, android.view.TextureView previewView, android.widget.ImageView success, Button takePicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.faceView = faceView;
        this.fail = fail;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.previewView = previewView;
        this.success = success;
        this.takePicture = takePicture;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the views are not added to
     * it.
     */
    public static ActivityTakePictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTakePictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if this layout resolves to a binding of another
        // type.
        return (ActivityTakePictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_picture, root, attachToRoot, bindingComponent);
    }
    public static ActivityTakePictureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTakePictureBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attaching, so the views come back detached with no
        // parent layout parameters.
        return (ActivityTakePictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_picture, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view tree from activity_take_picture, using the default component.
     */
    public static ActivityTakePictureBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTakePictureBinding bind(View view, Object bindingComponent) {
        // The layout id chooses which concrete binding the base bind builds.
        return (ActivityTakePictureBinding)bind(bindingComponent, view, R.layout.activity_take_picture);
    }
}
