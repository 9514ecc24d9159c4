/*
 * Resolves the attendance-bill views by id into a six-slot array. Slot 0 is the root linear layout
 * and slots 1–5 are the inputs, list and count, all of which are passed to the superclass. No
 * variables or observed fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty flag.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityAttendanceBillBindingImpl extends ActivityAttendanceBillBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1–5, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.userName, 1);
        sViewsWithIds.put(R.id.startTime, 2);
        sViewsWithIds.put(R.id.endTime, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.count, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAttendanceBillBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAttendanceBillBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are given in the superclass's parameter order, so slot 5 (count) comes first and
        // slot 1 (userName) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root was found by its tag during mapping, and clearing the tag frees it before
        // setRootTag records this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 means a rebind is pending until executeBindings resets it to 0.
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
            // With no variables, every id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state only, since no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
