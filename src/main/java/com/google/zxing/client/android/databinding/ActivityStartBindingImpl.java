/*
 * Connects the single-root activity_start layout to ActivityStartBinding's seven view fields, plus
 * the RelativeLayout root that only this class keeps. mapBindings fills an eight-slot array in
 * which slots 1 to 7 come from the id table and slot 0 is the root. After the root's tag is
 * cleared, invalidateAll runs once. With no variables to bind, the class only tracks a dirty flag.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityStartBindingImpl extends ActivityStartBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 7 are found by id; slot 0 is not listed and is the root, whose tag is
     * cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_logo, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.activeResult, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.percentage, 6);
        sViewsWithIds.put(R.id.version, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the highest listed slot is 7, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent's parameter order. For example, bindings[4] is R.id.activeResult,
        // passed as the first view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding to the root so a later bind on it returns this object.
        setRootTag(root);
        // Leaves the binding dirty until the first executeBindings call clears it.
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
        // Accepts any id and reports success, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work done on rebind is resetting the flag under the lock shared with
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
