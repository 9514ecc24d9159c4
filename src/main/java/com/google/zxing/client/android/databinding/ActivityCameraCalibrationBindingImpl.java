/*
 * Binds the camera calibration layout's views and forwards clicks on six buttons to a
 * CameraCalibrationActivity.ViewClick handler. The constructor splits the twelve mapped views
 * between the superclass fields and four local buttons plus the root frame. It then builds six
 * OnClickListener objects, each with a source id from 1 to 6. One mDirtyFlags word is shared:
 * invalidateAll sets bit 0x2, which makes executeBindings attach those listeners, and setViewClick
 * sets bit 0x1. Each click comes back through _internalCallbackOnClick, which reads mViewClick at
 * that moment, so the handler can be set after the listeners are attached and a null handler makes
 * clicks do nothing.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityCameraCalibrationBindingImpl extends ActivityCameraCalibrationBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 7 to 11 of the array that mapBindings fills, so the constructor
     * can pick those views out by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgbTextureView, 7);
        sViewsWithIds.put(R.id.thermalImaging, 8);
        sViewsWithIds.put(R.id.temp, 9);
        sViewsWithIds.put(R.id.currentScale, 10);
        sViewsWithIds.put(R.id.position, 11);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.Button mboundView1;
    private final android.widget.Button mboundView2;
    private final android.widget.Button mboundView3;
    private final android.widget.Button mboundView4;
    // list of created listeners for runtime bindings
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityCameraCalibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCameraCalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.TextureView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag("i18n");
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag("i18n");
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag("i18n");
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag("i18n");
        this.zoomIn.setTag("i18n");
        this.zoomOut.setTag("i18n");
        // Stores this binding as the root's tag; it comes after the setTag calls above so none of
        // them can overwrite it.
        setRootTag(root);
        // listeners
        mCallback9 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 and schedules a rebind, so the first executeBindings pass attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings only acts on 0x2. This also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, for example 0x1 after setViewClick alone, even though
            // executeBindings would then change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted, as the viewClick variable; any other id returns false, and a
        // value of the wrong type throws ClassCastException on the cast.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x1 marks a new handler; no listener needs replacing, since the callbacks read
            // mViewClick when clicked.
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
        // Copies and clears the flags under the lock, so bits set while this pass runs are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
        // Example: right after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and all six
        // listeners are attached; after only setViewClick they are 0x1, 0x1 & 0x2 is 0, and no
        // view changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
            this.zoomIn.setOnClickListener(mCallback8);
            this.zoomOut.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback in the constructor; ids outside 1 to 6 fall
        // through and do nothing.
        switch(sourceId) {
            case 1: {
                // The handler is read at click time, so the latest setViewClick value is used and
                // a null handler skips the call; the other cases follow the same pattern.
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onLeft();
                }
                break;
            }
            case 2: {
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onRight();
                }
                break;
            }
            case 3: {
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onTop();
                }
                break;
            }
            case 4: {
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onBottom();
                }
                break;
            }
            case 5: {
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onZoomIn();
                }
                break;
            }
            case 6: {
                com.evrerio.face.devices.activity.CameraCalibrationActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {
                    viewClick.onZoomOut();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
