/*
 * Concrete binding for activity_health_code whose layout yields several root views instead of one.
 * The constructor maps all roots into a 27-slot array and passes the typed views to
 * ActivityHealthCodeBinding, with roots[0] as the main root. It then clears the tags on the tagged
 * views and registers the binding on every root. No variables or expressions exist here, so the
 * dirty-flag cycle only records that one binding pass is owed, and executeBindings clears that
 * record without touching any view.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityHealthCodeBindingImpl extends ActivityHealthCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id fill slots 9 to 26; slots 0 to 8 hold the views located by
        // tag, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.tempView, 22);
        sViewsWithIds.put(R.id.qrcode, 23);
        sViewsWithIds.put(R.id.name, 24);
        sViewsWithIds.put(R.id.id, 25);
        sViewsWithIds.put(R.id.scanDateTime, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Held only here because the parent class has no field for it; it and the LinearLayout above
     * come from slots 6 and 2.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;

    public ActivityHealthCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings searches every root and returns 27 slots, indexes 0 to 26.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHealthCodeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the binding's root view; the casts follow the parent's
        // alphabetical parameter order, so slot numbers are not in sequence and must be kept
        // matched to each parameter.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.zxing.client.android.view.FaceView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[4]
            , (android.view.TextureView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.view.TextureView) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            );
        this.faceView.setTag(null);
        this.healthLayout.setTag(null);
        this.irFaceView.setTag(null);
        this.irSurfaceView.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.previewView.setTag(null);
        this.statusLayout.setTag(null);
        this.timeLayout.setTag(null);
        // Registers this binding on every root, so bind finds it from any of them.
        setRootTag(roots);
        // Replaces the all-ones initial flags with 0x1 and schedules the single pass.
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
        // Stores nothing and returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; hasPendingBindings then returns
            // false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
