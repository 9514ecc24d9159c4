/*
 * Connects the extract-feature layout's views to an ExtractFeatureActivity.ViewClick handler. The
 * constructor maps the view tree into a twelve-slot array and passes the typed views to the parent
 * class. It then clears their binding tags, creates five click callbacks numbered 1 to 5 and marks
 * the binding for a full pass. On that pass executeBindings installs the callbacks on the two
 * check boxes, the two RelativeLayouts and the start button. Each click returns through
 * _internalCallbackOnClick, which picks a handler by number and calls onStandard, onOrdinary or
 * onStart on the ViewClick set at that moment. mDirtyFlags is always accessed under
 * synchronized(this); it holds bit 0x1 for a new ViewClick and bit 0x2 for a full invalidation.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivityExtractFeatureBindingImpl extends ActivityExtractFeatureBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id, mapped to the array slot each lands in; slots 6 to 11 come
        // from here, while slots 0 to 5 hold the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title1, 6);
        sViewsWithIds.put(R.id.title2, 7);
        sViewsWithIds.put(R.id.message, 8);
        sViewsWithIds.put(R.id.progressLayout, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.progressText, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Each listener carries its own number, from mCallback10 as 1 up to mCallback14 as 5, which
     * _internalCallbackOnClick uses to pick the handler.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public ActivityExtractFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills an array of twelve views, which the private
        // constructor then reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityExtractFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order; a view of the wrong type
        // fails the cast, and a same-typed view in the wrong place would be bound to the wrong
        // field silently.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Each tag that located a view is cleared once the view is held in a field.
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.standAlone.setTag(null);
        this.standAlone2.setTag(null);
        // Unlike the other tagged views, the start button is given a string tag instead of being
        // cleared.
        this.start.setTag("i18n");
        // Stores this binding on the root view so a later bind on that root finds it.
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x2 alone, so the first pass installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 is dropped; that loses nothing,
                // because listeners read mViewClick at click time.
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
        // 8 is the id this binding accepts for its ViewClick variable; any other id stores nothing
        // and returns false.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick) {
        // Stored before the flag is set, so a click after this point reaches the new handler even
        // before the next pass; null makes every click a no-op.
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 8 are told first; the rebind that follows sees only bit 0x1, so it
        // leaves the listeners in place.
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
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;

        // Only a full invalidation installs listeners. Example: after setViewClick alone the flags
        // are 0x1, 0x1 & 0x2 is 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Numbering: standAlone gets 1 and checkBox1 gets 2, both leading to onStandard;
            // standAlone2 (3) and checkBox2 (4) lead to onOrdinary; start (5) leads to onStart.
            this.checkBox1.setOnClickListener(mCallback11);
            this.checkBox2.setOnClickListener(mCallback13);
            this.standAlone.setOnClickListener(mCallback10);
            this.standAlone2.setOnClickListener(mCallback12);
            this.start.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewClick != null
        boolean ViewClickJavaLangObjectNull = false;
        // ViewClick
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;



        // The handler is read once into a local, so a concurrent setViewClick cannot null it
        // between this check and the call; with no handler the click is dropped.
        ViewClickJavaLangObjectNull = (ViewClick) != (null);
        if (ViewClickJavaLangObjectNull) {



            // Reached from standAlone through callback 1.
            ViewClick.onStandard();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewClick != null
        boolean ViewClickJavaLangObjectNull = false;
        // ViewClick
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;



        ViewClickJavaLangObjectNull = (ViewClick) != (null);
        if (ViewClickJavaLangObjectNull) {



            // Reached from checkBox1 through callback 2, sharing onStandard with standAlone.
            ViewClick.onStandard();
        }
    }
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewClick != null
        boolean ViewClickJavaLangObjectNull = false;
        // ViewClick
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;



        ViewClickJavaLangObjectNull = (ViewClick) != (null);
        if (ViewClickJavaLangObjectNull) {



            // Reached from standAlone2 through callback 3.
            ViewClick.onOrdinary();
        }
    }
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewClick != null
        boolean ViewClickJavaLangObjectNull = false;
        // ViewClick
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;



        ViewClickJavaLangObjectNull = (ViewClick) != (null);
        if (ViewClickJavaLangObjectNull) {



            // Reached from checkBox2 through callback 4, sharing onOrdinary with standAlone2.
            ViewClick.onOrdinary();
        }
    }
    private void _internalCallbackOnClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewClick != null
        boolean ViewClickJavaLangObjectNull = false;
        // ViewClick
        com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick ViewClick = mViewClick;



        ViewClickJavaLangObjectNull = (ViewClick) != (null);
        if (ViewClickJavaLangObjectNull) {



            // Reached only from the start button through callback 5.
            ViewClick.onStart();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the number each OnClickListener was given in the constructor; a number
        // outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnClick5(sourceId, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
