/*
 * Concrete registration-screen binding that maps the views of the activity_register tree and
 * routes six clickable views to one RegisterActivity.ViewClick handler. The constructor creates
 * one click listener per view, each with a source id from 1 to 6, and executeBindings attaches
 * them on a full rebind. A click returns through _internalCallbackOnClick, which reads the current
 * handler at that moment and calls the matching method, so replacing the handler needs no rewiring
 * of listeners. Two dirty bits track state: 0x1 means the handler changed, and 0x2 means a full
 * invalidation.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

/**
 * Implements the callback listener interface so that each per-view OnClickListener can pass its
 * source id back to this binding.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views are found by id. Slots 0 to 6 come from layout tags.
        sViewsWithIds.put(R.id.loginName, 7);
        sViewsWithIds.put(R.id.devName, 8);
        sViewsWithIds.put(R.id.exit, 9);
    }
    /**
     * Root ScrollView, held privately so that its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * One listener per clickable view, and the last digit of each name is its source id. For
     * example, mCallback106 carries id 6, which leads to register().
     */
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback101;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans the single root to fill 10 slots, indexes 0 to 9.
     */
    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order follows the parent constructor. devName comes from slot 8 through the id
     * table, and ethernet comes from slot 4 through its layout tag.
     */
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Views mapped from layout tags have their tags reset once they have been found.
        this.ethernet.setTag(null);
        this.ethernetIp.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // register and serverUrl get the string tag "i18n" rather than null, so that value stays
        // readable through getTag.
        this.register.setTag("i18n");
        this.serverUrl.setTag("i18n");
        this.wifi.setTag(null);
        this.wifiIp.setTag(null);
        // Stores this binding on the root so that a later lookup on that view returns it.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the executeBindings pass it
        // schedules attaches them.
        mCallback106 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        mCallback104 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        mCallback105 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        mCallback102 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback103 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback101 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which is the bit executeBindings checks before it attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Variable id 8 is viewClick, and its value is cast to ViewClick, so a value of another type
     * throws ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.RegisterActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies observers of property 8 and schedules a rebind.
     * Listeners read mViewClick when a click happens, so the new handler applies to the next click
     * even before that rebind runs.
     */
    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick) {
        this.mViewClick = viewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so flags set during this pass stay
        // pending for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;
        // Listeners are attached only on a full invalidation (bit 0x2). A handler change alone
        // (0x1) skips this block because the listeners do not change.
        if ((dirtyFlags & 0x2L) != 0) {

            // Wiring is wifiIp 1, wifi 2, ethernetIp 3, ethernet 4, serverUrl 5 and register 6.
            this.ethernet.setOnClickListener(mCallback104);
            this.ethernetIp.setOnClickListener(mCallback103);
            this.register.setOnClickListener(mCallback106);
            this.serverUrl.setOnClickListener(mCallback105);
            this.wifi.setOnClickListener(mCallback102);
            this.wifiIp.setOnClickListener(mCallback101);
        }
    }

    /**
     * Called by a listener with its source id. Each case reads mViewClick once and does nothing if
     * it is null, so clicks before setViewClick are dropped. An id outside 1 to 6 matches no case
     * and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 and 2, the two Wi-Fi views, both call onWifi.
            case 1: {
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onWifi();
                }
                break;
            }
            case 2: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;


                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onWifi();
                }
                break;
            }
            // Ids 3 and 4, the two Ethernet views, both call onEthernet.
            case 3: {
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onEthernet();
                }
                break;
            }
            case 4: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;


                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onEthernet();
                }
                break;
            }
            // A click on serverUrl calls onSelectServer.
            case 5: {
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onSelectServer();
                }
                break;
            }
            // The register button calls register().
            case 6: {
                // viewClick
                com.evrerio.face.devices.activity.RegisterActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.register();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
