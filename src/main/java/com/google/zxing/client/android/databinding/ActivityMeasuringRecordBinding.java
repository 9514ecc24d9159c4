/*
 * Holds the five views of the activity_measuring_record layout (a TextView, three EditTexts and a
 * RecyclerView) and static factories that inflate that layout or wrap an already inflated view.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding with the layout id. The subclass supplies the
 * views through the protected constructor.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public abstract class ActivityMeasuringRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.widget.EditText endTime;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.EditText startTime;
    @NonNull
    public final android.widget.EditText userName;

    /**
     * The subclass passes the views already cast, in this order, and the final fields keep them
     * for the binding's life.
     */
    protected ActivityMeasuringRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView count
        , android.widget.EditText endTime
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.EditText startTime
        , android.widget.EditText userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.endTime = endTime;
        this.recyclerView = recyclerView;
        this.startTime = startTime;
        this.userName = userName;
    }
    @NonNull
    public static ActivityMeasuringRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<ActivityMeasuringRecordBinding>inflateInternal(inflater, R.layout.activity_measuring_record, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMeasuringRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree is neither attached nor given parent layout params.
        return android.databinding.ViewDataBinding.<ActivityMeasuringRecordBinding>inflateInternal(inflater, R.layout.activity_measuring_record, null, false, component);
    }
    @NonNull
    public static ActivityMeasuringRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasuringRecordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Relies on ViewDataBinding.bind returning the binding for activity_measuring_record; any
        // other type would fail the cast.
        return (ActivityMeasuringRecordBinding)bind(component, view, R.layout.activity_measuring_record);
    }
}
