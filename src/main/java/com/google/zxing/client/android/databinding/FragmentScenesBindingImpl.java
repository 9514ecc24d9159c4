/*
 * Binds the scenes layout and routes its three button clicks to a ViewClick handler. mapBindings
 * fills a 10-slot array from the root; the constructor casts the slots into fields and builds
 * three click wrappers, each holding a source id. executeBindings attaches those wrappers when bit
 * 0x2 is set. A click then comes back through _internalCallbackOnClick, which reads the current
 * mViewClick and calls the method for that button. Bit 0x1 records a new ViewClick. Bit 0x2
 * records that listeners must be attached.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrerio.face.devices.alcohol.Step1ScenesFragment;
import com.google.zxing.client.android.R;

public class FragmentScenesBindingImpl extends FragmentScenesBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 9 come from this table; slots 1 to 3 hold the three buttons that get
        // listeners, and mapBindings fills them without entries here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 4);
        sViewsWithIds.put(R.id.label_name, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.label_code, 7);
        sViewsWithIds.put(R.id.userCode, 8);
        sViewsWithIds.put(R.id.temp, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Source ids are fixed in the constructor: mCallback48 is 1 for setOut, mCallback49 is 2 for
     * goBack, and mCallback50 is 3 for backHome.
     */
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback50;

    public FragmentScenesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0, the buttons in 1 to 3, and the six ids in 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScenesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.backHome.setTag("i18n");
        this.goBack.setTag("i18n");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setOut.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback49 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback50 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2, which makes the first executeBindings pass attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, but executeBindings tests only 0x2, so
                // nothing is skipped.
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
        // 8 is the id for viewClick and is the same id passed to notifyPropertyChanged; any other
        // id returns false, and a value that is not a ViewClick fails the cast.
        if (8 == variableId) {
            setViewClick((Step1ScenesFragment.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable Step1ScenesFragment.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // ORs in 0x1 so a pending 0x2 listener pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change made while binding sets fresh
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Step1ScenesFragment.ViewClick viewClick = mViewClick;
        // Listeners are attached only on a 0x2 pass. A setViewClick alone (0x1) attaches nothing,
        // yet the new handler still takes effect, because each click reads mViewClick at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backHome.setOnClickListener(mCallback50);
            this.goBack.setOnClickListener(mCallback49);
            this.setOut.setOnClickListener(mCallback48);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping backHome fires mCallback50, built with id 3, so case 3 calls onBack; id
        // 1 calls onSetOut and id 2 calls onGoBack.
        switch(sourceId) {
            case 1: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick
                Step1ScenesFragment.ViewClick viewClick = mViewClick;

                // The null check and the call use one local copy of the field; with no ViewClick
                // set, the click is ignored.
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onSetOut();
                }
                break;
            }
            case 2: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick
                Step1ScenesFragment.ViewClick viewClick = mViewClick;

                // Same pattern as case 1: with no handler, a goBack click does nothing.
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onGoBack();
                }
                break;
            }
            case 3: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick
                Step1ScenesFragment.ViewClick viewClick = mViewClick;

                // Same pattern: with no handler, a backHome click does nothing.
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
