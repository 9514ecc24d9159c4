/*
 * Keeps the user-edit screen's widgets and its two variables in step. Setting the user or the
 * click handler stores it, raises a bit in mDirtyFlags and requests a rebind. executeBindings
 * later copies the user's name, code, phone and IC card strings into the EditTexts; on a full
 * refresh it also attaches text watchers and click listeners. Typing in a field flows back through
 * an inverse listener into the matching DevUser setter. Clicks on the face image, delete and
 * submit route through _internalCallbackOnClick to the current ViewClick. mDirtyFlags is read and
 * written under the object's lock.
 */
package com.google.zxing.client.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.client.android.R;

public class ActivityUserEditBindingImpl extends ActivityUserEditBinding implements com.google.zxing.client.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views carry no expressions, so they are found by resource id and get slots 8
        // to 13 of the bindings array. Slots 0 to 7 hold the root and the views that have
        // expressions.
        sViewsWithIds.put(R.id.faceStatusTip, 8);
        sViewsWithIds.put(R.id.sexGroup, 9);
        sViewsWithIds.put(R.id.sex_0, 10);
        sViewsWithIds.put(R.id.sex_1, 11);
        sViewsWithIds.put(R.id.sex_2, 12);
        sViewsWithIds.put(R.id.buttonLayout, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback98;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener cardNumandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when cardNum's text changes. It writes the current text into the bound user through
        // setIcCard.
        @Override
        public void onChange() {
            // Inverse of user.icCard
            //         is user.setIcCard((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(cardNum);
            // localize variables for thread safety
            // user
            com.evrerio.face.devices.room.entity.DevUser user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            // With no user bound, the typed text stays only in the widget and nothing is written
            // back.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                user.setIcCard(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the card listener, but for the phone field, pushing its text through
     * setUserPhone.
     */
    private android.databinding.InverseBindingListener phoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.userPhone
            //         is user.setUserPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.evrerio.face.devices.room.entity.DevUser user = mUser;



            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setUserPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the userCode field, pushing its text through setUserCode.
     */
    private android.databinding.InverseBindingListener userCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.userCode
            //         is user.setUserCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userCode);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.evrerio.face.devices.room.entity.DevUser user = mUser;



            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setUserCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the userName field, pushing its text through setUserName.
     */
    private android.databinding.InverseBindingListener userNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.userName
            //         is user.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.evrerio.face.devices.room.entity.DevUser user = mUser;



            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks root and fills a 14-slot array, in the slot order the private constructor
     * below expects.
     */
    public ActivityUserEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the base-class parameter it fills. So bindings[1] is
     * faceView, [2] userName, [3] userCode, [4] cardNum, [5] phone, [6] delete, [7] submit, and
     * [0] the ScrollView root.
     */
    private ActivityUserEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // The text fields and buttons get the literal string i18n as their tag, while faceView and
        // the root have their tags cleared to null.
        this.cardNum.setTag("i18n");
        this.delete.setTag("i18n");
        this.faceView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag("i18n");
        this.submit.setTag("i18n");
        this.userCode.setTag("i18n");
        this.userName.setTag("i18n");
        // Marks root as belonging to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback100 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 3);
        // Each wrapper carries a fixed source id that _internalCallbackOnClick switches on:
        // mCallback98 is 1, mCallback99 is 2 and mCallback100 is 3.
        mCallback99 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 2);
        mCallback98 = new com.google.zxing.client.android.generated.callback.OnClickListener(this, 1);
        // Comes last so that the first pass, which runs with flag 0x4, finds all three callback
        // fields already assigned when it attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Assigning instead of OR-ing drops any pending 0x1
                // or 0x2, which loses nothing: 0x4 alone makes executeBindings rewrite the text
                // and reattach the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a user or viewClick change still waiting
            // for its rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 7 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // left unhandled, and false is returned.
        if (8 == variableId) {
            setViewClick((com.evrerio.face.devices.activity.UserEditActivity.ViewClick) variable);
        }
        else if (7 == variableId) {
            setUser((com.evrerio.face.devices.room.entity.DevUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.evrerio.face.devices.activity.UserEditActivity.ViewClick viewClick) {
        this.mViewClick = viewClick;
        synchronized(this) {
            // Bit 0x1 is raised, but executeBindings only tests masks 0x6 and 0x4, so the rebind
            // changes no view. Clicks still use the new handler because the callbacks read
            // mViewClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.evrerio.face.devices.room.entity.DevUser user) {
        this.mUser = user;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings rewrites all four
            // text fields from the new user.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own pass, instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewClick
        com.evrerio.face.devices.activity.UserEditActivity.ViewClick viewClick = mViewClick;
        // user != null
        boolean userJavaLangObjectNull = false;
        // user
        com.evrerio.face.devices.room.entity.DevUser user = mUser;
        // user.userName
        java.lang.String userUserName = null;
        // user.userCode
        java.lang.String userUserCode = null;
        // user.userPhone
        java.lang.String userUserPhone = null;
        // user.icCard
        java.lang.String userIcCard = null;



        userJavaLangObjectNull = (user) != (null);
        // Getters run only when the user or full-refresh bit is set and a user exists. For
        // example, setUser(null) gives flags 0x2, skips the getters, and the next block still
        // hands null text to all four fields.
        if ((dirtyFlags & 0x6L) != 0 && userJavaLangObjectNull) {


            userUserName = user.getUserName();
            userUserCode = user.getUserCode();
            userUserPhone = user.getUserPhone();
            userIcCard = user.getIcCard();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNum, userIcCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, userUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userCode, userUserCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userUserName);
        }
        // Only the full-refresh bit attaches the watchers and click listeners, so they are
        // installed after construction or invalidateAll, not on every user change. Flags 0x2 alone
        // skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNum, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cardNumandroidTextAttrChanged);
            this.delete.setOnClickListener(mCallback99);
            this.faceView.setOnClickListener(mCallback98);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            this.submit.setOnClickListener(mCallback100);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id fixed in the constructor: 1 is the face image, 2 is delete and 3 is
        // submit. Any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.UserEditActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                // A null handler turns the click into a no-op. Cases 2 and 3 apply the same guard.
                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onTakePerson();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.UserEditActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onDelete();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewClick
                com.evrerio.face.devices.activity.UserEditActivity.ViewClick viewClick = mViewClick;
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;



                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {


                    viewClick.onSubmit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
