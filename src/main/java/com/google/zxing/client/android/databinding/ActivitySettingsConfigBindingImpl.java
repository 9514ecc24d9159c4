/*
 * Binds the activity_settings_config layout to a SettingsConfigActivity.ViewClick handler and a
 * DevicesConfig. The constructor fills a 27-slot view array, passes the named views to
 * ActivitySettingsConfigBinding, creates fourteen click listeners and marks the binding dirty.
 * executeBindings attaches those listeners on a full invalidation and, when the config changes,
 * writes the alcohol and screen saver time values as text. Clicks return through
 * _internalCallbackOnClick, which maps each listener's source id to one handler method. The dirty
 * flags, changed only under a lock on this instance, carry changes from setViewClick, setConfig
 * and invalidateAll into executeBindings.
 */
package com.google.zxing.client.android.databinding;

import android.view.View;

import com.google.zxing.client.android.R;

/**
 * Acts as the Listener for all fourteen click listeners it creates, so every click on this layout
 * ends in _internalCallbackOnClick.
 */
public class ActivitySettingsConfigBindingImpl extends ActivitySettingsConfigBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 26 are layout views looked up by id; none of them gets a listener or text in
        // this class.
        sViewsWithIds.put(R.id.voiceLayout, 15);
        sViewsWithIds.put(R.id.runModeLayout, 16);
        sViewsWithIds.put(R.id.smartHealthCardLayout, 17);
        sViewsWithIds.put(R.id.alcoholLayout, 18);
        sViewsWithIds.put(R.id.logoLayout, 19);
        sViewsWithIds.put(R.id.logo, 20);
        sViewsWithIds.put(R.id.showLogo, 21);
        sViewsWithIds.put(R.id.screenSaverLayout, 22);
        sViewsWithIds.put(R.id.screenSaver, 23);
        sViewsWithIds.put(R.id.screenSaverPath, 24);
        sViewsWithIds.put(R.id.appInitTypeLayout, 25);
        sViewsWithIds.put(R.id.appInitTypeBottomView, 26);
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Four clickable text views have no public field, so they are kept here for executeBindings to
     * attach listeners to.
     */
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Field numbering does not follow source ids: mCallback62 carries id 1 and mCallback75 carries
     * id 14.
     */
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback71;

    public ActivitySettingsConfigBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots cover indices 0 to 26, the highest id-mapped slot being 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsConfigBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers 1 to 14 line up with click source ids, for example slot 1 is password with
        // id 1 and slot 14 is save with id 14; slot 0 is the root CardView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clickable views get their tags reset to null, except slots 11, 8 and 9 and the save
        // button, which keep the literal tag "i18n".
        this.alcohol.setTag(null);
        this.alcoholModule.setTag(null);
        this.appInitType.setTag(null);
        this.language.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag("i18n");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag("i18n");
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag("i18n");
        this.password.setTag(null);
        this.runMode.setTag(null);
        this.save.setTag("i18n");
        this.screenSaverTime.setTag(null);
        this.version.setTag(null);
        this.voicePrompt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 8);
        // Each listener's source id equals the slot of the view it is attached to, e.g. id 8 for
        // mboundView8.
        mCallback67 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        mCallback65 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        mCallback74 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 13);
        mCallback64 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback72 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 11);
        mCallback62 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback70 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 9);
        mCallback68 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 7);
        mCallback66 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        mCallback63 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 14);
        mCallback73 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 12);
        mCallback71 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 10);
        // Leaves only bit 0x4 set, so the first pass attaches listeners and builds text from a
        // config that is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 or 0x2 bits, but 0x4 also satisfies mask 0x6
                // in executeBindings, so the text is still refreshed.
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
        // Variable id 8 is the handler and id 1 the config; any other id changes nothing and
        // returns false.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsConfigActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(com.evrerio.face.devices.activity.SettingsConfigActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, so a new handler changes no
            // view; clicks pick it up by reading mViewClick when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setConfig(com.evrerio.face.devices.base.DevicesConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rewrites the two text values but
            // leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter called mid-pass set new bits for a
            // later pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.SettingsConfigActivity.ViewClick viewClick = mViewClick;
        // These zero defaults are what the texts show when config is null: "0.0" for alcohol,
        // since it is held as a double, and "0" for the long screen saver time.
        double configAlcohol = 0;
        long configScreenSaverTime = 0;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;
        java.lang.String configAlcoholJavaLangString = null;
        java.lang.String configScreenSaverTimeJavaLangString = null;

        // Mask 0x6 is true for a config change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null config the getters are skipped and the zero defaults stay; otherwise
                // an alcohol value of 0.5 becomes "0.5" and a screen saver time of 30 becomes
                // "30".
                if (config != null) {
                    // read config.alcohol
                    configAlcohol = config.getAlcohol();
                    // read config.screenSaverTime
                    configScreenSaverTime = config.getScreenSaverTime();
                }


                // read (config.alcohol)
                configAlcoholJavaLangString = java.lang.String.valueOf(configAlcohol);
                // read (config.screenSaverTime)
                configScreenSaverTimeJavaLangString = java.lang.String.valueOf(configScreenSaverTime);
        }
        // The listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            // For example alcohol, slot 6, gets mCallback67 with id 6, which calls onAlcohol.
            this.alcohol.setOnClickListener(mCallback67);
            this.alcoholModule.setOnClickListener(mCallback68);
            this.appInitType.setOnClickListener(mCallback74);
            this.language.setOnClickListener(mCallback63);
            this.mboundView11.setOnClickListener(mCallback72);
            this.mboundView5.setOnClickListener(mCallback66);
            this.mboundView8.setOnClickListener(mCallback69);
            this.mboundView9.setOnClickListener(mCallback70);
            this.password.setOnClickListener(mCallback62);
            this.runMode.setOnClickListener(mCallback65);
            this.save.setOnClickListener(mCallback75);
            this.screenSaverTime.setOnClickListener(mCallback71);
            this.version.setOnClickListener(mCallback73);
            this.voicePrompt.setOnClickListener(mCallback64);
        }
        // Same mask as the read block above, so the strings set here are the ones just computed in
        // this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.alcohol, configAlcoholJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.screenSaverTime, configScreenSaverTimeJavaLangString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // viewClick
        com.evrerio.face.devices.activity.SettingsConfigActivity.ViewClick viewClick = mViewClick;



        viewClickJavaLangObjectNull = (viewClick) != (null);
        // A click before any handler is set, or after it is set to null, is ignored.
        if (viewClickJavaLangObjectNull) {




            // Ids 1 to 14 each call one handler method; any other id matches no case and does
            // nothing.
            switch(sourceId) {
                case 1: {
                    viewClick.onPassword();
                    break;
                }
                case 2: {
                    viewClick.onSelectLanguage();
                    break;
                }
                case 3: {
                    viewClick.onVoicePrompt();
                    break;
                }
                case 4: {
                    viewClick.onRunMode();
                    break;
                }
                case 5: {
                    viewClick.onGotoSmartHealthCardSetting();
                    break;
                }
                case 6: {
                    viewClick.onAlcohol();
                    break;
                }
                case 7: {
                    viewClick.onAlcoholModule();
                    break;
                }
                case 8: {
                    viewClick.onLogoHelp();
                    break;
                }
                case 9: {
                    viewClick.onScreenSaverHelp();
                    break;
                }
                case 10: {
                    viewClick.onScreenSaverTime();
                    break;
                }
                case 11: {
                    viewClick.onUpdateHelp();
                    break;
                }
                case 12: {
                    viewClick.onUpdate();
                    break;
                }
                case 13: {
                    viewClick.onReset();
                    break;
                }
                case 14: {
                    viewClick.onSave();
                    break;
                }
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
