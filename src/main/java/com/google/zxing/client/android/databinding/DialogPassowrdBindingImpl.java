/*
 * Connects the password dialog's layout to a ViewCliCK handler. The constructor finds sixteen
 * views and creates one OnClickListener for each clickable view, each carrying a numeric source
 * id. The first executeBindings attaches those listeners. Each click returns through
 * _internalCallbackOnClick, which switches on the source id and calls the handler's onClose, onNum
 * with the clicked view, onDelete or onConfirm. The handler sits in mViewClick and is read at
 * click time, so replacing it takes effect on the next click without re-attaching any listener.
 * mDirtyFlags is the state shared between the setters and executeBindings, and it is guarded by
 * synchronizing on the binding.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class DialogPassowrdBindingImpl extends DialogPassowrdBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only title and editText are found by resource id, into slots 14 and 15; mapBindings
        // fills slots 0 to 13 from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.editText, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    private final View.OnClickListener mCallback117;
    /**
     * Each listener reports a source id that differs from the number in its field name; for
     * example mCallback115 reports 1 and mCallback127 reports 13.
     */
    private final View.OnClickListener mCallback118;
    private final View.OnClickListener mCallback115;
    private final View.OnClickListener mCallback126;
    private final View.OnClickListener mCallback116;
    private final View.OnClickListener mCallback127;
    private final View.OnClickListener mCallback124;
    private final View.OnClickListener mCallback125;
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback123;
    private final View.OnClickListener mCallback120;
    private final View.OnClickListener mCallback121;
    private final View.OnClickListener mCallback119;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPassowrdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 has to exceed the highest slot index used, which is 15 for
        // editText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogPassowrdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, so onFieldChange never has
        // anything to handle; slot 1 holds the close icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Each view's binding tag is cleared once its slot has been read; setRootTag then records
        // this binding on the root view.
        this.close.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new OnClickListener(this, 3);
        mCallback118 = new OnClickListener(this, 4);
        mCallback115 = new OnClickListener(this, 1);
        mCallback126 = new OnClickListener(this, 12);
        mCallback116 = new OnClickListener(this, 2);
        mCallback127 = new OnClickListener(this, 13);
        mCallback124 = new OnClickListener(this, 10);
        mCallback125 = new OnClickListener(this, 11);
        mCallback122 = new OnClickListener(this, 8);
        mCallback123 = new OnClickListener(this, 9);
        mCallback120 = new OnClickListener(this, 6);
        mCallback121 = new OnClickListener(this, 7);
        mCallback119 = new OnClickListener(this, 5);
        // Schedules the first executeBindings, which is the step that actually attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests before attaching listeners, and bit 0x1
                // belongs to viewClick; this assignment replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 8 leaves variableSet false, so the caller learns that the variable was
        // not taken.
        boolean variableSet = true;
        // 8 is the id of the viewClick variable
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK ViewClick) {
        // The handler is stored before the flag is raised, so a rebind triggered by this call
        // already sees the new value.
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Raises only the viewClick bit; executeBindings clears it without re-attaching
            // listeners, because each click rereads mViewClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // pass marks the binding again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;

        // Only a pass raised by invalidateAll, bit 0x2, attaches the listeners; with flags of 0x1
        // from setViewClick alone, this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.close.setOnClickListener(mCallback115);
            this.mboundView10.setOnClickListener(mCallback124);
            this.mboundView11.setOnClickListener(mCallback125);
            this.mboundView12.setOnClickListener(mCallback126);
            this.mboundView13.setOnClickListener(mCallback127);
            this.mboundView2.setOnClickListener(mCallback116);
            this.mboundView3.setOnClickListener(mCallback117);
            this.mboundView4.setOnClickListener(mCallback118);
            this.mboundView5.setOnClickListener(mCallback119);
            this.mboundView6.setOnClickListener(mCallback120);
            this.mboundView7.setOnClickListener(mCallback121);
            this.mboundView8.setOnClickListener(mCallback122);
            this.mboundView9.setOnClickListener(mCallback123);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener: 1 is the close icon, 2 to 10 and 12
        // pass the clicked view to onNum, 11 calls onDelete and 13 calls onConfirm.
        switch(sourceId) {
        case 1:
        {
            // localize variables for thread safety
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            // mViewClick is read only once into a local, so a concurrent setViewClick(null) cannot
            // lead the call below to dereference null; with no handler the click is ignored.
            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onClose();
            }
            break;
        }
        case 2:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                // callbackArg_0 is the clicked button itself, so one onNum method serves every
                // slot that uses it, and the handler tells them apart by the view.
                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 3:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 4:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 5:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 6:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 7:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 8:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 9:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 10:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                // Slot 10 is a Button wired the same way as slots 2 to 9.
                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 11:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                // Slot 11 is a RelativeLayout, so a click anywhere in that whole area reaches
                // onDelete.
                viewClick.onDelete();
            }
            break;
        }
        case 12:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                // Slot 12, a Button, also goes to onNum.
                viewClick.onNum(callbackArg_0);
            }
            break;
        }
        case 13:
        {
            // viewClick
            com.evrerio.face.devices.view.dialog.PasswordDialog.ViewCliCK viewClick = mViewClick;
            // viewClick != null
            boolean viewClickJavaLangObjectNull = false;



            viewClickJavaLangObjectNull = (viewClick) != (null);
            if (viewClickJavaLangObjectNull) {


                // Slot 13, the other RelativeLayout, goes to onConfirm.
                viewClick.onConfirm();
            }
            break;
        }
        default:
            // The constructor creates no listener with any other id, so this branch does nothing.
            break;
        }
    }
}
