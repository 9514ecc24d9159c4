/*
 * Fills the face recognition settings card from a DevicesConfig and forwards clicks on seven views
 * to a ViewClick handler. Setters set bits in mDirtyFlags and request a rebind. executeBindings
 * claims and clears those bits under the lock, and when the config bit or the full-rebind bit is
 * set it reads every config value. It turns numbers and integer flags into strings and booleans
 * and pushes them into the views. Binding runs one way only: nothing here writes switch or text
 * changes back into the config.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

/**
 * Implements the callback listener so that every click wrapper built in the constructor reports
 * back to a single method.
 */
public class ActivitySettingsFaceRecognitionBindingImpl extends ActivitySettingsFaceRecognitionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven layouts are located by resource id into slots 15 to 21 of the bindings array.
        // Tagged views fill slots 1 to 14, and the root CardView sits in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiPersonLayout, 15);
        sViewsWithIds.put(R.id.qrCodePassLayout, 16);
        sViewsWithIds.put(R.id.scanDevicesTypeLayout, 17);
        sViewsWithIds.put(R.id.passwordPassLayout, 18);
        sViewsWithIds.put(R.id.openDoorPasswordLayout, 19);
        sViewsWithIds.put(R.id.livingLayout, 20);
        sViewsWithIds.put(R.id.noPicturesLayout, 21);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * These two label text views have no public field and are kept here only so their clicks can
     * be wired. They route to onFeatureThresholdHelp and onlivenessThresholdHelp.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public ActivitySettingsFaceRecognitionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 22 slots, indices 0 through 21, which is one more than the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsFaceRecognitionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched. The slot indices must line up
        // with the superclass parameters, which follow field names alphabetically rather than slot
        // numbers.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Switch) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Switch) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Switch) bindings[6]
            );
        this.cardPass.setTag(null);
        this.featureThreshold.setTag(null);
        this.livenessThreshold.setTag(null);
        this.living.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The two labels and the save button carry the string tag i18n, while the other tagged
        // views have their tags cleared.
        this.mboundView1.setTag("i18n");
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag("i18n");
        this.multiPersonRecognition.setTag(null);
        this.noPictures.setTag(null);
        this.openDoorPassword.setTag(null);
        this.passwordPass.setTag(null);
        this.qrCodePass.setTag(null);
        this.save.setTag("i18n");
        this.scanDevicesType.setTag(null);
        this.strangersPass.setTag(null);
        setRootTag(root);
        // listeners
        mCallback114 = new OnClickListener(this, 7);
        mCallback112 = new OnClickListener(this, 5);
        mCallback110 = new OnClickListener(this, 3);
        mCallback108 = new OnClickListener(this, 1);
        mCallback113 = new OnClickListener(this, 6);
        mCallback111 = new OnClickListener(this, 4);
        mCallback109 = new OnClickListener(this, 2);
        // Requests the first pass with the full-rebind bit so that the click listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A lone 0x4 satisfies both the value mask 0x6 and the listener mask 0x4. It also
                // overwrites the all-ones initial value assigned before this constructor body ran.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 still reports as pending, even though executeBindings applies nothing for
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the click handler and id 1 is the config. Any other id leaves the binding
        // unchanged and returns false.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(@Nullable com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick) {
        // Bit 0x1 feeds no branch of executeBindings, since click dispatch reads mViewClick
        // directly.
        this.mViewClick = viewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.evrerio.face.devices.base.DevicesConfig config) {
        // Bit 0x2 lies inside mask 0x6, so every config-driven view is refreshed on the next pass.
        this.mConfig = config;
        synchronized(this) {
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
            // Copying and resetting under the lock means a setter running concurrently adds bits
            // for a later pass instead of having them cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its default, so with a null config the switches end unchecked and
        // the plain text views receive null.
        java.lang.String configLivenessThresholdJavaLangString = null;
        boolean configIsMultiPersonRecognition = false;
        int configStrangersPass = 0;
        boolean configStrangersPassInt1 = false;
        boolean configIsPasswordPass = false;
        boolean configLivingInt1 = false;
        int configLiving = 0;
        java.lang.String configScanDevicesType = null;
        boolean configIsCardPass = false;
        com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
        boolean configIsNoPictures = false;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;
        int configLivenessThreshold = 0;
        double configFeatureThreshold = 0.0;
        java.lang.String configFeatureThresholdJavaLangString = null;
        java.lang.String configOpenDoorPassword = null;
        boolean configIsQrCodePass = false;

        // The string and boolean conversions below sit outside the null check. With a null config
        // the threshold fields still show "0" and "0.0", and both integer flags evaluate 0 == 1 to
        // false.
        if ((dirtyFlags & 0x6L) != 0) {



                // When config is null none of these reads happen and the locals keep their
                // defaults.
                if (config != null) {
                    // read config.isMultiPersonRecognition()
                    configIsMultiPersonRecognition = config.isMultiPersonRecognition();
                    // read config.strangersPass
                    configStrangersPass = config.getStrangersPass();
                    // read config.isPasswordPass()
                    configIsPasswordPass = config.isPasswordPass();
                    // read config.scanDevicesType
                    configScanDevicesType = config.getScanDevicesType();
                    // read config.living
                    configLiving = config.getLiving();
                    // read config.livenessThreshold
                    configLivenessThreshold = config.getLivenessThreshold();
                    // read config.isCardPass()
                    configIsCardPass = config.isCardPass();
                    // read config.openDoorPassword
                    configOpenDoorPassword = config.getOpenDoorPassword();
                    // read config.featureThreshold
                    configFeatureThreshold = config.getFeatureThreshold();
                    // read config.isQrCodePass()
                    configIsQrCodePass = config.isQrCodePass();
                    // read config.isNoPictures()
                    configIsNoPictures = config.isNoPictures();
                }


                // read String.valueOf(config.livenessThreshold)
                configLivenessThresholdJavaLangString = java.lang.String.valueOf(configLivenessThreshold);


                // read (config.strangersPass) == (1)
                configStrangersPassInt1 = (configStrangersPass) == (1);
                // read (config.living) == (1)
                configLivingInt1 = (configLiving) == (1);
                // read String.valueOf(config.featureThreshold)
                configFeatureThresholdJavaLangString = java.lang.String.valueOf(configFeatureThreshold);
        }
        // An integer flag checks its switch only when it is exactly 1: strangersPass 1 checks the
        // switch, while 0 or 2 leave it unchecked. A featureThreshold of 0.75 appears as "0.75",
        // and a livenessThreshold of 80 appears as "80".
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cardPass, configIsCardPass);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.featureThreshold, configFeatureThresholdJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.livenessThreshold, configLivenessThresholdJavaLangString);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.living, configLivingInt1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.multiPersonRecognition, configIsMultiPersonRecognition);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.noPictures, configIsNoPictures);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.openDoorPassword, configOpenDoorPassword);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.passwordPass, configIsPasswordPass);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.qrCodePass, configIsQrCodePass);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scanDevicesType, configScanDevicesType);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.strangersPass, configStrangersPassInt1);
        }
        // Click listeners are set only on a full pass. The switches get none here, so toggling
        // them reaches no handler through this class.
        if ((dirtyFlags & 0x4L) != 0) {

            this.featureThreshold.setOnClickListener(mCallback109);
            this.livenessThreshold.setOnClickListener(mCallback111);
            this.mboundView1.setOnClickListener(mCallback108);
            this.mboundView3.setOnClickListener(mCallback110);
            this.openDoorPassword.setOnClickListener(mCallback113);
            this.save.setOnClickListener(mCallback114);
            this.scanDevicesType.setOnClickListener(mCallback112);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The cases follow the source ids assigned in the constructor, and an id with no case does
        // nothing.
        switch(sourceId) {
            case 7: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                // A missing handler turns the click into a no-op instead of throwing.
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onSave();
                }
                break;
            }
            case 5: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onScanDevicesType();
                }
                break;
            }
            case 3: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 3 belongs to the unnamed second label, not to the livenessThreshold
                    // field, which uses id 4 and onlivenessThreshold.
                    viewClick.onlivenessThresholdHelp();
                }
                break;
            }
            case 1: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 1 belongs to the unnamed first label, while the featureThreshold field
                    // itself uses id 2.
                    viewClick.onFeatureThresholdHelp();
                }
                break;
            }
            case 6: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onSettingOpenDoorPassword();
                }
                break;
            }
            case 4: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onlivenessThreshold();
                }
                break;
            }
            case 2: {
                // viewClick
                com.evrerio.face.devices.activity.SettingsFaceRecognitionActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onFeatureThreshold();
                }
                break;
            }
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
