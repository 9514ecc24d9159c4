/*
 * Concrete binding for the change password layout: it maps the ScrollView root to slot 0 and four
 * views found by id to slots 1 to 4, then passes those four to the superclass. With no variables
 * or watched fields, a binding pass only clears the dirty flag.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots: oldPwd 1, newPwd 2, newPwd2 3, save 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.oldPwd, 1);
        sViewsWithIds.put(R.id.newPwd, 2);
        sViewsWithIds.put(R.id.newPwd2, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: newPwd is slot 2,
        // newPwd2 slot 3, oldPwd slot 1 and save slot 4, so any change to the slot map must be
        // matched here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding as pending; executeBindings then only clears the flag.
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
        boolean variableSet = true;
            // Returns true for any id and keeps no value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
