/*
 * Binds the open-door password layout: both the clean and confirm buttons forward to a single
 * onViewClick method on the stored activity, which receives the clicked view. The constructor maps
 * four slots, tags the buttons, creates two callbacks with source ids 1 and 2, and calls
 * invalidateAll. executeBindings takes the dirty bits under the lock. Only bit 0x2, set by
 * invalidateAll, installs the listeners; bit 0x1 from setViewClick triggers a pass that changes no
 * view.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

public class ActivitySettingsOpenDoorPwdBindingImpl extends ActivitySettingsOpenDoorPwdBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // editText has no binding tag of its own, so it is found by its id and placed in slot 3;
        // slots 1 and 2 hold clean and confirm.
        sViewsWithIds.put(com.google.zxing.client.android.R.id.edit_text, 3);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;

    public ActivitySettingsOpenDoorPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsOpenDoorPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.clean.setTag("i18n");
        this.confirm.setTag("i18n");
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 goes to clean and id 2 to confirm. The ids only choose the switch branch, since
        // both branches make the same call.
        mCallback28 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags collapse to 0x2, replacing the all-ones initial value, so the first
                // pass after construction installs both listeners.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable recognised; a value that is not the password activity fails
        // the cast, and other ids return false.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity viewClick = mViewClick;
        // For example, with flags 0x2 after construction both listeners are set; a later
        // setViewClick leaves only 0x1, which fails this test.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clean.setOnClickListener(mCallback28);
            this.confirm.setOnClickListener(mCallback29);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Both cases pass callbackArg_0, the clicked button, so onViewClick must tell clean
            // and confirm apart by the view it receives; a null activity drops the click.
            case 1: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsOpenDoorPasswordActivity viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
