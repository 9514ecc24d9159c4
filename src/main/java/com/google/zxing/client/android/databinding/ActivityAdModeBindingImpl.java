/*
 * Binds the ad-mode screen's views to typed references. A static table maps seventeen view ids to
 * slots 1–17 of an 18-slot array, and the public constructor fills that array by walking the root
 * view. The private constructor hands the slots to the superclass and keeps slot 0 as the root
 * frame layout. No variables or observed fields exist, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only marks and clears state and never writes to a view.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityAdModeBindingImpl extends ActivityAdModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value means the layout has no included sub-layouts to bind.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is left for the
        // root, which is why the array size passed below is 18.
        sViewsWithIds.put(R.id.banner1, 1);
        sViewsWithIds.put(R.id.previewFrame, 2);
        sViewsWithIds.put(R.id.preview_view, 3);
        sViewsWithIds.put(R.id.faceView, 4);
        sViewsWithIds.put(R.id.irSurfaceView, 5);
        sViewsWithIds.put(R.id.irFaceView, 6);
        sViewsWithIds.put(R.id.thermal_imaging, 7);
        sViewsWithIds.put(R.id.openDoorPassword, 8);
        sViewsWithIds.put(R.id.appLogo, 9);
        sViewsWithIds.put(R.id.runarun, 10);
        sViewsWithIds.put(R.id.timeLayout, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.dateWeek, 13);
        sViewsWithIds.put(R.id.statusLayout, 14);
        sViewsWithIds.put(R.id.ipAddress, 15);
        sViewsWithIds.put(R.id.printStatus, 16);
        sViewsWithIds.put(R.id.networkStatus, 17);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityAdModeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns 18 entries, indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAdModeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which matches onFieldChange watching
        // nothing. Slots go in the order the superclass constructor declares its views, not in
        // slot order, so slot 9 (appLogo) comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.pridelix.banner.HBanner) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.google.zxing.client.android.view.FaceView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[6]
            , (android.view.TextureView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.TextureView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (com.evrerio.face.devices.view.ScrollTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root was located during mapping, and clearing its tag frees it. setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and 1 marks a rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist, so nothing is stored and every id, known or not, yields
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag without touching any view, since nothing here has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
