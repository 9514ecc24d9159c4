/*
 * Holds typed references to the language selection screen's exit, calibration and next buttons and
 * its list, plus one bindable SelectLanguageActivity.ViewClick handler. Callers obtain it through
 * the inflate or bind factories for activity_select_language, then supply a handler through
 * setViewClick, which the concrete subclass implements. getViewClick returns the field as it
 * stands, which is null until a handler is stored.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evrerio.face.devices.activity.SelectLanguageActivity;
import com.google.zxing.client.android.R;

public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button exit;

  @NonNull
  public final Button gotoCalibration;

  @NonNull
  public final Button next;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Returned by getViewClick. Like any Java object field it starts as null.
   */
  @Bindable
  protected SelectLanguageActivity.ViewClick mViewClick;

  /**
   * Stores the four views exactly as given. The handler is not a constructor argument.
   */
  protected ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button exit, Button gotoCalibration, Button next, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.gotoCalibration = gotoCalibration;
    this.next = next;
    this.recyclerView = recyclerView;
  }

  /**
   * Left to the concrete subclass, which decides how the handler reaches the views.
   */
  public abstract void setViewClick(@Nullable SelectLanguageActivity.ViewClick viewClick);

  @Nullable
  public SelectLanguageActivity.ViewClick getViewClick() {
    return mViewClick;
  }

  /**
   * Inflates with the default component, and attachToRoot decides whether the tree is added to
   * root.
   */
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id.
    return ViewDataBinding.<ActivitySelectLanguageBinding>inflateInternal(inflater, R.layout.activity_select_language, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLanguageBinding>inflateInternal(inflater, R.layout.activity_select_language, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_select_language, using the default component.
   */
  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (ActivitySelectLanguageBinding)bind(component, view, R.layout.activity_select_language);
  }
}
