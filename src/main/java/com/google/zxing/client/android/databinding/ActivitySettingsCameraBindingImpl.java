/*
 * Fills the camera settings views from a DevicesConfig and forwards clicks on the two angle texts
 * and the save button to a ViewClick handler. Setting either variable raises a bit in mDirtyFlags
 * and requests a rebind. executeBindings snapshots and clears the bits. When the config bit or the
 * full-refresh bit 0x4 is set, it reads every config value at once and pushes them into the
 * switches and texts. Listeners are attached once, on the full refresh, and look up the handler
 * when clicked. The switches are only written: nothing here copies a toggle back into the config.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsCameraActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySettingsCameraBindingImpl extends ActivitySettingsCameraBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so all seven slots come from views that take part in
        // binding.
        sViewsWithIds = null;
    }
    // views
    private final ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback128;
    private final View.OnClickListener mCallback129;
    private final View.OnClickListener mCallback130;

    public ActivitySettingsCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root ScrollView, and 1 to 6 are the six views declared by the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is videoAngle 1, faceAngle 2, videoMirror 3, faceMirror 4, binocularLiving 5
        // and save 6. A different view type in a slot throws ClassCastException at the cast.
        super(bindingComponent, root, 0
            , (Switch) bindings[5]
            , (TextView) bindings[2]
            , (Switch) bindings[4]
            , (Button) bindings[6]
            , (TextView) bindings[1]
            , (Switch) bindings[3]
            );
        this.binocularLiving.setTag(null);
        this.faceAngle.setTag(null);
        this.faceMirror.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used while mapping are replaced: only save gets "i18n", and the rest get null.
        this.save.setTag("i18n");
        this.videoAngle.setTag(null);
        this.videoMirror.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        mCallback129 = new OnClickListener(this, 2);
        mCallback130 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, so on its own it triggers a full
                // write and attaches the listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 8 viewClick, 1 config
        if (8 == variableId) {
            setViewClick((SettingsCameraActivity.ViewClick) variable);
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
    public void setViewClick(SettingsCameraActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 is in no mask, so a new handler is picked up on the next click without a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setConfig(DevicesConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 0x2 falls within mask 0x6, so the next pass rewrites all five config views.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the setters' lock. A change made during the
            // pass sets its bit anew and causes another pass.
            mDirtyFlags = 0;
        }
        String configFaceAngleConfigFaceAngle1250448147ConfigFaceAngle = null;
        boolean configBinocularLiving = false;
        SettingsCameraActivity.ViewClick viewClick = mViewClick;
        DevicesConfig config = mConfig;
        String configVideoAngleConfigVideoAngle1052851034ConfigVideoAngle = null;
        boolean configVideoMirror = false;
        boolean configFaceMirror = false;

        // 0x6 covers the config bit and the full-refresh bit. All five values are read together,
        // so one changed setting rewrites every config view.
        if ((dirtyFlags & 0x6L) != 0) {
            int configFaceAngle = 0;
            int configVideoAngle = 0;
            if (config != null) {
                // read config.getFaceAngle()
                configFaceAngle = config.getFaceAngle();
                // read config.isBinocularLiving()
                configBinocularLiving = config.isBinocularLiving();
                // read config.isVideoMirror()
                configVideoMirror = config.isVideoMirror();
                // read config.getVideoAngle()
                configVideoAngle = config.getVideoAngle();
                // read config.isFaceMirror()
                configFaceMirror = config.isFaceMirror();
            }
            // angles default to "0" when no config is set
            configFaceAngleConfigFaceAngle1250448147ConfigFaceAngle = String.valueOf(configFaceAngle);
            // For example, a video angle of 270 is shown as "270".
            configVideoAngleConfigVideoAngle1052851034ConfigVideoAngle = String.valueOf(configVideoAngle);
        }
        // Writing comes after all the reads and uses the same mask, so the views change only when
        // the config changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.binocularLiving, configBinocularLiving);
            TextViewBindingAdapter.setText(this.faceAngle, configFaceAngleConfigFaceAngle1250448147ConfigFaceAngle);
            CompoundButtonBindingAdapter.setChecked(this.faceMirror, configFaceMirror);
            TextViewBindingAdapter.setText(this.videoAngle, configVideoAngleConfigVideoAngle1052851034ConfigVideoAngle);
            CompoundButtonBindingAdapter.setChecked(this.videoMirror, configVideoMirror);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-refresh bit attaches listeners, because they never change.
            this.faceAngle.setOnClickListener(mCallback129);
            this.save.setOnClickListener(mCallback130);
            this.videoAngle.setOnClickListener(mCallback128);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsCameraActivity.ViewClick viewClick = mViewClick;
        // A null handler turns every click into a no-op.
        boolean viewClickJavaLangObjectNull = (viewClick) != (null);
        // 1 is videoAngle, 2 is faceAngle and 3 is save, matching the ids given in the
        // constructor. Any other id does nothing.
        switch (sourceId) {
            case 1:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onVideoAngle();
                }
                break;
            case 2:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onFaceAngle();
                }
                break;
            case 3:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onSave();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): config
        flag 2 (0x4L): null
    flag mapping end*/
}
