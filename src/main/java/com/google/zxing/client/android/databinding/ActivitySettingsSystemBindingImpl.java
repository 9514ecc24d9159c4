/*
 * Binds the system-settings card layout to a SettingsSystemActivity.ViewClick handler. The
 * constructor takes nine TextViews and the root CardView from the inflated layout, then builds
 * nine click wrappers that each carry a numeric id. executeBindings attaches those wrappers to the
 * views on a pass where dirty bit 0x2 is set. Every later tap comes back through
 * _internalCallbackOnClick, which maps the id to a handler method. The handler is read from
 * mViewClick at the moment of the tap, so setViewClick can set or replace it at any time, before
 * or after the views are bound.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySettingsSystemBindingImpl extends ActivitySettingsSystemBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included sub-layouts and no views reached by id
     * alone, so mapBindings fills its 10 slots without an id lookup table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Click wrappers, one per clickable row. The number in each name does not match its callback
     * id (mCallback38 carries id 2), so follow the constructor to see which id each one holds.
     */
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;

    public ActivitySettingsSystemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root CardView and slots 1 to 9 are the nine TextViews. The count 10 must
        // cover the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsSystemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews go to the parent in its parameter order, not index order, so bindings[9]
        // comes first. All nine share one type, so a wrong index here stores a view in the wrong
        // field with no error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, so the view no longer carries
        // the binding marker.
        this.about.setTag(null);
        this.bluetooth.setTag(null);
        this.dateTime.setTag(null);
        this.ethernet.setTag(null);
        this.ethernetIp.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.screenLight.setTag(null);
        this.voice.setTag(null);
        this.wifi.setTag(null);
        this.wifiIp.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback38 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback39 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback45 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 9);
        mCallback43 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 7);
        mCallback44 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 8);
        mCallback41 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        mCallback42 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        mCallback40 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        // Schedules the first pass, which attaches the listeners. Until that pass runs, taps on
        // the rows reach no handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, which is the bit executeBindings
                // tests before attaching listeners. The field starts as all ones, and the
                // constructor's call here resets it to 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings zeroes the flags, including the
            // 0x1 left by setViewClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: viewClick
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, but executeBindings never tests it, so the
            // next pass only clears the flag. The listeners already read mViewClick on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter that runs during the pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
        // Only invalidateAll sets this bit. A pass that follows setViewClick alone has flags 0x1
        // and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // Rows and their ids: bluetooth 1, wifiIp 2, wifi 3, ethernetIp 4, ethernet 5,
            // dateTime 6, voice 7, screenLight 8, about 9.
            this.about.setOnClickListener(mCallback45);
            this.bluetooth.setOnClickListener(mCallback37);
            this.dateTime.setOnClickListener(mCallback42);
            this.ethernet.setOnClickListener(mCallback41);
            this.ethernetIp.setOnClickListener(mCallback40);
            this.screenLight.setOnClickListener(mCallback44);
            this.voice.setOnClickListener(mCallback43);
            this.wifi.setOnClickListener(mCallback39);
            this.wifiIp.setOnClickListener(mCallback38);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by wrapper id and drops the tap when no handler is set. Example: a tap on
        // wifiIp runs mCallback38 with id 2 and calls onWifi.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onBluetooth();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Ids 2 and 3 both call onWifi, so wifiIp and wifi lead to the same handler
                    // method.
                    viewClick.onWifi();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onWifi();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Ids 4 and 5 both call onEthernet, which is shared by ethernetIp and
                    // ethernet.
                    viewClick.onEthernet();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onEthernet();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onDateTime();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onVoice();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onScreenLight();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsSystemActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 9, the about row, is the highest id. A new row needs a new wrapper, a
                    // case here and a setOnClickListener line in executeBindings.
                    viewClick.onAbout();
                }
                break;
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
