package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base binding for R.layout.fragment_license_plate. Each view with an id is a public final field,
 * so callers never look views up themselves. The fields are set once, in the constructor.
 */
public abstract class FragmentLicensePlateBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.Button confirm;
    @NonNull
    public final android.widget.EditText keyword;
    @NonNull
    public final android.widget.LinearLayout kwLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView numRecyclerView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView title;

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
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is what ties this class to fragment_license_plate. inflateInternal uses it
        // to pick the matching implementation, and the result is cast to this type.
        return ViewDataBinding.<FragmentLicensePlateBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.fragment_license_plate, root, attachToRoot, bindingComponent);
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
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null until a default has been set, so this
        // path may pass a null component.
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
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root element's layout_* attributes have
        // nothing to resolve against. The caller must add the view to a container itself.
        return ViewDataBinding.<FragmentLicensePlateBinding>inflateInternal(inflater, com.google.zxing.client.android.R.layout.fragment_license_plate, null, false, bindingComponent);
    }
    /**
     * Inflates the root View represented by this Binding object using no parent
     * The view hierarchy remains unbound and will need to be bound manually.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @return The inflated root View
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component rule as the attaching overload: the component may be null.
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
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from fragment_license_plate. A root from another
        // layout cannot yield this type.
        return (FragmentLicensePlateBinding)bind(bindingComponent, root, com.google.zxing.client.android.R.layout.fragment_license_plate);
    }
    /**
     * Binds the given root View and returns a dataBinding for it.
     * Requires that the root View have a dataBinding and variations.
     *
     * @param root The root View of the inflated layout
     * @return The DataBinding associated with root
     */
        @NonNull
    public static com.google.zxing.client.android.databinding.FragmentLicensePlateBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This class cannot be instantiated.
     */
    protected FragmentLicensePlateBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView back
        , @NonNull android.widget.Button confirm
        , @NonNull android.widget.EditText keyword
        , @NonNull android.widget.LinearLayout kwLayout
        , @NonNull android.support.v7.widget.RecyclerView numRecyclerView
        , @NonNull android.support.v7.widget.RecyclerView recyclerView
        , @NonNull android.widget.TextView title
        ) {
        // Java requires super to run first. The view fields are final and are assigned only here,
        // in declaration order.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.keyword = keyword;
        this.kwLayout = kwLayout;
        this.numRecyclerView = numRecyclerView;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
