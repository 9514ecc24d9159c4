/*
 * Connects the multi-root activity_take_picture layout to ActivityTakePictureBinding's eight
 * fields. mapBindings fills eight slots: 6 and 7 come from the id table, and slots 0 to 5 are
 * views whose lookup tags the constructor clears afterwards. The constructor then links the
 * binding to the roots and calls invalidateAll once. With no variables, rebinding only resets
 * mDirtyFlags.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;
import android.widget.Button;

import com.google.zxing.client.android.R;

public class ActivityTakePictureBindingImpl extends ActivityTakePictureBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 (fail) and 7 (success) are found by id; slots 0 to 5 are not listed and have
     * their tags cleared after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fail, 6);
        sViewsWithIds.put(R.id.success, 7);
    }

    public ActivityTakePictureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Eight slots, one more than the highest listed slot, 7.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTakePictureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // For example, slot 0 is the preview TextureView and slot 5 the Button, matching the
        // parent's previewView and takePicture parameters.
        super(bindingComponent, roots[0], 0
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.zxing.client.android.view.FaceView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[3]
            , (android.view.TextureView) bindings[1]
            , (android.view.TextureView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (Button) bindings[5]
            );
        // Clears the lookup tags of slots 0 to 5 now that the views are held in fields.
        this.buttonLayout.setTag(null);
        this.faceView.setTag(null);
        this.irFaceView.setTag(null);
        this.irSurfaceView.setTag(null);
        this.previewView.setTag(null);
        this.takePicture.setTag(null);
        setRootTag(roots);
        // Leaves a pending rebind, which hasPendingBindings reports until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id, although no variable exists to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock that invalidateAll uses; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
