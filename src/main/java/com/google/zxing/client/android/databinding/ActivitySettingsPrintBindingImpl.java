/*
 * Implements the print settings binding. It finds the layout's views, copies values from the
 * config and device variables into text views and switches, and routes eleven click listeners to
 * the ViewClick handler. Setters OR one bit into mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose mask
 * matches. Each listener calls back into _internalCallbackOnClick with a fixed source id, and a
 * switch maps that id to one handler method. The constructor must end with invalidateAll so that
 * the first pass fills every view and attaches all listeners.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivitySettingsPrintBindingImpl extends ActivitySettingsPrintBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * There are no included layouts. customLayout and progressBar are found by view id and stored
     * at slots 17 and 18 of the bindings array, after the slots used for the other views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customLayout, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * The LinearLayout at slot 10 has no public field, but it still gets a click listener (source
     * id 7).
     */
    private final android.widget.LinearLayout mboundView10;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports work even before invalidateAll
     * replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;
    // callback impls
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each listener is created once, with a source id equal to the number in its name minus 75;
     * for example, mCallback79 carries id 4 and ends in onTemplateContent.
     */
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings fills a 19-slot array (indices 0 to 18) with the layout's views, which the
     * private constructor then distributes.
     */
    public ActivitySettingsPrintBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsPrintBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type its field expects, and the slot order follows the
        // layout rather than the field order: printBroadcast is slot 1 while print is slot 2. A
        // layout whose view at a slot has another type fails this cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.Button) bindings[14]
            );
        // Each bound view's tag is set to null, except bondState, connect, printTest and save,
        // which get the string "i18n".
        this.address.setTag(null);
        this.bondState.setTag("i18n");
        this.charsetName.setTag(null);
        this.connect.setTag("i18n");
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.name.setTag(null);
        this.print.setTag(null);
        this.printBroadcast.setTag(null);
        this.printFontSize.setTag(null);
        this.printImage.setTag(null);
        this.printTemplate.setTag(null);
        this.printTemplateContent.setTag(null);
        this.printTest.setTag("i18n");
        this.printTextAlign.setTag(null);
        this.printType.setTag(null);
        this.save.setTag("i18n");
        // Stores this binding on the root view, so that a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback79 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        mCallback77 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback86 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 11);
        mCallback84 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 9);
        mCallback82 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 7);
        mCallback80 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        mCallback78 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback76 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback85 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 10);
        mCallback83 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 8);
        mCallback81 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        // Runs last because the first executeBindings reads every field and listener assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 passes every mask tested in
                // executeBindings, so older bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set, including the initial -1 before the first
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Maps variable ids 8, 1 and 2 to their setters and returns false for any other id. A
        // known id given a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsPrintActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else if (2 == variableId) {
            setDevices((com.evrerio.face.devices.bean.MyBluetoothDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(com.evrerio.face.devices.activity.SettingsPrintActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so a new handler updates no views. Clicks read
            // mViewClick at the moment they happen, so the new handler takes effect on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setConfig(com.evrerio.face.devices.base.DevicesConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x2 lies only in mask 0xa, so just the config-driven views refresh: flags 0x2 give
            // 0x2 & 0xa = 0x2 but 0x2 & 0xc = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDevices(com.evrerio.face.devices.bean.MyBluetoothDevice Devices) {
        this.mDevices = Devices;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, which refreshes the address and name text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registered 0 local fields, so no observed change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a setter that runs during this
        // pass keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        com.evrerio.face.devices.activity.SettingsPrintActivity.ViewClick viewClick = mViewClick;
        // When config or devices is null, these defaults stay in place: texts become null and
        // switches unchecked, but the font size still becomes String.valueOf(0), so that field
        // shows "0".
        int configPrintFontSize = 0;
        java.lang.String stringValueOfConfigPrintFontSize = null;
        boolean configIsPrintBroadcast = false;
        java.lang.String configPrintTemplateContent = null;
        boolean configIsPrintImage = false;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;
        java.lang.String configPrintCharset = null;
        int configIsEnablePrinting = 0;
        java.lang.String devicesMacAddress = null;
        com.evrerio.face.devices.bean.MyBluetoothDevice devices = mDevices;
        java.lang.String devicesName = null;

        // Mask 0xa is config (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // read config != null
                if (config != null) {
                    // read config.printTemplateContent
                    configPrintTemplateContent = config.getPrintTemplateContent();
                    // read config.printImage
                    configIsPrintImage = config.isPrintImage();
                    // read config.printCharset
                    configPrintCharset = config.getPrintCharset();
                    // read config.enablePrinting
                    configIsEnablePrinting = ((config.isEnablePrinting()) ? (1) : (0));
                    // read config.printBroadcast
                    configIsPrintBroadcast = config.isPrintBroadcast();
                    // read config.printFontSize
                    configPrintFontSize = config.getPrintFontSize();
                }


                // read String.valueOf(config.printFontSize)
                stringValueOfConfigPrintFontSize = java.lang.String.valueOf(configPrintFontSize);
        }
        // Mask 0xc is devices (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // read devices != null
                if (devices != null) {
                    // read devices.macAddress
                    devicesMacAddress = devices.getMacAddress();
                    // read devices.name
                    devicesName = devices.getName();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, devicesMacAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, devicesName);
        }
        // Listeners are attached only on a full invalidation, which is the first pass after
        // construction. They hold no handler themselves, so a change of ViewClick never requires
        // attaching them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bondState.setOnClickListener(mCallback83);
            this.charsetName.setOnClickListener(mCallback77);
            this.connect.setOnClickListener(mCallback86);
            // mboundView10 (id 7) and bondState (id 8) both end in onSelect.
            this.mboundView10.setOnClickListener(mCallback82);
            this.printFontSize.setOnClickListener(mCallback80);
            this.printTemplate.setOnClickListener(mCallback78);
            this.printTemplateContent.setOnClickListener(mCallback79);
            this.printTest.setOnClickListener(mCallback85);
            this.printTextAlign.setOnClickListener(mCallback81);
            this.printType.setOnClickListener(mCallback76);
            this.save.setOnClickListener(mCallback84);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.charsetName, configPrintCharset);
            // enablePrinting was stored as 1 or 0 above and is turned back into a boolean here.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.print, ((configIsEnablePrinting) != 0));
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.printBroadcast, configIsPrintBroadcast);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.printFontSize, stringValueOfConfigPrintFontSize);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.printImage, configIsPrintImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.printTemplateContent, configPrintTemplateContent);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick
        com.evrerio.face.devices.activity.SettingsPrintActivity.ViewClick viewClick = mViewClick;
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;



        // Each case reads the handler captured above, ignores the click when it is null, and
        // otherwise calls one method. An id outside 1 to 11 does nothing, and the clicked view
        // argument is never passed on.
        switch(sourceId) {
            case 8: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onSelect()
                    viewClick.onSelect();
                }
                break;
            }
            case 9: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onSave()
                    viewClick.onSave();
                }
                break;
            }
            case 11: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onConnect()
                    viewClick.onConnect();
                }
                break;
            }
            case 1: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onPrintType()
                    viewClick.onPrintType();
                }
                break;
            }
            case 4: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onTemplateContent()
                    viewClick.onTemplateContent();
                }
                break;
            }
            case 5: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onPrintFontSize()
                    viewClick.onPrintFontSize();
                }
                break;
            }
            case 6: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onPrintTextAlign()
                    viewClick.onPrintTextAlign();
                }
                break;
            }
            case 2: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onCharsetName()
                    viewClick.onCharsetName();
                }
                break;
            }
            case 3: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onTemplate()
                    viewClick.onTemplate();
                }
                break;
            }
            case 10: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onTest()
                    viewClick.onTest();
                }
                break;
            }
            case 7: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    // viewClick.onSelect()
                    viewClick.onSelect();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): config
        flag 2 (0x4L): devices
        flag 3 (0x8L): null
    flag mapping end*/
}
