/*
 * Concrete binding for the about-device screen. The constructor maps the inflated tree into a
 * 12-slot array and passes the seven texts up to the base class. It then creates four click
 * listeners numbered 1 to 4 and schedules a full binding pass. executeBindings attaches those
 * listeners when the full-pass flag is set. Each click comes back through
 * _internalCallbackOnClick, which calls the ViewClick method for that listener's number. Dirty
 * flags are only read or changed under synchronized(this), because setters and the binding pass
 * can run at different times.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

/**
 * Binds the about-device layout and sends clicks on its four tagged rows to the ViewClick
 * variable.
 */
public class ActivityAboutDeviceBindingImpl extends ActivityAboutDeviceBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 hold the root and the four tagged rows; the value texts follow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.faceSdkVersion, 5);
        sViewsWithIds.put(R.id.appVersionName, 6);
        sViewsWithIds.put(R.id.sysVersionName, 7);
        sViewsWithIds.put(R.id.romVersionName, 8);
        sViewsWithIds.put(R.id.devicesSn, 9);
        sViewsWithIds.put(R.id.wifiMac, 10);
        sViewsWithIds.put(R.id.ethernetMac, 11);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    // list of created listeners for runtime bindings
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityAboutDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, 0 to 11: the five tagged slots plus the seven ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAboutDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in alphabetical field order, so the slots appear
        // shuffled: appVersionName is slot 6, devicesSn 9, ethernetMac 11, faceSdkVersion 5. All
        // slots are TextViews, so a wrong index would bind the wrong text without any error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so it does not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        // Sets the full-pass flag, so the first executeBindings attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full pass that attaches the listeners; 0x1 marks a new ViewClick.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the viewClick id.
        if (8 == variableId) {
            // A null value passes the cast; a value of any other type throws ClassCastException.
            setViewClick((com.evrerio.face.devices.activity.AboutDeviceActivity.ViewClick) variable);
        }
        else {
            // Returns false for any id other than 8, so the caller knows this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(com.evrerio.face.devices.activity.AboutDeviceActivity.ViewClick ViewClick) {
        // The callbacks read mViewClick at click time, so no listener is reattached.
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Only 0x1 is set. executeBindings tests only 0x2, so this pass changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable viewClick property.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flag set during the pass for the next
            // pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags are 0x2, so the listeners are attached. After only
        // setViewClick they are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId mapping: 1 app version row, 2 system version row, 3 ROM row, 4 SN row.
        com.evrerio.face.devices.activity.AboutDeviceActivity.ViewClick viewClick = mViewClick;
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // The field is read once into a local, so a concurrent setViewClick(null) cannot null it
        // between this check and the call.
        viewClickJavaLangObjectNull = (viewClick) != (null);
        if (!viewClickJavaLangObjectNull) {
            // Clicks made before any ViewClick is set are ignored.
            return;
        }
        // Only ids 1 to 4 are created in the constructor; any other id falls through and does
        // nothing.
        switch(sourceId) {
            case 1: {
                viewClick.onAPPVersionLayout();
                break;
            }
            case 2: {
                viewClick.onSystemVersionLayout();
                break;
            }
            case 3: {
                viewClick.onYtTest();
                break;
            }
            case 4: {
                viewClick.onSn();
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
