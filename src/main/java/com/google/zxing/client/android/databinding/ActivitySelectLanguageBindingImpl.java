/*
 * Binds the select-language layout to its views and sends clicks on the next button to a
 * SelectLanguageActivity.ViewClick handler. The constructor maps the inflated view tree into a
 * five-slot array, passes the buttons and the list to the parent, and creates one click callback
 * with id 1. Setting the handler or invalidating sets dirty bits under the object lock and asks
 * for a rebind. executeBindings then clears the bits and attaches the callback when bit 0x2 is
 * set. The callback reads the current handler only when a click happens, so a handler set later
 * still receives clicks.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evrerio.face.devices.activity.SelectLanguageActivity;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySelectLanguageBindingImpl extends ActivitySelectLanguageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id alone go to these slots of the bindings array; the casts below show
        // that slots 0 and 1 hold the root layout and the next button.
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.gotoCalibration, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers slots 0 to 4, which the casts in the private constructor use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // All bits start set here, but invalidateAll at the end of the constructor replaces them
        // with 0x2 alone.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared, but the next button is left tagged "i18n".
        this.next.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback107 = new OnClickListener(this, 1);
        // Schedules the first binding pass, and that pass attaches the click callback to the next
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings checks bit 0x2 before attaching the listener, and plain
                // assignment rather than OR drops any pending 0x1 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 8 is the id of the viewClick variable, and any other id returns false without
            // storing anything.
            if (8 == variableId) {
                setViewClick((SelectLanguageActivity.ViewClick) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable SelectLanguageActivity.ViewClick viewClick) {
        this.mViewClick = viewClick;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new handler does not reattach the
            // listener; the callback reads mViewClick at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made while bindings run
            // marks a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectLanguageActivity.ViewClick viewClick = mViewClick;
        if ((dirtyFlags & 0x2L) != 0) {

            this.next.setOnClickListener(mCallback107);
        }
    }
    // callback impls
    private final OnClickListener mCallback107;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // viewClick
        SelectLanguageActivity.ViewClick viewClick = mViewClick;



        viewClickJavaLangObjectNull = (viewClick) != (null);
        if (viewClickJavaLangObjectNull) {


            // A click does nothing while no handler is set.
            viewClick.onNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
