/*
 * Declares typed view fields for the registration screen and one bindable variable: a
 * RegisterActivity.ViewClick handler that the concrete subclass connects to clicks. Callers
 * inflate or bind activity_register through the static factories and then pass a handler to
 * setViewClick. getViewClick returns whatever was last set and is null until then.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.face.devices.activity.RegisterActivity;
import com.google.zxing.client.android.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText devName;

  @NonNull
  public final TextView ethernet;

  @NonNull
  public final TextView ethernetIp;

  @NonNull
  public final View exit;

  @NonNull
  public final EditText loginName;

  @NonNull
  public final Button register;

  @NonNull
  public final AutoCompleteTextView serverUrl;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiIp;

  /**
   * Protected so that the subclass can read it when a click arrives. setViewClick is the setter,
   * and it also schedules a rebind.
   */
  @Bindable
  protected RegisterActivity.ViewClick mViewClick;

  /**
   * exit is typed as a plain View, so callers need a cast to use any widget-specific methods on
   * it.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText devName, TextView ethernet, TextView ethernetIp, View exit, EditText loginName,
      Button register, AutoCompleteTextView serverUrl, TextView wifi, TextView wifiIp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devName = devName;
    this.ethernet = ethernet;
    this.ethernetIp = ethernetIp;
    this.exit = exit;
    this.loginName = loginName;
    this.register = register;
    this.serverUrl = serverUrl;
    this.wifi = wifi;
    this.wifiIp = wifiIp;
  }

  /**
   * Implemented by the subclass, which stores the handler, marks it dirty and notifies observers
   * of the property change.
   */
  public abstract void setViewClick(@Nullable RegisterActivity.ViewClick viewClick);

  @Nullable
  public RegisterActivity.ViewClick getViewClick() {
    return mViewClick;
  }

  /**
   * Inflates with the default component, and attachToRoot decides whether the new tree is added to
   * root.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_register, using the default component.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
