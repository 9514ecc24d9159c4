/*
 * Fills the smart-health-card settings layout and routes clicks from three views to the ViewClick
 * handler. Dirty bits track changes: 0x1 for the handler, 0x2 for the config and 0x4 for a full
 * rebind. executeBindings refreshes the immunization text when bit 0x2 or 0x4 is set, and attaches
 * listeners only when bit 0x4 is set. Clicks dispatch by source id: 1 to onImmunizationCompleted,
 * 2 to onLoadKey and 3 to onSave.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsSmartHealthCardActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySettingsSmartHealthCardsBindingImpl extends ActivitySettingsSmartHealthCardsBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bottom view is found by id and stored in slot 4.
        sViewsWithIds.put(R.id.appInitTypeBottomView, 4);
    }
    // views
    @Nullable
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivitySettingsSmartHealthCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds the CardView, 1 immunizationCompleted, 2 jwk, 3 save and 4 the bottom view.
     */
    private ActivitySettingsSmartHealthCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            );
        // Only the save button gets the "i18n" tag. The other bound views have their tags cleared.
        this.immunizationCompleted.setTag(null);
        this.jwk.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones initial value.
                mDirtyFlags = 0x4L;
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
        // Variable id 8 is the click handler and id 1 the config. Any other id returns false.
        if (8 == variableId) {
            setViewClick((SettingsSmartHealthCardActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable SettingsSmartHealthCardActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable DevicesConfig config) {
        this.mConfig = config;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute the displayed text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String configImmunizationCompleted = null;
        SettingsSmartHealthCardActivity.ViewClick viewClick = mViewClick;
        // Stays 0 when config is null, so the text then reads "0". A config value of 3 shows as
        // "3".
        int configImmunizationCompletedJavaLangString0 = 0;
        DevicesConfig config = mConfig;

        // Mask 0x6 covers the config bit and the full-rebind bit. A change to the handler alone
        // (0x1) skips this work.
        if ((dirtyFlags & 0x6L) != 0) {


            if (config != null) {
                // read config.immunizationCompleted
                configImmunizationCompletedJavaLangString0 = config.getImmunizationCompleted();
            }


            // read String.valueOf(config.getImmunizationCompleted())
            configImmunizationCompleted = String.valueOf(configImmunizationCompletedJavaLangString0);
        }
        // Listeners are set once on a full rebind, because each click reads `mViewClick` anew.
        if ((dirtyFlags & 0x4L) != 0) {

            this.immunizationCompleted.setOnClickListener(mCallback1);
            this.jwk.setOnClickListener(mCallback2);
            this.save.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs under the same 0x6 mask that computed the string.
            TextViewBindingAdapter.setText(this.immunizationCompleted, configImmunizationCompleted);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsSmartHealthCardActivity.ViewClick viewClick = mViewClick;
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;



        // There is no default case, so an unknown id does nothing. A null handler also drops the
        // click.
        switch(sourceId) {
            case 3: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onSave();
                }
                break;
            }
            case 1: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onImmunizationCompleted();
                }
                break;
            }
            case 2: {
                // viewClick != null
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onLoadKey();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
