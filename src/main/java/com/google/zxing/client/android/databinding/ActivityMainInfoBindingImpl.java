/*
 * Fills the activity_main_info binding. The constructor walks the view tree once, placing each
 * view with a listed id into a 12-slot array, then passes the slots to the parent in its parameter
 * order and marks the binding dirty. No data is bound, so a binding pass only clears the dirty
 * flags under this object's lock.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityMainInfoBindingImpl extends ActivityMainInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indexes; for example, R.id.banner1 maps to 1, so bindings[1]
        // becomes banner1. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner1, 1);
        sViewsWithIds.put(R.id.buttonLayout, 2);
        sViewsWithIds.put(R.id.previewFrame, 3);
        sViewsWithIds.put(R.id.preview_view, 4);
        sViewsWithIds.put(R.id.faceView, 5);
        sViewsWithIds.put(R.id.irSurfaceView, 6);
        sViewsWithIds.put(R.id.irFaceView, 7);
        sViewsWithIds.put(R.id.thermal_imaging, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.takePicture, 10);
        sViewsWithIds.put(R.id.runarun, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMainInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indexes 0 to 11; the highest index, 11, belongs to runarun.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pridelix.banner.HBanner) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.zxing.client.android.view.FaceView) bindings[5]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[7]
            , (android.view.TextureView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.TextureView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (com.evrerio.face.devices.view.ScrollTextView) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1, so hasPendingBindings
        // reports true until the first executeBindings runs.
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
        // Accepts any variable id without storing the value.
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
