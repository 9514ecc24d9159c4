/*
 * Declares the binding type for the smart health cards layout. It holds twenty-seven final
 * references to the screen's views, passed in by a subclass constructor. It defines no bindable
 * variables, so it has no setters or getters beyond those fields. The static inflate and bind
 * methods create or attach an instance for R.layout.activity_smart_health_cards through the data
 * binding library, using the default component unless one is given.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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

public abstract class ActivitySmartHealthCardsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final TextView dateWeek;
    /**
     * FaceView and IrFaceView are the app's own view classes from its view package, not platform
     * widgets.
     */
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final LinearLayout healthLayout;
    @NonNull
    public final TextView id;
    @NonNull
    public final TextView immunizationCompletedCount;
    @NonNull
    public final CardView immunizationInfoLayout;
    @NonNull
    public final TextView ipAddress;
    @NonNull
    public final IrFaceView irFaceView;
    /**
     * irSurfaceView and previewView are both TextureViews, so their type alone cannot tell them
     * apart; only the field name does.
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

    /**
     * Arguments follow the fields' alphabetical order, and many share a type: eleven TextViews,
     * seven ImageViews, four LinearLayouts and two TextureViews. A swapped pair of arguments of
     * the same type compiles but stores the wrong view.
     */
    protected ActivitySmartHealthCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView appLogo, TextView dateWeek,
        FaceView faceView, LinearLayout healthLayout,
        TextView id, TextView immunizationCompletedCount,
        CardView immunizationInfoLayout, TextView ipAddress,
        IrFaceView irFaceView, TextureView irSurfaceView,
        TextView name, ImageView networkStatus,
        ImageView openDoorPassword, TextureView previewView,
        ImageView printStatus, ImageView qrcode,
        TextView scanDateTime, ImageView screenSaver,
        TextView screenSaverDate, LinearLayout screenSaverDateTimeLayout,
        TextView screenSaverTime, LinearLayout statusLayout,
        TextView tempView, ImageView thermalImaging,
        TextView time, LinearLayout timeLayout,
        TextView title) {
        // _localFieldCount is passed straight to ViewDataBinding, which uses it as the number of
        // observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.dateWeek = dateWeek;
        this.faceView = faceView;
        this.healthLayout = healthLayout;
        this.id = id;
        this.immunizationCompletedCount = immunizationCompletedCount;
        this.immunizationInfoLayout = immunizationInfoLayout;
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
    @NonNull
    public static ActivitySmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload; the four-argument form is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, which holds only when the binding for this layout
        // extends this class.
        return (ActivitySmartHealthCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_health_cards, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached.
        return (ActivitySmartHealthCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_health_cards, null, false, component);
    }
    public static ActivitySmartHealthCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySmartHealthCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the cast follows the same rule as inflate.
        return (ActivitySmartHealthCardsBinding)bind(component, view, R.layout.activity_smart_health_cards);
    }
}
