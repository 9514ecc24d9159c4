/*
 * Declares the typed view fields and two bindable variables, a SettingsConfigActivity.ViewClick
 * handler and a DevicesConfig, for the activity_settings_config layout, plus static factories that
 * inflate or bind it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_settings_config; the overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass supplies the views through the
 * protected constructor and implements both setters, while the getters return the stored fields.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsConfigActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsConfigBinding extends ViewDataBinding {
  @Deprecated
  public static ActivitySettingsConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates with the caller's component; attachToRoot decides whether the new view is added to
    // root.
    return (ActivitySettingsConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_config, root, attachToRoot, component);
  }

  public static ActivitySettingsConfigBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent by delegating to the component overload below.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsConfigBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and attach set to false mean the returned root view belongs to no container.
    return (ActivitySettingsConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_config, (ViewGroup)null, false, component);
  }

  public static ActivitySettingsConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsConfigBinding bind(View view) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsConfigBinding bind(View view, Object component) {
    return (ActivitySettingsConfigBinding)bind(component, view, R.layout.activity_settings_config);
  }

  /**
   * Each view field is final and set once in the constructor.
   */
  public final TextView alcohol;
  public final LinearLayout alcoholLayout;
  public final TextView alcoholModule;
  public final TextView appInitType;
  public final View appInitTypeBottomView;
  public final LinearLayout appInitTypeLayout;
  public final TextView language;
  public final ImageView logo;
  public final LinearLayout logoLayout;
  public final TextView password;
  public final TextView runMode;
  public final LinearLayout runModeLayout;
  public final Button save;
  public final ImageView screenSaver;
  public final LinearLayout screenSaverLayout;
  public final Switch screenSaverPath;
  public final TextView screenSaverTime;
  public final Switch showLogo;
  public final LinearLayout smartHealthCardLayout;
  public final TextView version;
  public final LinearLayout voiceLayout;
  public final TextView voicePrompt;
  /**
   * The subclass setter stores the handler here and announces the change under its bindable
   * property id.
   */
  @Bindable
  protected SettingsConfigActivity.ViewClick mViewClick;
  @Bindable
  protected DevicesConfig mConfig;

  /**
   * Views arrive in the same alphabetical order as the fields above, so callers must match them
   * position by position; localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivitySettingsConfigBinding(Object bindingComponent, View root, int localFieldCount
    , TextView alcohol, LinearLayout alcoholLayout, TextView alcoholModule, TextView appInitType
    , View appInitTypeBottomView, LinearLayout appInitTypeLayout, TextView language, ImageView logo
    , LinearLayout logoLayout, TextView password, TextView runMode, LinearLayout runModeLayout
    , Button save, ImageView screenSaver, LinearLayout screenSaverLayout, Switch screenSaverPath
    , TextView screenSaverTime, Switch showLogo, LinearLayout smartHealthCardLayout, TextView version
    , LinearLayout voiceLayout, TextView voicePrompt) {
    super(bindingComponent, root, localFieldCount);
    this.alcohol = alcohol;
    this.alcoholLayout = alcoholLayout;
    this.alcoholModule = alcoholModule;
    this.appInitType = appInitType;
    this.appInitTypeBottomView = appInitTypeBottomView;
    this.appInitTypeLayout = appInitTypeLayout;
    this.language = language;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.password = password;
    this.runMode = runMode;
    this.runModeLayout = runModeLayout;
    this.save = save;
    this.screenSaver = screenSaver;
    this.screenSaverLayout = screenSaverLayout;
    this.screenSaverPath = screenSaverPath;
    this.screenSaverTime = screenSaverTime;
    this.showLogo = showLogo;
    this.smartHealthCardLayout = smartHealthCardLayout;
    this.version = version;
    this.voiceLayout = voiceLayout;
    this.voicePrompt = voicePrompt;
  }

  public abstract void setViewClick(SettingsConfigActivity.ViewClick viewClick);

  public SettingsConfigActivity.ViewClick getViewClick() {
    // Null until a handler is stored, since the field has no initial value.
    return this.mViewClick;
  }

  public abstract void setConfig(DevicesConfig config);

  public DevicesConfig getConfig() {
    // Null until setConfig stores a config.
    return this.mConfig;
  }
}
