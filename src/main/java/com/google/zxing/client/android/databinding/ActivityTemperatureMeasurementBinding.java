/*
 * Exposes the eighteen views of the activity_temperature_measurement layout as public final
 * fields. They cover color and IR camera previews with face overlays, clock and date text,
 * screen-saver views, status icons, an IP address label and logo images. The constructor stores
 * views that a subclass has already looked up; it does not search the layout itself. The static
 * inflate and bind methods get a binding from ViewDataBinding for
 * R.layout.activity_temperature_measurement and cast it to this type. The overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityTemperatureMeasurementBinding extends ViewDataBinding {
    public final android.widget.ImageView appLogo;
    public final android.widget.TextView dateWeek;
    public final com.google.zxing.client.android.view.FaceView faceView;
    public final android.widget.TextView ipAddress;
    public final com.google.zxing.client.android.view.IrFaceView irFaceView;
    public final android.view.TextureView irSurfaceView;
    public final android.widget.ImageView networkStatus;
    public final android.widget.ImageView openDoorPassword;
    public final android.view.TextureView previewView;
    public final android.widget.ImageView printStatus;
    public final android.widget.ImageView screenSaver;
    public final android.widget.TextView screenSaverDate;
    public final android.widget.LinearLayout screenSaverDateTimeLayout;
    public final android.widget.TextView screenSaverTime;
    public final android.widget.LinearLayout statusLayout;
    public final android.widget.ImageView thermalImaging;
    public final android.widget.TextView time;
    public final android.widget.LinearLayout timeLayout;

    /**
     * The eighteen view parameters are in alphabetical order of field name, and
     * ActivityTemperatureMeasurementBindingImpl passes its slots in that same order. A subclass
     * that reorders them would put a view into the wrong field, or fail if the types differ.
     */
    protected ActivityTemperatureMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView appLogo, android.widget.TextView dateWeek, com.google.zxing.client.android.view.FaceView faceView, android.widget.TextView ipAddress, com.google.zxing.client.android.view.IrFaceView irFaceView, android.view.TextureView irSurfaceView, android.widget.ImageView networkStatus, android.widget.ImageView openDoorPassword, android.view.TextureView previewView, android.widget.ImageView printStatus, android.widget.ImageView screenSaver, android.widget.TextView screenSaverDate, android.widget.LinearLayout screenSaverDateTimeLayout, android.widget.TextView screenSaverTime, android.widget.LinearLayout statusLayout, android.widget.ImageView thermalImaging, android.widget.TextView time, android.widget.LinearLayout timeLayout) {
        // _localFieldCount is passed straight to the base class; the Impl passes 0, meaning no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.dateWeek = dateWeek;
        this.faceView = faceView;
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

    /**
     * With attachToRoot true the inflated views join root; otherwise root only provides layout
     * parameters.
     */
    public static ActivityTemperatureMeasurementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTemperatureMeasurementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if this layout resolves to a binding of this type; otherwise it
        // throws ClassCastException.
        return (ActivityTemperatureMeasurementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_temperature_measurement, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default binding component.
     */
    public static ActivityTemperatureMeasurementBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTemperatureMeasurementBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attaching, so the views come back detached without
        // parent layout parameters.
        return (ActivityTemperatureMeasurementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_temperature_measurement, null, false, bindingComponent);
    }
    /**
     * For a view tree from this layout that was inflated without data binding.
     */
    public static ActivityTemperatureMeasurementBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTemperatureMeasurementBinding bind(View view, Object bindingComponent) {
        // The layout id passed here decides which concrete binding the base bind builds for the
        // view.
        return (ActivityTemperatureMeasurementBinding)bind(bindingComponent, view, R.layout.activity_temperature_measurement);
    }
}
