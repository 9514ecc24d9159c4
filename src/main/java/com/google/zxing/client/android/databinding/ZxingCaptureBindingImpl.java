/*
 * Binds the capture layout, whose content is an array of root views rather than a single root.
 * mapBindings scans every root into a 5-slot array, roots[0] becomes the superclass root, and
 * setRootTag links the binding to each root. No variables are bound, so the dirty flag only marks
 * one pending executeBindings pass, which clears it.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ZxingCaptureBindingImpl extends ZxingCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: no included layouts and no id-only views, so mapBindings finds all
        // five views by its own scan of the roots.
        sViewsWithIds = null;
    }

    public ZxingCaptureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ZxingCaptureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order: previewView is slot 0, irSurfaceView 1,
        // faceView 2, irFaceView 3 and takePicture 4.
        super(bindingComponent, roots[0], 0
            , (com.google.zxing.client.android.view.FaceView) bindings[2]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[3]
            , (android.view.TextureView) bindings[1]
            , (android.view.TextureView) bindings[0]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tag on each of the five bound views once it has been mapped.
        this.faceView.setTag(null);
        this.irFaceView.setTag(null);
        this.irSurfaceView.setTag(null);
        this.previewView.setTag(null);
        this.takePicture.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it marks the single pass that executeBindings clears.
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
            // There is nothing to evaluate, so the pass only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
