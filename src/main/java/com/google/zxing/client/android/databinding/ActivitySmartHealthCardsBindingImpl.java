/*
 * Connects the views of a multi-root screen layout to the fields of
 * ActivitySmartHealthCardsBinding, and keeps two container views that only this class holds. The
 * constructor first has mapBindings fill a 29-slot array from the roots, then casts each slot into
 * the parent constructor, then clears the lookup tags and calls invalidateAll once. The class
 * binds no variables, so its only state is mDirtyFlags. invalidateAll sets that flag under the
 * object lock, hasPendingBindings reads it, and executeBindings clears it without touching any
 * view.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

import com.google.zxing.client.android.R;

public class ActivitySmartHealthCardsBindingImpl extends ActivitySmartHealthCardsBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for mapBindings, covering slots 9 through
     * 28. Slots 0 through 8 are not listed here; those are exactly the views whose tags the
     * constructor clears after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.immunizationInfoLayout, 27);
        sViewsWithIds.put(R.id.immunizationCompletedCount, 28);
    }
    // views
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView2 and mboundView6 come from slots 2 and 6; the parent constructor has no parameter
     * for them, so only this class keeps them.
     */
    private final android.widget.FrameLayout mboundView6;

    public ActivitySmartHealthCardsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // The 29 is the length of the bindings array and must exceed the highest slot in
        // sViewsWithIds, which is 28, or mapping that view would index past the end.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 29, sIncludes, sViewsWithIds));
    }
    private ActivitySmartHealthCardsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each argument is cast from a fixed slot in the parent's parameter order. For example,
        // bindings[13] is the view registered as R.id.appLogo. A slot that does not match its
        // parameter's position or type would throw ClassCastException or wire the wrong view.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.zxing.client.android.view.FaceView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.support.v7.widget.CardView) bindings[27]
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
        // Clears the tags used to find slots 0 to 8, since the lookup is done and the views now
        // sit in fields.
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
        // Links the binding to every root, so a later bind on one of these views returns this
        // object.
        setRootTag(roots);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings has nothing to recompute; any
                // nonzero value just means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this also reports pending work before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, even though this binding has no variables, so a caller cannot
        // use the result to detect an unknown id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed up is 0), so no change
        // ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll writes it with, so a rebind
            // request is not half-seen across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
