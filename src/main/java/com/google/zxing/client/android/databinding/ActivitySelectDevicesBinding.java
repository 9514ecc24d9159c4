/*
 * Gives typed access to the device selection screen's progress bar, list and scan button. Static
 * factories either inflate activity_select_devices or wrap an existing tree built from it. The
 * layout has no bindable variables, so the binding serves only as a set of view handles that the
 * concrete subclass's constructor fills once.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.zxing.client.android.R;

public abstract class ActivitySelectDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button scan;

  /**
   * Subclasses pass in the three views found in the tree, and each is stored unchanged.
   */
  protected ActivitySelectDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, Button scan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scan = scan;
  }

  /**
   * Inflates with the default component, and attachToRoot decides whether the tree is added to
   * root.
   */
  @NonNull
  public static ActivitySelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id.
    return ViewDataBinding.<ActivitySelectDevicesBinding>inflateInternal(inflater, R.layout.activity_select_devices, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static ActivitySelectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDevicesBinding>inflateInternal(inflater, R.layout.activity_select_devices, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_select_devices, using the default component.
   */
  @NonNull
  public static ActivitySelectDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (ActivitySelectDevicesBinding)bind(component, view, R.layout.activity_select_devices);
  }
}
