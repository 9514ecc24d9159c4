/*
 * Binds a developer settings card to a DevicesConfig and a ViewClick handler. It fills a switch
 * and two text fields from the config, copies text edits in those two fields back into the config,
 * and forwards clicks on four views to the handler. Setters record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later claims and clears those bits under the
 * object's lock and updates only the views the bits cover. Each click wrapper carries a numeric
 * source id that _internalCallbackOnClick switches on, reading mViewClick at click time, so
 * replacing the handler needs no rebind.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

/**
 * Implements the callback listener so that one method can serve every click wrapper built in the
 * constructor.
 */
public class ActivitySettingsDevelopeBindingImpl extends ActivitySettingsDevelopeBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This view is found by resource id rather than by binding tag. It lands in slot 6 of the
        // bindings array, which is the first view handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appInitTypeBottomView, 6);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;

    /**
     * mapBindings walks root and fills a 7-slot array: slot 0 is the root CardView, slots 1 to 5
     * are the tagged views, and slot 6 is the view listed in sViewsWithIds. The private
     * constructor then casts each slot.
     */
    public ActivitySettingsDevelopeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsDevelopeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable object is watched, which is why onFieldChange
        // has nothing to do. The slot order here must match the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Tags used to locate views during mapping are cleared here, while save and test are given
        // the string tag i18n instead.
        this.mboundView0.setTag(null);
        this.pushRecordEnabled.setTag(null);
        this.pushRecordKey.setTag(null);
        this.pushRecordUrl.setTag(null);
        this.save.setTag("i18n");
        this.test.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback96 = new OnClickListener(this, 3);
        // Source ids map to views as wired in executeBindings: 1 is pushRecordUrl, 2 is
        // pushRecordKey, 3 is test and 4 is save. The field numbers do not follow the ids.
        mCallback97 = new OnClickListener(this, 4);
        mCallback94 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 2);
        // Setting the full-rebind bit makes the first executeBindings also attach the click
        // listeners and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes both the 0x6 value
                // mask and the 0x4 listener mask. It also replaces the all-ones starting value,
                // since instance initializers run before this constructor body.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1 that executeBindings applies
            // nothing for.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 8 routes to setViewClick and id 1 to setConfig, and any other id returns
        // false. An object of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(@Nullable com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick) {
        // Bit 0x1 is in no mask tested by executeBindings, because clicks read mViewClick
        // directly, so a new handler takes effect on the very next click.
        this.mViewClick = viewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.evrerio.face.devices.base.DevicesConfig config) {
        // Bit 0x2 falls inside mask 0x6, so the next pass rereads all three config values.
        this.mConfig = config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing observable is registered, so there is never a field
        // change to apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter running during this pass sets
            // fresh bits for a later pass instead of having them wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when config is null: the switch ends unchecked and both text fields
        // are given null.
        boolean configPushRecordEnabled = false;
        java.lang.String configPushRecordUrl = null;
        com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick = mViewClick;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;
        java.lang.String configPushRecordKey = null;

        // Example: after setConfig the flags are 0x2, and 0x2 & 0x6 is nonzero, so the values are
        // read and applied. After only setViewClick the flags are 0x1, and no branch runs.
        if ((dirtyFlags & 0x6L) != 0) {



                if (config != null) {
                    // read config.pushRecordKey
                    configPushRecordKey = config.getPushRecordKey();
                    // read config.pushRecordUrl
                    configPushRecordUrl = config.getPushRecordUrl();
                    // read config.pushRecordEnabled
                    configPushRecordEnabled = config.isPushRecordEnabled();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushRecordEnabled, configPushRecordEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pushRecordKey, configPushRecordKey);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pushRecordUrl, configPushRecordUrl);
        }
        // Listeners and watchers are attached only on a full rebind. On the first pass the text is
        // set above before any watcher exists, so filling the fields cannot fire the inverse
        // listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.pushRecordKey.setOnClickListener(mCallback95);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pushRecordKey, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pushRecordKeyandroidTextAttrChanged);
            this.pushRecordUrl.setOnClickListener(mCallback94);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pushRecordUrl, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pushRecordUrlandroidTextAttrChanged);
            this.save.setOnClickListener(mCallback97);
            this.test.setOnClickListener(mCallback96);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null handler turns every click into a no-op, and an id matching no case does nothing.
        switch(sourceId) {
            case 4: {
                com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick = mViewClick;
                if (viewClick != null) {
                    viewClick.onSave();
                }
                break;
            }
            case 3: {
                com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick = mViewClick;
                if (viewClick != null) {
                    viewClick.onTest();
                }
                break;
            }
            case 2: {
                com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick = mViewClick;
                if (viewClick != null) {
                    viewClick.onPushKey();
                }
                break;
            }
            case 1: {
                com.evrerio.face.devices.activity.SettingsDevelopeActivity.ViewClick viewClick = mViewClick;
                if (viewClick != null) {
                    viewClick.onPushUrl();
                }
                break;
            }
        }
    }
    /**
     * Copies the key field's current text into config whenever the watcher reports a change. While
     * config is null the edit stays only in the view.
     */
    private InverseBindingListener pushRecordKeyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.pushRecordKey
            //         is config.setPushRecordKey((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pushRecordKey);
            // config
            com.evrerio.face.devices.base.DevicesConfig config = mConfig;
            // config != null
            boolean configJavaLangObjectNull = false;



            configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {




                config.setPushRecordKey(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way as the key listener, but for the URL field and setPushRecordUrl.
     */
    private InverseBindingListener pushRecordUrlandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.pushRecordUrl
            //         is config.setPushRecordUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pushRecordUrl);
            // config
            com.evrerio.face.devices.base.DevicesConfig config = mConfig;
            // config != null
            boolean configJavaLangObjectNull = false;



            configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {




                config.setPushRecordUrl(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): config
        flag 2 (0x4L): null
    flag mapping end*/
}
