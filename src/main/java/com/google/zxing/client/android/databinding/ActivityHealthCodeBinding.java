/*
 * Declares typed handles for the views of the activity_health_code layout and the static calls
 * that produce them. Each public final field holds one view of that layout and is set once by the
 * protected constructor, which a subclass calls after locating the views. Callers then use the
 * fields directly instead of searching by id. The inflate overloads build a new tree from the
 * layout resource, while bind wraps a tree that already exists. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;

public abstract class ActivityHealthCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final TextView dateWeek;
    /**
     * FaceView and IrFaceView are this app's own view classes, typed here so callers need no cast.
     */
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final LinearLayout healthLayout;
    @NonNull
    public final TextView id;
    @NonNull
    public final TextView ipAddress;
    @NonNull
    public final IrFaceView irFaceView;
    /**
     * irSurfaceView and previewView are both TextureViews; callers reach their surfaces through
     * these fields.
     */
    @NonNull
    public final TextureView irSurfaceView;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView networkStatus;
    @NonNull
    public final ImageView openDoorPassword;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final ImageView printStatus;
    @NonNull
    public final ImageView qrcode;
    @NonNull
    public final TextView scanDateTime;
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
    public final TextView tempView;
    @NonNull
    public final ImageView thermalImaging;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView title;
    protected ActivityHealthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appLogo, TextView dateWeek, FaceView faceView, LinearLayout healthLayout,
            TextView id, TextView ipAddress, IrFaceView irFaceView, TextureView irSurfaceView,
            TextView name, ImageView networkStatus, ImageView openDoorPassword, TextureView previewView,
            ImageView printStatus, ImageView qrcode, TextView scanDateTime, ImageView screenSaver,
            TextView screenSaverDate, LinearLayout screenSaverDateTimeLayout, TextView screenSaverTime,
            LinearLayout statusLayout, TextView tempView, ImageView thermalImaging, TextView time,
            LinearLayout timeLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.dateWeek = dateWeek;
        this.faceView = faceView;
        this.healthLayout = healthLayout;
        this.id = id;
        this.ipAddress = ipAddress;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.name = name;
        this.networkStatus = networkStatus;
        this.openDoorPassword = openDoorPassword;
        this.previewView = previewView;
        this.printStatus = printStatus;
        this.qrcode = qrcode;
        this.scanDateTime = scanDateTime;
        this.screenSaver = screenSaver;
        this.screenSaverDate = screenSaverDate;
        this.screenSaverDateTimeLayout = screenSaverDateTimeLayout;
        this.screenSaverTime = screenSaverTime;
        this.statusLayout = statusLayout;
        this.tempView = tempView;
        this.thermalImaging = thermalImaging;
        this.time = time;
        this.timeLayout = timeLayout;
        this.title = title;
    }

    /**
     * attachToRoot decides, as with LayoutInflater, whether the new tree is added to the given
     * parent or only uses it for layout parameters.
     */
    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_health_code and returns the binding created
        // for that layout, cast to this type.
        return ViewDataBinding.<ActivityHealthCodeBinding>inflateInternal(inflater, R.layout.activity_health_code, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthCodeBinding>inflateInternal(inflater, R.layout.activity_health_code, null, false, component);
    }
    /**
     * Binds a tree already inflated from activity_health_code, using the default component.
     */
    public static ActivityHealthCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHealthCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_health_code.
        return (ActivityHealthCodeBinding)bind(component, view, R.layout.activity_health_code);
    }
}
