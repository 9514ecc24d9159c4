/*
 * Declares the views and bindable variables of the attendance settings layout: three pairs of
 * start and end time fields, three row layouts, a work-shift label and a save button. The
 * variables are a click handler, a DevicesConfig and three WorkShift values. Each variable has a
 * getter here and an abstract setter that a concrete binding implements. Static inflate and bind
 * overloads reach the data binding library with the activity_settings_attendance layout and cast
 * the result to this type. Overloads that take a component are deprecated; the rest use the
 * library's default component.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsAttendanceActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.WorkShift;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsAttendanceBinding extends ViewDataBinding {

    /**
     * The numbered fields form three sets, startTimeN, endTimeN and workShiftLayoutN, for N from 1
     * to 3.
     */
    @NonNull
    public final EditText endTime1;
    @NonNull
    public final EditText endTime2;
    @NonNull
    public final EditText endTime3;
    @NonNull
    public final Button save;
    @NonNull
    public final EditText startTime1;
    @NonNull
    public final EditText startTime2;
    @NonNull
    public final EditText startTime3;
    @NonNull
    public final TextView workShift;
    @NonNull
    public final LinearLayout workShiftLayout1;
    @NonNull
    public final LinearLayout workShiftLayout2;
    @NonNull
    public final LinearLayout workShiftLayout3;
    /**
     * Each bindable variable is null until its setter runs, and each getter returns the stored
     * reference.
     */
    @Bindable
    protected SettingsAttendanceActivity.ViewClick mViewClick;
    @Bindable
    protected DevicesConfig mConfig;
    @Bindable
    protected WorkShift mTime1;
    @Bindable
    protected WorkShift mTime2;
    @Bindable
    protected WorkShift mTime3;

    /**
     * Parameters follow the fields' alphabetical order, and several share the type EditText, so a
     * view passed out of order still compiles but lands in the wrong field.
     */
    protected ActivitySettingsAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText endTime1, EditText endTime2, EditText endTime3, Button save, EditText startTime1, EditText startTime2, EditText startTime3, TextView workShift, LinearLayout workShiftLayout1, LinearLayout workShiftLayout2, LinearLayout workShiftLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTime1 = endTime1;
        this.endTime2 = endTime2;
        this.endTime3 = endTime3;
        this.save = save;
        this.startTime1 = startTime1;
        this.startTime2 = startTime2;
        this.startTime3 = startTime3;
        this.workShift = workShift;
        this.workShiftLayout1 = workShiftLayout1;
        this.workShiftLayout2 = workShiftLayout2;
        this.workShiftLayout3 = workShiftLayout3;
    }

    public abstract void setViewClick(@Nullable SettingsAttendanceActivity.ViewClick viewClick);

    @Nullable
    public SettingsAttendanceActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    public abstract void setConfig(@Nullable DevicesConfig config);

    @Nullable
    public DevicesConfig getConfig() {
        return mConfig;
    }

    /**
     * The three shift setters are abstract, so the subclass decides how a change reaches the
     * views.
     */
    public abstract void setTime1(@Nullable WorkShift time1);

    @Nullable
    public WorkShift getTime1() {
        return mTime1;
    }

    public abstract void setTime2(@Nullable WorkShift time2);

    @Nullable
    public WorkShift getTime2() {
        return mTime2;
    }

    public abstract void setTime3(@Nullable WorkShift time3);

    @Nullable
    public WorkShift getTime3() {
        return mTime3;
    }

    @NonNull
    public static ActivitySettingsAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return (ActivitySettingsAttendanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_attendance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingsAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and returns a detached view.
        return (ActivitySettingsAttendanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_attendance, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySettingsAttendanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsAttendanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_settings_attendance.
        return (ActivitySettingsAttendanceBinding)bind(bindingComponent, view, R.layout.activity_settings_attendance);
    }
}
