/*
 * Gives typed access to the five views of the attendance-bill layout: three text inputs, a
 * RecyclerView and a count label. The inflate and bind overloads all go through ViewDataBinding
 * with R.layout.activity_attendance_bill. When no component is given, they default to
 * DataBindingUtil.getDefaultComponent(). The constructor fixes each view once in a final field.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.R;

public abstract class ActivityAttendanceBillBinding extends ViewDataBinding {
    @NonNull
    public final TextView count;
    @NonNull
    public final EditText endTime;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText startTime;
    @NonNull
    public final EditText userName;

    /**
     * Three parameters are EditText, so a subclass must keep this order (count, endTime,
     * recyclerView, startTime, userName), or the inputs swap without a compile error.
     */
    protected ActivityAttendanceBillBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView count
        , EditText endTime
        , RecyclerView recyclerView
        , EditText startTime
        , EditText userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.endTime = endTime;
        this.recyclerView = recyclerView;
        this.startTime = startTime;
        this.userName = userName;
    }
    @NonNull
    public static ActivityAttendanceBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAttendanceBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root, while false only borrows root's
        // layout params.
        return (ActivityAttendanceBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_attendance_bill, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAttendanceBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached tree that has no parent.
        return (ActivityAttendanceBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_attendance_bill, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAttendanceBillBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from this layout.
        return (ActivityAttendanceBillBinding)bind(bindingComponent, view, R.layout.activity_attendance_bill);
    }
}
