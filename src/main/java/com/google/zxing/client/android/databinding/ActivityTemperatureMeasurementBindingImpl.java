/*
 * Connects the multi-root activity_temperature_measurement layout to the eighteen fields of
 * ActivityTemperatureMeasurementBinding. It also keeps two containers, a LinearLayout and a
 * FrameLayout, that only this class holds. mapBindings fills a twenty-slot array: slots 8 to 19
 * come from the id table, and slots 0 to 7 are views whose lookup tags are cleared afterwards. The
 * constructor then links the binding to the roots and calls invalidateAll once. With no variables,
 * a rebind only resets mDirtyFlags under the object lock.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityTemperatureMeasurementBindingImpl extends ActivityTemperatureMeasurementBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 8 through 19 only; the eight views in slots 0 to 7 are found another way, and
     * the constructor clears their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thermal_imaging, 8);
        sViewsWithIds.put(R.id.openDoorPassword, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.dateWeek, 11);
        sViewsWithIds.put(R.id.appLogo, 12);
        sViewsWithIds.put(R.id.screenSaver, 13);
        sViewsWithIds.put(R.id.screenSaverDateTimeLayout, 14);
        sViewsWithIds.put(R.id.screenSaverTime, 15);
        sViewsWithIds.put(R.id.screenSaverDate, 16);
        sViewsWithIds.put(R.id.ipAddress, 17);
        sViewsWithIds.put(R.id.printStatus, 18);
        sViewsWithIds.put(R.id.networkStatus, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView2;
    /**
     * Slots 2 and 6 have no matching parent parameter, so only these two fields hold them.
     */
    private final android.widget.FrameLayout mboundView6;

    public ActivityTemperatureMeasurementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Twenty slots, one more than the highest listed slot, 19.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTemperatureMeasurementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Casts each slot in the parent's parameter order. For example, bindings[12] is
        // R.id.appLogo as the first argument, and bindings[0] is the preview TextureView. A
        // mismatched slot would wire the wrong view or throw ClassCastException.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.zxing.client.android.view.FaceView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.google.zxing.client.android.view.IrFaceView) bindings[4]
            , (android.view.TextureView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.view.TextureView) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the lookup tags on slots 0 to 7 now that each view is held in a field.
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
        // Links the binding to every root, so a later bind on one of them returns this object.
        setRootTag(roots);
        // Leaves the binding dirty, so hasPendingBindings is true until executeBindings runs.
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
        // Returns true for any id although nothing is stored, so the result cannot be used to
        // reject an unknown variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag under the lock that invalidateAll writes with; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
