/*
 * Binds the views of a screen that has no bound data. The constructor maps the inflated view tree
 * into a 17-slot array, hands the typed views to the parent class, and marks the binding dirty.
 * The dirty flags are guarded by this object's lock: invalidateAll sets them and asks for a
 * rebind, hasPendingBindings reports them, and executeBindings clears them without updating any
 * view.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityLargeScreentTempBindingImpl extends ActivityLargeScreentTempBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root, and slot 1
        // has no entry here, so that view (takePicture) is found through its layout tag rather
        // than its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTime, 2);
        sViewsWithIds.put(R.id.preview_view, 3);
        sViewsWithIds.put(R.id.faceView, 4);
        sViewsWithIds.put(R.id.irSurfaceView, 5);
        sViewsWithIds.put(R.id.irFaceView, 6);
        sViewsWithIds.put(R.id.thermal_imaging, 7);
        sViewsWithIds.put(R.id.barChar, 8);
        sViewsWithIds.put(R.id.toDayLayout, 9);
        sViewsWithIds.put(R.id.todayCountTitle, 10);
        sViewsWithIds.put(R.id.toDayCount, 11);
        sViewsWithIds.put(R.id.toDayErrorCount, 12);
        sViewsWithIds.put(R.id.sunLayout, 13);
        sViewsWithIds.put(R.id.cumulativeCount, 14);
        sViewsWithIds.put(R.id.normalRecyclerView, 15);
        sViewsWithIds.put(R.id.abnormalRecyclerView, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLargeScreentTempBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots rather than a single view. 17 is the slot count, one more than
        // the highest index used, which is 16 for abnormalRecyclerView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLargeScreentTempBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (com.github.mikephil.charting.charts.BarChart) bindings[8]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.google.zxing.client.android.view.FaceView) bindings[4]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[6]
            , (android.view.TextureView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.view.TextureView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[11]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root and takePicture carried the tags that mapBindings used to find them, and this
        // step sets both tags to null.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePicture.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1 and
        // schedules the first binding pass, so hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
