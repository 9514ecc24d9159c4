/*
 * Declares the views of the activity_measuring_detailed layout together with two bindable
 * variables, a CurrentRecord and a MeasuringDetailedActivity.ViewClick. It also provides static
 * factories that inflate or wrap that layout. The setters are abstract, so the concrete subclass
 * decides what each assignment triggers. The getters here just return the protected fields that
 * those setters write.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrerio.face.devices.activity.MeasuringDetailedActivity;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.google.zxing.client.android.R;

public abstract class ActivityMeasuringDetailedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView alcoholResult;
    @NonNull
    public final android.widget.TextView confirmBy;
    @NonNull
    public final android.widget.TextView dateTime;
    @NonNull
    public final android.widget.Button delete;
    @NonNull
    public final android.widget.ImageView faceView;
    @NonNull
    public final android.widget.TextView licensePlate;
    @NonNull
    public final android.widget.TextView temp;
    @NonNull
    public final android.widget.TextView userCode;
    @NonNull
    public final android.widget.TextView userName;
    // variables
    @Bindable
    protected CurrentRecord mRecord;
    /**
     * The subclass's click callback reads this at click time instead of capturing it in the
     * listener, so replacing it takes effect on the next click.
     */
    @Bindable
    protected MeasuringDetailedActivity.ViewClick mViewClick;

    /**
     * Views arrive already cast, in this parameter order, and stay fixed for the binding's life
     * because the fields are final.
     */
    protected ActivityMeasuringDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView alcoholResult
        , android.widget.TextView confirmBy
        , android.widget.TextView dateTime
        , android.widget.Button delete
        , android.widget.ImageView faceView
        , android.widget.TextView licensePlate
        , android.widget.TextView temp
        , android.widget.TextView userCode
        , android.widget.TextView userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alcoholResult = alcoholResult;
        this.confirmBy = confirmBy;
        this.dateTime = dateTime;
        this.delete = delete;
        this.faceView = faceView;
        this.licensePlate = licensePlate;
        this.temp = temp;
        this.userCode = userCode;
        this.userName = userName;
    }
    /**
     * The subclass routes variable id 3 here from setVariable.
     */
    public abstract void setRecord(@Nullable CurrentRecord Record);
    /**
     * Returns null until setRecord has been called, since the field starts as null.
     */
    @Nullable
    public CurrentRecord getRecord() {
        return mRecord;
    }
    /**
     * The subclass routes variable id 8 here, sets a dirty bit, notifies property 8 and requests a
     * rebind.
     */
    public abstract void setViewClick(@Nullable MeasuringDetailedActivity.ViewClick ViewClick);
    @Nullable
    public MeasuringDetailedActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivityMeasuringDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<ActivityMeasuringDetailedBinding>inflateInternal(inflater, R.layout.activity_measuring_detailed, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMeasuringDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return android.databinding.ViewDataBinding.<ActivityMeasuringDetailedBinding>inflateInternal(inflater, R.layout.activity_measuring_detailed, null, false, component);
    }
    @NonNull
    public static ActivityMeasuringDetailedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringDetailedBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Relies on ViewDataBinding.bind returning the binding built for
        // activity_measuring_detailed; any other type would fail the cast.
        return (ActivityMeasuringDetailedBinding)bind(component, view, R.layout.activity_measuring_detailed);
    }
}
