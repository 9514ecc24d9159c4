/*
 * Declares typed view fields and a bindable SettingsDevelopeActivity.ViewClick handler and
 * DevicesConfig for the activity_settings_develope layout, plus static factories that inflate or
 * bind it. Every factory overload reaches inflateInternal or bind with that layout resource, and
 * the overloads without a component argument pass DataBindingUtil's default component. A concrete
 * subclass passes in the six views through the protected constructor and implements both setters;
 * the getters return the stored fields.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsDevelopeActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsDevelopeBinding extends ViewDataBinding {
  @Deprecated
  public static ActivitySettingsDevelopeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivitySettingsDevelopeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_develope, root, attachToRoot, component);
  }

  public static ActivitySettingsDevelopeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDevelopeBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attach set to false returns a root view that belongs to no container.
    return (ActivitySettingsDevelopeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_develope, (ViewGroup)null, false, component);
  }

  public static ActivitySettingsDevelopeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsDevelopeBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDevelopeBinding bind(View view, Object component) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return (ActivitySettingsDevelopeBinding)bind(component, view, R.layout.activity_settings_develope);
  }

  /**
   * Each view field is final and set once in the constructor.
   */
  public final View appInitTypeBottomView;
  public final Switch pushRecordEnabled;
  public final TextView pushRecordKey;
  public final TextView pushRecordUrl;
  public final Button save;
  public final Button test;
  @Bindable
  protected SettingsDevelopeActivity.ViewClick mViewClick;
  @Bindable
  protected DevicesConfig mConfig;

  /**
   * Views arrive in the same order as the fields above, so callers must keep positions matched;
   * localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivitySettingsDevelopeBinding(Object bindingComponent, View root, int localFieldCount
    , View appInitTypeBottomView, Switch pushRecordEnabled, TextView pushRecordKey
    , TextView pushRecordUrl, Button save, Button test) {
    super(bindingComponent, root, localFieldCount);
    this.appInitTypeBottomView = appInitTypeBottomView;
    this.pushRecordEnabled = pushRecordEnabled;
    this.pushRecordKey = pushRecordKey;
    this.pushRecordUrl = pushRecordUrl;
    this.save = save;
    this.test = test;
  }

  public abstract void setViewClick(SettingsDevelopeActivity.ViewClick viewClick);

  public SettingsDevelopeActivity.ViewClick getViewClick() {
    // Null until setViewClick stores a handler.
    return this.mViewClick;
  }

  public abstract void setConfig(DevicesConfig config);

  public DevicesConfig getConfig() {
    // Null until setConfig stores a config.
    return this.mConfig;
  }
}
