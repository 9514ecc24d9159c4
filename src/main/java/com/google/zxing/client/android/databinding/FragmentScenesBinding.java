package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrerio.face.devices.alcohol.Step1ScenesFragment;

/**
 * Base binding for R.layout.fragment_scenes. It exposes the views as public final fields and holds
 * the ViewClick handler the buttons call.
 */
public abstract class FragmentScenesBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button backHome;
    @NonNull
    public final android.widget.Button goBack;
    @NonNull
    public final android.widget.TextView labelCode;
    @NonNull
    public final android.widget.TextView labelName;
    @NonNull
    public final android.widget.Button setOut;
    @NonNull
    public final android.widget.TextView temp;
    @NonNull
    public final android.widget.TextView userCode;
    @NonNull
    public final android.widget.ImageView userHead;
    @NonNull
    public final android.widget.TextView userName;
    // variables
    @Bindable
    protected Step1ScenesFragment.ViewClick mViewClick;

    /**
     * Returns whatever setViewClick last stored. This is null until a handler is set.
     */
    public Step1ScenesFragment.ViewClick getViewClick() {
        return mViewClick;
    }
    /**
     * Null is allowed. The implementation then ignores button clicks instead of throwing.
     */
    public abstract void setViewClick(@Nullable Step1ScenesFragment.ViewClick viewClick);
    /**
     * Inflates the view hierarchy represented by this Binding object using the root as the parent.
     * Attaches the view hierarchy to the root ViewGroup using the specified LayoutParameters.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * This is intended to be used for the Fragment use case outlined in {@link ViewDataBinding}
     * and should not be used when implementing RecyclerView or ListView adapters.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param root The ViewGroup to attach to
     * @param attachToRoot true if the inflated layout should be attached to the root ViewGroup
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The inflated View
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id ties this class to fragment_scenes. inflateInternal uses it to choose the
        // implementation, and the result is cast to this type.
        return ViewDataBinding.<FragmentScenesBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.fragment_scenes, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the view hierarchy represented by this Binding object using the root as the parent.
     * Attaches the view hierarchy to the root ViewGroup using the specified LayoutParameters.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * This is intended to be used for the Fragment use case outlined in {@link ViewDataBinding}
     * and should not be used when implementing RecyclerView or ListView adapters.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param root The ViewGroup to attach to
     * @param attachToRoot true if the inflated layout should be attached to the root ViewGroup
     * @return The inflated View
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default has been set. The component passed on
        // may therefore be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the root View represented by this Binding object using no root as the parent.
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The inflated root View
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root element's layout_* attributes are not applied. The caller
        // must attach the returned view itself.
        return ViewDataBinding.<FragmentScenesBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.fragment_scenes, null, false, bindingComponent);
    }
    /**
     * Inflates the root View represented by this Binding object using no parent
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @return The inflated root View
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same possibly-null default component as the other shortcuts.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root View and returns a dataBinding for it.
     * Requires that the root View have a dataBinding and variations.
     *
     * @param root The root View of the inflated layout
     * @return The DataBinding associated with root
     * @deprecated use {@link #bind(View)} instead.
     */
        @NonNull
    @Deprecated
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root came from fragment_scenes. A view from any other layout cannot
        // produce this type.
        return (FragmentScenesBinding)bind(bindingComponent, root, com.google.zxing.client.android.R.layout.fragment_scenes);
    }
    /**
     * Binds the given root View and returns a dataBinding for it.
     * Requires that the root View have a dataBinding and variations.
     *
     * @param root The root View of the inflated layout
     * @return The DataBinding associated with root
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.FragmentScenesBinding bind(@NonNull View root) {
        // Shortcut that passes the default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This class cannot be instantiated.
     */
    protected FragmentScenesBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button backHome
        , @NonNull android.widget.Button goBack
        , @NonNull android.widget.TextView labelCode
        , @NonNull android.widget.TextView labelName
        , @NonNull android.widget.Button setOut
        , @NonNull android.widget.TextView temp
        , @NonNull android.widget.TextView userCode
        , @NonNull android.widget.ImageView userHead
        , @NonNull android.widget.TextView userName
        ) {
        // super must come first. The nine view fields are final and are set only here, so they
        // never change after construction.
        super(bindingComponent, root, localFieldCount);
        this.backHome = backHome;
        this.goBack = goBack;
        this.labelCode = labelCode;
        this.labelName = labelName;
        this.setOut = setOut;
        this.temp = temp;
        this.userCode = userCode;
        this.userHead = userHead;
        this.userName = userName;
    }
}
