/*
 * Declares typed handles to the nineteen views of the alcohol-mode layout and the ways to obtain
 * them. The inflate overloads load R.layout.activity_alcohol_mode through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated;
 * each casts the library's result to this abstract type. The constructor stores each view
 * reference once, and because the fields are final and non-null, callers read them directly
 * instead of calling findViewById. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), while those taking one are deprecated.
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

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;

public abstract class ActivityAlcoholModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final TextView dateWeek;
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final TextView ipAddress;
    @NonNull
    public final IrFaceView irFaceView;
    @NonNull
    public final TextureView irSurfaceView;
    @NonNull
    public final ImageView networkStatus;
    @NonNull
    public final ImageView openDoorPassword;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final ImageView printStatus;
    @NonNull
    public final ImageView screenSaver;
    @NonNull
    public final TextView screenSaverDate;
    @NonNull
    public final LinearLayout screenSaverDateTimeLayout;
    @NonNull
    public final TextView screenSaverTime;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final ImageView thermalImaging;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout timeLayout;

    /**
     * A subclass must pass views in exactly this order. Two TextureViews (irSurfaceView,
     * previewView), seven ImageViews and several TextViews share types, so swapped arguments still
     * compile but silently attach the wrong view to a field.
     */
    protected ActivityAlcoholModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appLogo
        , TextView dateWeek
        , FaceView faceView
        , FrameLayout fragmentLayout
        , TextView ipAddress
        , IrFaceView irFaceView
        , TextureView irSurfaceView
        , ImageView networkStatus
        , ImageView openDoorPassword
        , TextureView previewView
        , ImageView printStatus
        , ImageView screenSaver
        , TextView screenSaverDate
        , LinearLayout screenSaverDateTimeLayout
        , TextView screenSaverTime
        , LinearLayout statusLayout
        , ImageView thermalImaging
        , TextView time
        , LinearLayout timeLayout
    ) {
        // _localFieldCount sizes the superclass's table of observed fields. The implementation
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.dateWeek = dateWeek;
        this.faceView = faceView;
        this.fragmentLayout = fragmentLayout;
        this.ipAddress = ipAddress;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.networkStatus = networkStatus;
        this.openDoorPassword = openDoorPassword;
        this.previewView = previewView;
        this.printStatus = printStatus;
        this.screenSaver = screenSaver;
        this.screenSaverDate = screenSaverDate;
        this.screenSaverDateTimeLayout = screenSaverDateTimeLayout;
        this.screenSaverTime = screenSaverTime;
        this.statusLayout = statusLayout;
        this.thermalImaging = thermalImaging;
        this.time = time;
        this.timeLayout = timeLayout;
    }
    @NonNull
    public static ActivityAlcoholModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, supplying the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAlcoholModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated tree, and when attachToRoot is true it also
        // becomes that tree's parent.
        return (ActivityAlcoholModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_alcohol_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAlcoholModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component, which yields a detached
        // tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAlcoholModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the result has no parent and no parent
        // layout params.
        return (ActivityAlcoholModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_alcohol_mode, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAlcoholModeBinding bind(@NonNull View view) {
        // Uses the default component, the same as the no-component inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAlcoholModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for the view before the cast, so
        // the view must come from activity_alcohol_mode.
        return (ActivityAlcoholModeBinding)bind(bindingComponent, view, R.layout.activity_alcohol_mode);
    }
}
