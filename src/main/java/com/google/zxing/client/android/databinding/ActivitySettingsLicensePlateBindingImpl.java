/*
 * Wires the license plate layout's save and delete buttons to whatever handler mViewClick holds at
 * the moment of the click. The constructor collects the views through mapBindings, sets their tags
 * and creates two click callbacks. It then calls invalidateAll, which sets bit 0x2 and schedules a
 * rebind. executeBindings later takes mDirtyFlags under the object lock and installs the listeners
 * only when bit 0x2 is set. Setting a handler raises only bit 0x1, because each click reads
 * mViewClick afresh instead of capturing it.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

public class ActivitySettingsLicensePlateBindingImpl extends ActivitySettingsLicensePlateBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.google.zxing.client.android.R.id.keyword, 3);
        sViewsWithIds.put(com.google.zxing.client.android.R.id.recyclerView, 4);
        sViewsWithIds.put(com.google.zxing.client.android.R.id.selectCount, 5);
        sViewsWithIds.put(com.google.zxing.client.android.R.id.checkBox, 6);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;

    public ActivitySettingsLicensePlateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are seven slots: 0 is the root LinearLayout, 1 and 2 hold the save and delete
        // buttons, and 3 to 6 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsLicensePlateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.deleteSelect.setTag("i18n");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag("i18n");
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick: id 1 ends
        // up on save and id 2 on deleteSelect.
        mCallback30 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them. The all-ones initial value and
                // any earlier bits collapse to 0x2, the one bit that rewires both listeners.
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
        // Only variable id 8 is accepted, the same id that setViewClick announces. Any other id
        // returns false and changes nothing. A value of the wrong type fails the cast with
        // ClassCastException.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings do nothing. For example, 0x1 & 0x2 is 0, so no
            // listener is reset, yet the new handler still takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by a setter during this
            // pass trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick viewClick = mViewClick;
        if ((dirtyFlags & 0x2L) != 0) {
            this.deleteSelect.setOnClickListener(mCallback31);
            this.save.setOnClickListener(mCallback30);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the save button; if no handler is set, the click is simply dropped.
            case 1: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onSave();
                }
                break;
            }
            case 2: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsLicensePlateManagerActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onDelete();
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
