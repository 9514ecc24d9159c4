/*
 * Binds the activity_measuring_detailed views and wires the delete button to the bound ViewClick.
 * The constructor maps 10 view slots, creates one click listener that calls back into this object,
 * and sets dirty bit 0x4, which makes the first executeBindings install that listener on delete. A
 * click reaches _internalCallbackOnClick, which calls onDelete on whichever ViewClick is set at
 * that moment. All flag reads and writes happen under this object's lock.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrerio.face.devices.activity.MeasuringDetailedActivity;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.google.zxing.client.android.R;

public class ActivityMeasuringDetailedBindingImpl extends ActivityMeasuringDetailedBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the delete button, has no entry, so it is located by its layout tag; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.faceView, 2);
        sViewsWithIds.put(R.id.dateTime, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.userCode, 5);
        sViewsWithIds.put(R.id.temp, 6);
        sViewsWithIds.put(R.id.alcoholResult, 7);
        sViewsWithIds.put(R.id.license_plate, 8);
        sViewsWithIds.put(R.id.confirmBy, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public ActivityMeasuringDetailedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMeasuringDetailedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Replaces the mapping tag on delete with the string "i18n" instead of clearing it, so
        // anything that reads this view's tag finds that string.
        this.delete.setTag("i18n");
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 and 8 are the variable ids for record and viewClick; any other id changes nothing and
        // returns false.
        if (3 == variableId) {
            setRecord((CurrentRecord) variable);
        }
        else if (8 == variableId) {
            setViewClick((MeasuringDetailedActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(@Nullable CurrentRecord Record) {
        this.mRecord = Record;
    }
    public void setViewClick(@Nullable MeasuringDetailedActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 8 is the same id that setVariable routes to this setter, so observers of property 8 hear
        // of the change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeasuringDetailedActivity.ViewClick viewClick = mViewClick;
        // Only the 0x4 bit from invalidateAll installs the listener. For example, after
        // setViewClick alone the flags hold 0x2, and 0x2 & 0x4 is 0, so the listener is not
        // attached again; this is not needed because the callback reads mViewClick on every click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.delete.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick
        MeasuringDetailedActivity.ViewClick viewClick = mViewClick;
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;

        // mViewClick was read once into a local, so the null check and the call see the same
        // object. With no ViewClick set, a click does nothing.
        viewClickJavaLangObjectNull = (viewClick) != (null);
        if (viewClickJavaLangObjectNull) {
            viewClick.onDelete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
