/*
 * Connects the alcohol-mode layout's views to the fields of its abstract binding. The public
 * constructor takes an array of root views and maps them into 21 slots. Slots 9–20 are found by id
 * through the static table, while slots 0–8 have no entry there and are located by their binding
 * tags. The private constructor passes the slots to the superclass, keeps two containers the
 * superclass has no fields for, and clears each tagged view's tag. With no variables, the dirty
 * flag only records whether a rebind is pending.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityAlcoholModeBindingImpl extends ActivityAlcoholModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 9 because slots 0–8 are taken by tagged views.
        sViewsWithIds.put(R.id.thermal_imaging, 9);
        sViewsWithIds.put(R.id.openDoorPassword, 10);
        sViewsWithIds.put(R.id.time, 11);
        sViewsWithIds.put(R.id.dateWeek, 12);
        sViewsWithIds.put(R.id.appLogo, 13);
        sViewsWithIds.put(R.id.screenSaver, 14);
        sViewsWithIds.put(R.id.screenSaverDateTimeLayout, 15);
        sViewsWithIds.put(R.id.screenSaverTime, 16);
        sViewsWithIds.put(R.id.screenSaverDate, 17);
        sViewsWithIds.put(R.id.ipAddress, 18);
        sViewsWithIds.put(R.id.printStatus, 19);
        sViewsWithIds.put(R.id.networkStatus, 20);
    }
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityAlcoholModeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 21 is the total slot count: nine tagged views plus twelve ids.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAlcoholModeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's main root. Slots follow the superclass parameter order,
        // for example previewView is slot 0 and irSurfaceView is slot 1.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.zxing.client.android.view.FaceView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[4]
            , (android.view.TextureView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.view.TextureView) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Every view in slots 0–8 was found through its tag, and resetting that tag to null leaves
        // it free for other use.
        this.faceView.setTag(null);
        this.fragmentLayout.setTag(null);
        this.irFaceView.setTag(null);
        this.irSurfaceView.setTag(null);
        // Slots 2 and 6 are kept here because the superclass declares no field for them.
        this.innerLayout = (android.widget.LinearLayout) bindings[2];
        this.innerLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[6];
        this.frameLayout.setTag(null);
        this.previewView.setTag(null);
        this.statusLayout.setTag(null);
        this.timeLayout.setTag(null);
        // Records this binding on every root, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a rebind as pending, and executeBindings resets it to 0.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so any id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
