/*
 * Ties a settings layout to a SettingsCarManagerActivity.ViewClick handler. The constructor fills
 * a seven-slot view array, creates two click listeners and marks the binding dirty.
 * executeBindings then attaches those listeners to the save and deleteSelect buttons. Each click
 * comes back through _internalCallbackOnClick, which calls onSave or onDelete on whatever handler
 * setViewClick stored last. The dirty flags, changed only under a lock on this instance, carry
 * changes from the setters into executeBindings.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

import com.google.zxing.client.android.R;

public class ActivitySettingsCarManagerBindingImpl extends ActivitySettingsCarManagerBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 to 6 are keyed by view id here; slots 0 to 2, the root and the two buttons,
        // have no entry in this table.
        sViewsWithIds.put(R.id.keyword, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.selectCount, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback26;

    public ActivitySettingsCarManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 must exceed the highest slot used, 6, or the array would be too short for
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsCarManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the parent constructor takes its views, so slot numbers and
        // parameter positions must stay in step.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Both buttons get the literal tag "i18n", while the root's tag is cleared.
        this.deleteSelect.setTag("i18n");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback27 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        // Source id 1 routes to onSave and id 2 to onDelete in _internalCallbackOnClick.
        mCallback26 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; assigning here rather than ORing leaves
                // only bit 0x2, the one executeBindings tests before attaching listeners.
                mDirtyFlags = 0x2L;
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
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsCarManagerActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(com.evrerio.face.devices.activity.SettingsCarManagerActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new handler causes no view work; it
            // takes effect because the click callback reads mViewClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the parent got a count of 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setter running during
            // binding sets fresh bits and gets its own later pass.
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.SettingsCarManagerActivity.ViewClick viewClick = mViewClick;
        // The listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.deleteSelect.setOnClickListener(mCallback27);
            this.save.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // viewClick
        com.evrerio.face.devices.activity.SettingsCarManagerActivity.ViewClick viewClick = mViewClick;



        viewClickJavaLangObjectNull = (viewClick) != (null);
        // A click before any handler is set, or after it is set to null, does nothing.
        if (viewClickJavaLangObjectNull) {




            switch(sourceId) {
                case 2: {
                    viewClick.onDelete();
                    break;
                }
                case 1: {
                    viewClick.onSave();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
