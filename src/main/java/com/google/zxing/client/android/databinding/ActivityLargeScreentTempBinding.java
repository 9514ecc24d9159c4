/*
 * Declares typed handles to the views of activity_large_screent_temp and the static inflate and
 * bind calls that produce them. Besides platform widgets, the layout holds two RecyclerViews and a
 * BarChart from com.github.mikephil.charting. It also holds three RollingTextView counters, two
 * TextureViews, and this app's FaceView and IrFaceView. Each view is exposed as a public final
 * field assigned once by the protected constructor. As in the other bindings, the overloads
 * without a component argument forward DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;
import com.yy.mobile.rollingtextview.RollingTextView;

public abstract class ActivityLargeScreentTempBinding extends ViewDataBinding {
    /**
     * abnormalRecyclerView and normalRecyclerView are separate lists, and neither shows rows until
     * it has its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView abnormalRecyclerView;
    @NonNull
    public final BarChart barChar;
    /**
     * cumulativeCount, toDayCount and toDayErrorCount all share the RollingTextView type from
     * com.yy.mobile.rollingtextview.
     */
    @NonNull
    public final RollingTextView cumulativeCount;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final FaceView faceView;
    @NonNull
    public final IrFaceView irFaceView;
    @NonNull
    public final TextureView irSurfaceView;
    @NonNull
    public final RecyclerView normalRecyclerView;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final LinearLayout sunLayout;
    @NonNull
    public final Button takePicture;
    @NonNull
    public final ImageView thermalImaging;
    @NonNull
    public final RollingTextView toDayCount;
    @NonNull
    public final RollingTextView toDayErrorCount;
    @NonNull
    public final LinearLayout toDayLayout;
    @NonNull
    public final TextView todayCountTitle;
    /**
     * Arguments follow alphabetical field order and are stored without checks; a subclass passing
     * same-typed views, such as the two RecyclerViews or three counters, in another order would
     * bind the wrong views without any cast failing.
     */
    protected ActivityLargeScreentTempBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView abnormalRecyclerView, BarChart barChar, RollingTextView cumulativeCount,
            TextView dateTime, FaceView faceView, IrFaceView irFaceView, TextureView irSurfaceView,
            RecyclerView normalRecyclerView, TextureView previewView, LinearLayout sunLayout,
            Button takePicture, ImageView thermalImaging, RollingTextView toDayCount,
            RollingTextView toDayErrorCount, LinearLayout toDayLayout, TextView todayCountTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abnormalRecyclerView = abnormalRecyclerView;
        this.barChar = barChar;
        this.cumulativeCount = cumulativeCount;
        this.dateTime = dateTime;
        this.faceView = faceView;
        this.irFaceView = irFaceView;
        this.irSurfaceView = irSurfaceView;
        this.normalRecyclerView = normalRecyclerView;
        this.previewView = previewView;
        this.sunLayout = sunLayout;
        this.takePicture = takePicture;
        this.thermalImaging = thermalImaging;
        this.toDayCount = toDayCount;
        this.toDayErrorCount = toDayErrorCount;
        this.toDayLayout = toDayLayout;
        this.todayCountTitle = todayCountTitle;
    }

    @NonNull
    public static ActivityLargeScreentTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLargeScreentTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_large_screent_temp and returns the binding
        // made for it, cast to this type.
        return ViewDataBinding.<ActivityLargeScreentTempBinding>inflateInternal(inflater, R.layout.activity_large_screent_temp, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLargeScreentTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLargeScreentTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return ViewDataBinding.<ActivityLargeScreentTempBinding>inflateInternal(inflater, R.layout.activity_large_screent_temp, null, false, component);
    }
    public static ActivityLargeScreentTempBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLargeScreentTempBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_large_screent_temp.
        return (ActivityLargeScreentTempBinding)bind(component, view, R.layout.activity_large_screent_temp);
    }
}
