/*
 * Concrete attendance-screen binding that finds each view in the inflated tree, passes them to the
 * abstract parent's fields and takes part in the library's rebind cycle. Views that carry layout
 * tags fill slots 0 to 8 of the bindings array, and views found by id through the sViewsWithIds
 * table fill slots 9 to 30. The layout has no variables or expressions, so the dirty flags only
 * record that a rebind was requested, and executeBindings has nothing to write to the views.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityModeAttendancetBindingImpl extends ActivityModeAttendancetBinding  {

    /**
     * No included layouts, so mapBindings resolves every view of this tree directly.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 8 are not listed because
        // those views are found through their layout tags.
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
        sViewsWithIds.put(R.id.user_head, 21);
        sViewsWithIds.put(R.id.userName, 22);
        sViewsWithIds.put(R.id.userCode, 23);
        sViewsWithIds.put(R.id.button1, 24);
        sViewsWithIds.put(R.id.button3, 25);
        sViewsWithIds.put(R.id.button5, 26);
        sViewsWithIds.put(R.id.button2, 27);
        sViewsWithIds.put(R.id.button4, 28);
        sViewsWithIds.put(R.id.button6, 29);
        sViewsWithIds.put(R.id.openDoor, 30);
    }
    /**
     * Tagged container views with no public field, kept here so that their lookup tags can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView6;

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout yields several root views, and mapBindings scans all of them to fill 31 slots,
     * indexes 0 to 30, which the private constructor then casts.
     */
    public ActivityModeAttendancetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must match the id table and the layout tags. For example, appLogo is read from
     * slot 13 because R.id.appLogo maps to 13, and previewView is read from slot 0 through its
     * tag. A mismatch throws ClassCastException.
     */
    private ActivityModeAttendancetBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[29]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.google.zxing.client.android.view.FaceView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[4]
            , (android.view.TextureView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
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
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Each view mapped from a layout tag (slots 0 to 8) has its tag reset to null once it has
        // been found.
        this.clockInLayout.setTag(null);
        this.faceView.setTag(null);
        this.irFaceView.setTag(null);
        this.irSurfaceView.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.previewView.setTag(null);
        this.statusLayout.setTag(null);
        this.timeLayout.setTag(null);
        // Stores this binding on the root views so that a later lookup on those views returns this
        // same instance.
        setRootTag(views);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single flag 0x1 under the lock, which keeps the flags consistent with concurrent
     * readers, and then asks the base class to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and true is returned for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so field changes never trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock, because with no expressions there is nothing to write
     * to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
