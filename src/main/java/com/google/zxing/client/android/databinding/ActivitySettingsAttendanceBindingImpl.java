/*
 * Keeps an attendance settings screen in step with three WorkShift objects and sends clicks on
 * four views to a ViewClick handler. Each setter stores its value, raises one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later snapshots and clears those bits. It then reads
 * start and end times only from shifts whose bit is set and writes them into the six time fields.
 * Bit 0x20 means a full refresh: invalidateAll sets it, and it is part of every mask, so the first
 * pass fills all fields and attaches the click listeners. Clicks arrive through
 * _internalCallbackOnClick, which looks up the current handler at click time.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsAttendanceActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.WorkShift;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.generated.callback.OnClickListener;

public class ActivitySettingsAttendanceBindingImpl extends ActivitySettingsAttendanceBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. The three shift rows go into slots 11
        // to 13 of the mapped array, after slots 0 to 10, which hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workShiftLayout1, 11);
        sViewsWithIds.put(R.id.workShiftLayout2, 12);
        sViewsWithIds.put(R.id.workShiftLayout3, 13);
    }
    // views
    private final CardView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback61;

    public ActivitySettingsAttendanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root and its descendants into an array of 14 slots (0 to 13), which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsAttendanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the base class constructor, so a view of another
        // type in a slot throws ClassCastException here. The 0 is the local field count: no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (Button) bindings[10]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            );
        // The tags used while mapping are replaced: the six time fields and the save button get
        // the string "i18n", and the other bound views get null.
        this.endTime1.setTag("i18n");
        this.endTime2.setTag("i18n");
        this.endTime3.setTag("i18n");
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.save.setTag("i18n");
        this.startTime1.setTag("i18n");
        this.startTime2.setTag("i18n");
        this.startTime3.setTag("i18n");
        this.workShift.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 2);
        mCallback60 = new OnClickListener(this, 3);
        mCallback58 = new OnClickListener(this, 1);
        mCallback61 = new OnClickListener(this, 4);
        // Replaces the all-ones initial flags with 0x20, so the first binding pass refreshes
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them. 0x20 alone matches every mask
                // in executeBindings, so the pending individual bits are no longer needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or full refresh is waiting for executeBindings to
            // consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 5 time2, 8 viewClick, 1 config, 4 time1, 6 time3
        if (5 == variableId) {
            setTime2((WorkShift) variable);
        }
        else if (8 == variableId) {
            setViewClick((SettingsAttendanceActivity.ViewClick) variable);
        }
        else if (1 == variableId) {
            setConfig((DevicesConfig) variable);
        }
        else if (4 == variableId) {
            setTime1((WorkShift) variable);
        }
        else if (6 == variableId) {
            setTime3((WorkShift) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTime2(WorkShift Time2) {
        this.mTime2 = Time2;
        synchronized(this) {
            // Bit 0x1 selects the time2 fields in executeBindings, and notifyPropertyChanged(5)
            // reports id 5 as changed to listeners of this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewClick(SettingsAttendanceActivity.ViewClick ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings. The listeners read mViewClick when
            // clicked, so a new handler takes effect without any view being rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setConfig(DevicesConfig Config) {
        this.mConfig = Config;
    }
    @Override
    public void setTime1(WorkShift Time1) {
        this.mTime1 = Time1;
        synchronized(this) {
            // 0x8 matches only the 0x28 mask. For example, flags of 0x8 update startTime1 and
            // endTime1 and leave the other shifts' fields as they were.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTime3(WorkShift Time3) {
        this.mTime3 = Time3;
        synchronized(this) {
            // 0x10 matches only the 0x30 mask, so only the third shift's two fields are rewritten.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock the setters use. A setter that runs
            // during this pass sets its bit again and schedules another rebind, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String time2EndTime = null;
        // Each variable is read once into a local, so one pass works on a consistent set even if a
        // setter replaces one meanwhile.
        WorkShift time2 = mTime2;
        SettingsAttendanceActivity.ViewClick viewClick = mViewClick;
        String time1EndTime = null;
        WorkShift time1 = mTime1;
        WorkShift time3 = mTime3;
        String time1StartTime = null;
        String time2StartTime = null;
        String time3EndTime = null;
        String time3StartTime = null;

        // 0x21 is the time2 bit plus the full-refresh bit. A null time2 leaves both strings null,
        // and null is what gets written into its two fields.
        if ((dirtyFlags & 0x21L) != 0) {
            if (time2 != null) {
                // read time2.getEndTime()
                time2EndTime = time2.getEndTime();
                // read time2.getStartTime()
                time2StartTime = time2.getStartTime();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (time1 != null) {
                // read time1.getEndTime()
                time1EndTime = time1.getEndTime();
                // read time1.getStartTime()
                time1StartTime = time1.getStartTime();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (time3 != null) {
                // read time3.getEndTime()
                time3EndTime = time3.getEndTime();
                // read time3.getStartTime()
                time3StartTime = time3.getStartTime();
            }
        }

        // Writing happens only after all the reads. Each block repeats its mask, so fields of
        // shifts that did not change are not written and keep what the user typed.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.endTime1, time1EndTime);
            TextViewBindingAdapter.setText(this.startTime1, time1StartTime);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.endTime2, time2EndTime);
            TextViewBindingAdapter.setText(this.startTime2, time2StartTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.endTime3, time3EndTime);
            TextViewBindingAdapter.setText(this.startTime3, time3StartTime);
        }
        // Listeners are attached only on a full refresh. They never need replacing because they
        // look up the handler on every click.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback58);
            this.mboundView2.setOnClickListener(mCallback59);
            this.save.setOnClickListener(mCallback61);
            this.workShift.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsAttendanceActivity.ViewClick viewClick = mViewClick;
        // A null handler turns every click into a no-op rather than a NullPointerException.
        boolean viewClickJavaLangObjectNull = (viewClick) != (null);
        // The ids match those given in the constructor: 1 is mboundView1, 2 is mboundView2, 3 is
        // workShift and 4 is save. Any other id does nothing.
        switch (sourceId) {
            case 1:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onToAttendanceSettings();
                }
                break;
            case 2:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onGoBill();
                }
                break;
            case 3:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onWorkShift();
                }
                break;
            case 4:
                if (viewClickJavaLangObjectNull) {
                    viewClick.onSave();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): time2
        flag 1 (0x2L): viewClick
        flag 2 (0x4L): config
        flag 3 (0x8L): time1
        flag 4 (0x10L): time3
        flag 5 (0x20L): null
    flag mapping end*/
}
