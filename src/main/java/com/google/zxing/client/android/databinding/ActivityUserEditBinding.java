/*
 * Holds typed references to the widgets of the activity_user_edit layout, plus two bindable
 * variables: a DevUser record and a UserEditActivity.ViewClick handler. Callers get an instance
 * from the static inflate or bind factories. These pass the layout id to the data binding library
 * and cast what it returns. The concrete subclass supplies the setters, which store each variable
 * and schedule a rebind. The getters here only read the protected fields those setters write.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrerio.face.devices.activity.UserEditActivity;
import com.evrerio.face.devices.room.entity.DevUser;

public abstract class ActivityUserEditBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final android.widget.EditText cardNum;
    @NonNull
    public final android.widget.Button delete;
    @NonNull
    public final android.widget.TextView faceStatusTip;
    @NonNull
    public final android.widget.ImageView faceView;
    @NonNull
    public final android.widget.EditText phone;
    @NonNull
    public final android.widget.RadioButton sex0;
    @NonNull
    public final android.widget.RadioButton sex1;
    @NonNull
    public final android.widget.RadioButton sex2;
    @NonNull
    public final android.widget.RadioGroup sexGroup;
    @NonNull
    public final android.widget.Button submit;
    @NonNull
    public final android.widget.EditText userCode;
    @NonNull
    public final android.widget.EditText userName;
    /**
     * The subclass copies this record's name, code, phone and card strings into the four EditTexts
     * and writes typed edits back into it. While it is null, the fields show no text and edits are
     * dropped.
     */
    @Bindable
    protected DevUser mUser;
    /**
     * Click callbacks read this field at the moment of each click, so a new handler takes effect
     * without waiting for a rebind.
     */
    @Bindable
    protected UserEditActivity.ViewClick mViewClick;

    /**
     * Only stores the thirteen widgets the subclass has already found in the inflated tree.
     * _localFieldCount goes straight to the base class, and the subclass passes 0.
     */
    protected ActivityUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout buttonLayout
        , android.widget.EditText cardNum
        , android.widget.Button delete
        , android.widget.TextView faceStatusTip
        , android.widget.ImageView faceView
        , android.widget.EditText phone
        , android.widget.RadioButton sex0
        , android.widget.RadioButton sex1
        , android.widget.RadioButton sex2
        , android.widget.RadioGroup sexGroup
        , android.widget.Button submit
        , android.widget.EditText userCode
        , android.widget.EditText userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.cardNum = cardNum;
        this.delete = delete;
        this.faceStatusTip = faceStatusTip;
        this.faceView = faceView;
        this.phone = phone;
        this.sex0 = sex0;
        this.sex1 = sex1;
        this.sex2 = sex2;
        this.sexGroup = sexGroup;
        this.submit = submit;
        this.userCode = userCode;
        this.userName = userName;
    }

    /**
     * Abstract so the implementation can also raise its dirty bit and request a rebind. Assigning
     * mUser directly would leave the views showing the old values.
     */
    public abstract void setUser(@Nullable DevUser user);

    @Nullable
    public DevUser getUser() {
        return mUser;
    }

    public abstract void setViewClick(@Nullable UserEditActivity.ViewClick viewClick);

    @Nullable
    public UserEditActivity.ViewClick getViewClick() {
        return mViewClick;
    }

    /**
     * Uses the library's default binding component. With attachToRoot true, the inflated layout is
     * also added to root.
     */
    @NonNull
    public static ActivityUserEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed activity_user_edit layout and builds its binding. The
        // cast relies on that binding being an ActivityUserEditBinding.
        return (ActivityUserEditBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_user_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #inflate(android.view.LayoutInflater)} for the default data binding component, or {@link #inflate(android.view.LayoutInflater, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityUserEditBinding)ViewDataBinding.inflateInternal(inflater, com.google.zxing.client.android.R.layout.activity_user_edit, null, false, component);
    }
    @NonNull
    public static ActivityUserEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated Use {@link #bind(View)} for the default data binding component, or {@link #bind(View, Object)} for a custom component.
     */
    @NonNull
    @Deprecated
    public static ActivityUserEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_user_edit instead of inflating a new one.
        // The layout id tells the library which binding to build for it.
        return (ActivityUserEditBinding)bind(component, view, com.google.zxing.client.android.R.layout.activity_user_edit);
    }
}
