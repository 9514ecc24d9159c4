/*
 * Drives the temperature-settings screen from two inputs. A DevicesConfig supplies maskDetection
 * and temperature values that set two switches, and a ViewClick handler receives taps on seven
 * controls. Setting either input marks a dirty bit and requests a rebind, and executeBindings then
 * takes a snapshot of the bits and updates only the parts they cover. Bit 0x4, set by
 * invalidateAll, attaches the click wrappers, and bit 0x2 or 0x4 refreshes the switches. Each
 * wrapper carries an id that _internalCallbackOnClick maps to a handler method, which it reads
 * from mViewClick at the moment of the tap.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivitySettingsTempBindingImpl extends ActivitySettingsTempBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and placed in slots 10 to 13,
        // after slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moduleLayout, 10);
        sViewsWithIds.put(R.id.temperatureMeasuringModule, 11);
        sViewsWithIds.put(R.id.calibrationLayout, 12);
        sViewsWithIds.put(R.id.tempLayout, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Wrapper numbers do not follow their ids: mCallback87 carries id 1 and mCallback93 carries id
     * 7.
     */
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback91;

    public ActivitySettingsTempBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: index 0 is the root ScrollView, 1 to 9 are the bound controls, and
        // 10 to 13 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsTempBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, so the indices jump around:
        // calibration is bindings[7] and the temperature switch is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Switch) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Only the bound controls get their tag reset here; the four id-only layouts are left as
        // they are.
        this.calibration.setTag(null);
        this.maskDetection.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.printSettings.setTag(null);
        // The save button gets the literal tag "i18n" instead of null, so any code that reads this
        // view's tag sees that string.
        this.save.setTag("i18n");
        this.tempEnd.setTag(null);
        this.tempStart.setTag(null);
        this.tempUnit.setTag(null);
        this.temperature.setTag(null);
        this.temperatureCompensation.setTag(null);
        // Registers this binding on the root view so the library can find it from that view.
        setRootTag(root);
        // listeners
        mCallback89 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback87 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        mCallback92 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        mCallback90 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        mCallback88 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback93 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 7);
        mCallback91 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        // Sets bit 0x4, so the first pass both attaches the listeners and sets the switches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright. Because the 0x6 mask includes 0x4, this one bit refreshes
                // both the listeners and the switches.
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
        // 8: viewClick, 1: config
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((com.evrerio.face.devices.base.DevicesConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // executeBindings never tests bit 0x1, because the wrappers read mViewClick on each
            // tap; the rebind only clears the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable com.evrerio.face.devices.base.DevicesConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 0x2 refreshes the switches on the next pass and leaves the click listeners as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the config object is not observed. Changes made inside it after
        // setConfig show up only after another setConfig or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter that runs mid-pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
        int configMaskDetection = 0;
        boolean configMaskDetectionInt1 = false;
        int configTemperature = 0;
        com.evrerio.face.devices.base.DevicesConfig config = mConfig;
        boolean configTemperatureInt1 = false;

        // Example: after setConfig alone the flags are 0x2. 0x2 & 0x6 is nonzero, so the config is
        // read, while 0x2 & 0x4 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {



			// With a null config both values stay 0, so both switches are turned off rather than
			// left in their previous state.
			if (config != null) {
				// read config.maskDetection
				configMaskDetection = config.getMaskDetection();
				// read config.temperature
				configTemperature = config.getTemperature();
			}


			// read config.maskDetection == 1
			configMaskDetectionInt1 = configMaskDetection == 1;
			// read config.temperature == 1
			configTemperatureInt1 = configTemperature == 1;
		}
        // Runs only after invalidateAll. The listeners depend on neither variable, so they are set
        // once.
        if ((dirtyFlags & 0x4L) != 0) {

            // Controls and their ids: tempUnit 1, temperatureCompensation 2, tempStart 3, tempEnd
            // 4, calibration 5, printSettings 6, save 7.
            this.calibration.setOnClickListener(mCallback91);
            this.printSettings.setOnClickListener(mCallback92);
            this.save.setOnClickListener(mCallback93);
            this.tempEnd.setOnClickListener(mCallback90);
            this.tempStart.setOnClickListener(mCallback89);
            this.tempUnit.setOnClickListener(mCallback87);
            this.temperatureCompensation.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only a value of exactly 1 checks a switch; 0, 2 or any other value unchecks it.
            // Nothing here listens for the user toggling a switch, so the view never writes back
            // to the config.
            CompoundButtonBindingAdapter.setChecked(this.maskDetection, configMaskDetectionInt1);
            CompoundButtonBindingAdapter.setChecked(this.temperature, configTemperatureInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Looks up the handler at tap time and drops the tap if none is set. Example: tapping save
        // runs mCallback93 with id 7 and calls onSave.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onTempUnit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 2 comes from the temperatureCompensation row and calls onCompensation.
                    viewClick.onCompensation();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onTempStart();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onTempEnd();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    viewClick.onCalibration();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 6 comes from printSettings and calls onPrint.
                    viewClick.onPrint();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.SettingsTempActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {




                    // Id 7, the save button, is the last case. A new control needs a wrapper, a
                    // case here and a setOnClickListener line in the 0x4 block.
                    viewClick.onSave();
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
