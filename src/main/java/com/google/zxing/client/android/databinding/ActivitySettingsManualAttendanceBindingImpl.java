/*
 * Binds the manual attendance layout: it routes clicks on attendanceGroup and save to the current
 * handler and mirrors the config's nextDay flag onto the switch. Each setter raises its own dirty
 * bit (0x1 handler, 0x2 config) and schedules a rebind. invalidateAll sets only bit 0x4.
 * executeBindings takes the bits under the lock and updates the views each bit selects. Listeners
 * are installed only on bit 0x4, while the switch is updated on 0x2 or 0x4.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

public class ActivitySettingsManualAttendanceBindingImpl extends ActivitySettingsManualAttendanceBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are used, so all four slots (root CardView, attendanceGroup, nextDay,
        // save) are filled from the binding tags in the layout.
        sViewsWithIds = null;
    }
    private final android.support.v7.widget.CardView mboundView0;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback46;

    public ActivitySettingsManualAttendanceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsManualAttendanceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.attendanceGroup.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextDay.setTag(null);
        this.save.setTag("i18n");
        setRootTag(root);
        // The ids are what _internalCallbackOnClick switches on: mCallback46 (id 1) goes on
        // attendanceGroup and mCallback47 (id 2) on save.
        mCallback47 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all pending bits with 0x4, which selects both the listener wiring
                // and the switch update in executeBindings.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 selects the handler and id 1 selects the config; these are the same ids the two
        // setters announce through notifyPropertyChanged. Any other id returns false.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setConfig(com.evrerio.face.devices.base.DevicesConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Only bit 0x2 is raised, so the next pass refreshes the switch without reinstalling
            // the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick viewClick = mViewClick;
        boolean configNextDay = false;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;

        // The mask 0x6 combines the config bit with the full-refresh bit. For example, setConfig
        // with isNextDay true gives flags 0x2; 0x2 & 0x6 is nonzero, so the value is read, while
        // 0x2 & 0x4 is 0, so the listeners are left alone. With a null config, configNextDay stays
        // false.
        if ((dirtyFlags & 0x6L) != 0 && config != null) {
                // read config.nextDay
                configNextDay = config.isNextDay();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.attendanceGroup.setOnClickListener(mCallback46);
            this.save.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This is a one-way copy: toggling the switch does not write back into the config.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nextDay, configNextDay);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is attendanceGroup; the handler is read at click time, and a null
            // handler drops the click.
            case 1: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onGroup();
                }
                break;
            }
            case 2: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsManualAttendanceActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {

                    viewClick.onSave();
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
        flag 1 (0x2L): config
        flag 2 (0x4L): null
    flag mapping end*/
}
