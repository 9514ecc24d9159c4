/*
 * Binds the print-template settings screen and routes clicks from eleven buttons to one handler on
 * the activity. Nine of the buttons are held here, and `clean` and `confirm` come from the parent
 * class. The constructor maps 13 view slots and tags the buttons "i18n". It then creates eleven
 * listener stubs with source ids 1 to 11 and calls invalidateAll. invalidateAll sets the
 * full-rebind bit 0x2, so the next executeBindings attaches the stubs. A click goes through
 * `_internalCallbackOnClick`, which reads `mViewClick` only when the click happens, so a handler
 * set later still receives clicks.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.evrerio.face.devices.activity.SettingsPrintTemplateActivity;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySettingsPrintTemplateBindingImpl extends ActivitySettingsPrintTemplateBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views found by resource id rather than by binding tag, each with its slot in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit text lands in slot 12, which the private constructor casts to EditText.
        sViewsWithIds.put(R.id.edit_text, 12);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;

    /**
     * The 13 passed to mapBindings is the size of the bindings array, slots 0 to 12.
     */
    public ActivitySettingsPrintTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds the root ScrollView, slots 1 to 9 the buttons held here, slots 10 and 11
     * `clean` and `confirm`, and slot 12 the edit text. The local field count of 0 means no
     * observable fields are tracked.
     */
    private ActivitySettingsPrintTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (EditText) bindings[12]
            );
        // The buttons get the "i18n" tag, while the root view's tag is cleared to null.
        this.clean.setTag("i18n");
        this.confirm.setTag("i18n");
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag("i18n");
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag("i18n");
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag("i18n");
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag("i18n");
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag("i18n");
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag("i18n");
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag("i18n");
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag("i18n");
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag("i18n");
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 3);
        mCallback25 = new OnClickListener(this, 11);
        mCallback15 = new OnClickListener(this, 1);
        mCallback23 = new OnClickListener(this, 9);
        mCallback24 = new OnClickListener(this, 10);
        mCallback21 = new OnClickListener(this, 7);
        mCallback22 = new OnClickListener(this, 8);
        mCallback18 = new OnClickListener(this, 4);
        mCallback19 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 6);
        // This must run after the stubs exist, because the rebind it schedules attaches them to
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones initial value with only the full-rebind
                // bit 0x2. Bit 0x1 marks a changed click handler.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (8 == variableId) {
            setViewClick((SettingsPrintTemplateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable SettingsPrintTemplateActivity ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of property 8, then schedules a rebind for the 0x1 bit.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsPrintTemplateActivity viewClick = mViewClick;
        // Listeners are attached only on a full rebind. A new click handler (bit 0x1) needs no
        // rebinding, since the stubs look up `mViewClick` on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clean.setOnClickListener(mCallback24);
            this.confirm.setOnClickListener(mCallback25);
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView2.setOnClickListener(mCallback16);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback18);
            this.mboundView5.setOnClickListener(mCallback19);
            this.mboundView6.setOnClickListener(mCallback20);
            this.mboundView7.setOnClickListener(mCallback21);
            this.mboundView8.setOnClickListener(mCallback22);
            this.mboundView9.setOnClickListener(mCallback23);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsPrintTemplateActivity viewClick = mViewClick;
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;

        // every bound button (ids 1 to 11) forwards to the same handler
        switch (sourceId) {
            // If no handler has been set, the click is dropped.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Ids outside 1 to 11 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
