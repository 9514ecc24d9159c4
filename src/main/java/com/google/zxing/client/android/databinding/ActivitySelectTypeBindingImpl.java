/*
 * Binds the app-type selection layout and turns clicks on its two rows and two check boxes into
 * calls on a SelectAppTypeActivity.ViewClick handler. The constructor maps the view tree into a
 * seven-slot array, clears the tags of the bound views and creates four click callbacks with ids 1
 * to 4. invalidateAll and setViewClick set dirty bits under the object lock and request a rebind.
 * executeBindings clears the bits and attaches all four callbacks when bit 0x2 is set. At click
 * time the callback id picks the handler method, and the handler is read then, so changing it
 * needs no rebind.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SelectAppTypeActivity;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySelectTypeBindingImpl extends ActivitySelectTypeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two titles are found by id; the casts below show that slots 0 to 4 hold the
        // root, standAlone, checkBox1, networking and checkBox2.
        sViewsWithIds.put(R.id.title1, 5);
        sViewsWithIds.put(R.id.title2, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.networking.setTag(null);
        this.standAlone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 3);
        mCallback35 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one that makes executeBindings attach the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 8, the viewClick variable, is accepted; other ids return false and store
            // nothing.
            if (8 == variableId) {
                setViewClick((SelectAppTypeActivity.ViewClick) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable SelectAppTypeActivity.ViewClick viewClick) {
        this.mViewClick = viewClick;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so a new handler does not reattach the
            // listeners; each callback reads mViewClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so flags raised while listeners are
            // being attached cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectAppTypeActivity.ViewClick viewClick = mViewClick;
        if ((dirtyFlags & 0x2L) != 0) {

            // For example, after invalidateAll the flags are 0x2, 0x2 & 0x2 is nonzero and all
            // four listeners are set; after only setViewClick the flags are 0x1 and none are set.
            this.checkBox1.setOnClickListener(mCallback33);
            this.checkBox2.setOnClickListener(mCallback35);
            this.networking.setOnClickListener(mCallback34);
            this.standAlone.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    private final OnClickListener mCallback34;
    private final OnClickListener mCallback35;
    private final OnClickListener mCallback32;
    private final OnClickListener mCallback33;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // viewClick
        SelectAppTypeActivity.ViewClick viewClick = mViewClick;



        // Ids 3 and 4 (the networking row and checkBox2) both call onNetworking, and ids 1 and 2
        // (the standAlone row and checkBox1) both call onStandAlone. An unknown id or a null
        // handler does nothing.
        switch(sourceId) {
            case 3: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onNetworking();
                }
                break;
            }
            case 4: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onNetworking();
                }
                break;
            }
            case 1: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onStandAlone();
                }
                break;
            }
            case 2: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onStandAlone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
